/*
 * Check-change handler for option C: checking C on a question of index 1 clears A, B and D.
 */
package middle.school.MajorAction;

import android.widget.CompoundButton;

class KeepThirdOptionListener implements
        CompoundButton.OnCheckedChangeListener {
    final SimulatingTestActivity activity;

    KeepThirdOptionListener(SimulatingTestActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        // With any other index the other boxes keep their state.
        if ((isChecked)
                && (this.activity.currentSubject.getIndex() == 1)) {
            this.activity.checkBoxB.setChecked(false);
            this.activity.checkBoxA.setChecked(false);
            this.activity.checkBoxD.setChecked(false);
        }
    }

}
