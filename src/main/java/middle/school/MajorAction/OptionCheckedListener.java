/*
 * Passes each checked-option change in the group to the paper's highlightChoice; a cleared group
 * reports -1.
 */
package middle.school.MajorAction;

import android.widget.RadioGroup;

class OptionCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final ChapterTestPaper paper;

	OptionCheckedListener(ChapterTestPaper paper) {
		this.paper = paper;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		paper.highlightChoice(checkedId);
	}
}
