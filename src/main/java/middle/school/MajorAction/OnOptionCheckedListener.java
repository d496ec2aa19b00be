/*
 * Passes the RadioGroup's checked id straight through; after clearCheck() the group reports -1,
 * which highlightAnswer receives unchanged.
 */
package middle.school.MajorAction;

import android.widget.RadioGroup;

/**
 * Forwards each radio group selection to the wrong-answer screen so the checked option is
 * highlighted.
 */
class OnOptionCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final MyLossActivity activity;

	OnOptionCheckedListener(MyLossActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		this.activity.highlightAnswer(checkedId);
	}
}
