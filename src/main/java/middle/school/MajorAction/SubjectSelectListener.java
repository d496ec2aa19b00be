/*
 * Opens a dialog holding a grid of the pager's questions, after calling handleAnswerMode(1) on the
 * question being left. The dialog and the grid adapter are stored on the pager, which lets
 * SubjectItemClickListener dismiss the dialog after a jump.
 */
package middle.school.MajorAction;

import android.app.AlertDialog;
import android.view.View;
import android.widget.GridView;

import middle.school.Question.R;

class SubjectSelectListener implements View.OnClickListener {
	final ChapterSelectTestPager pager;

	SubjectSelectListener(ChapterSelectTestPager pager) {
		this.pager = pager;
	}

	@Override
	public void onClick(View v) {
		pager.handleAnswerMode(1);
		View gridView = pager.getLayoutInflater().inflate(
				R.layout.select_subject, null);
		pager.dialog = new AlertDialog.Builder(pager).create();
		// The content view is set on the window after show(), because an AlertDialog builds its
		// own content when first shown and would replace a view set earlier.
		pager.dialog.show();
		pager.dialog.getWindow().setContentView(gridView);
		GridView list = (GridView) gridView.findViewById(R.id.gridView1);
		gridView.findViewById(R.id.state1).setVisibility(View.GONE);
		gridView.findViewById(R.id.state2).setVisibility(View.VISIBLE);
		pager.gridAdapter = pager.new QuestionGridAdapter();
		list.setAdapter(pager.gridAdapter);
		list.setOnItemClickListener(new SubjectItemClickListener(this));
	}
}
