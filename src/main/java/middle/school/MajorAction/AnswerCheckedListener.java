/*
 * Forwards each change of the radio group's selection to the sequential test activity, which
 * highlights the option whose view id was checked.
 */
package middle.school.MajorAction;

import android.widget.RadioGroup;

class AnswerCheckedListener implements RadioGroup.OnCheckedChangeListener {
    AnswerCheckedListener(SequentialTestActivity sequentialTestActivity) {
        this.activity = sequentialTestActivity;
    }

    final SequentialTestActivity activity;

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        activity.highlightOption(checkedId);
    }
}
