/*
 * Passes the checked id straight through; after clearCheck() the group reports -1, and
 * highlightAnswer receives that value unchanged.
 */
package middle.school.MajorAction;

import android.widget.RadioGroup;

/**
 * Forwards each radio group selection to the random test screen so the checked option is
 * highlighted.
 */
class OnTestOptionCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final RandomTestActivity activity;

    OnTestOptionCheckedListener(RandomTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.highlightAnswer(checkedId);
    }
}
