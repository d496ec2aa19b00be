/*
 * Jumps to the question tapped in the question grid and closes the grid dialog.
 */
package middle.school.MajorAction;

import android.view.View;
import android.widget.AdapterView;

class SubjectGridItemClickListener implements AdapterView.OnItemClickListener {

    final OpenSubjectGridListener owner;

    SubjectGridItemClickListener(OpenSubjectGridListener owner) {
        this.owner = owner;
    }

    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Grid positions start at 0 while currentIndex starts at 1; e.g. the first cell, position
        // 0, selects question 1.
        this.owner.activity.currentIndex = (position + 1);
        this.owner.activity.showCurrentSubject();
        this.owner.activity.dialog.dismiss();
    }
}
