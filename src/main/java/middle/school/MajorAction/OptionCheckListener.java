/*
 * Passes the checked id straight through; after clearCheck() the group reports -1, which
 * highlightOption receives unchanged.
 */
package middle.school.MajorAction;

import android.widget.RadioGroup;

/**
 * Forwards each radio group selection to the collection screen so the checked option is
 * highlighted.
 */
class OptionCheckListener implements RadioGroup.OnCheckedChangeListener {

	final MyCollectionActivity activity;

	OptionCheckListener(MyCollectionActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		this.activity.highlightOption(checkedId);
	}
}
