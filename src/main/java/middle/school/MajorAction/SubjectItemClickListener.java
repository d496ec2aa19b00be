/*
 * Jumps the pager to the tapped grid cell and closes the selection dialog. Positions are 0-based
 * and currentIndex is 1-based, so position 4 shows question 5.
 */
package middle.school.MajorAction;

import android.view.View;
import android.widget.AdapterView;

class SubjectItemClickListener implements AdapterView.OnItemClickListener {
	final SubjectSelectListener parent;

	SubjectItemClickListener(SubjectSelectListener selectListener) {
		parent = selectListener;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position,
			long id) {
		parent.pager.currentIndex = position + 1;
		parent.pager.refreshQuestionView();
		parent.pager.dialog.dismiss();
	}
}
