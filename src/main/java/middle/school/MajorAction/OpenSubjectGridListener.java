/*
 * Shows a dialog with a grid of the exam's questions so the user can jump to one. A tapped cell is
 * handled by SubjectGridItemClickListener, which closes the grid through the activity's dialog
 * field.
 */
package middle.school.MajorAction;

import android.app.AlertDialog;
import android.view.View;
import android.widget.GridView;

import middle.school.Question.R;

class OpenSubjectGridListener implements
        View.OnClickListener {
    final SimulatingTestActivity activity;

    OpenSubjectGridListener(SimulatingTestActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The current answer is saved first, so it is kept when the user jumps to another
        // question.
        activity.resetOrSaveAnswer(1);
        View contentView = activity.getLayoutInflater().inflate(
                R.layout.select_subject, null);
        activity.dialog = new AlertDialog.Builder(activity).create();
        activity.dialog.show();
        // The content view is set after show(), once the dialog's window exists.
        activity.dialog.getWindow().setContentView(contentView);
        GridView gridView = (GridView) contentView
                .findViewById(R.id.gridView1);
        contentView.findViewById(R.id.state1).setVisibility(View.GONE);
        contentView.findViewById(R.id.state2).setVisibility(View.VISIBLE);
        // A new adapter is built on each open and stored on the activity.
        activity.gridAdapter = activity.new SubjectGridAdapter();
        gridView
                .setAdapter(activity.gridAdapter);
        gridView
                .setOnItemClickListener(new SubjectGridItemClickListener(this));
    }

}
