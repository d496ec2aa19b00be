/*
 * Check-change handler for option A that keeps the choice exclusive: for index 1 it clears B, C
 * and D, and for index 4 it clears B.
 */
package middle.school.MajorAction;

import android.widget.CompoundButton;

class KeepFirstOptionListener implements
        CompoundButton.OnCheckedChangeListener {
    final SimulatingTestActivity activity;

    KeepFirstOptionListener(SimulatingTestActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        // Only a newly checked box acts; the setChecked(false) calls reach the other boxes'
        // listeners with isChecked false, so those listeners stop there.
        if (isChecked) {
            if (this.activity.currentSubject.getIndex() == 1) {
                this.activity.checkBoxB.setChecked(false);
                this.activity.checkBoxC.setChecked(false);
                this.activity.checkBoxD.setChecked(false);
            }
            if (this.activity.currentSubject.getIndex() == 4) {
                this.activity.checkBoxB.setChecked(false);
            }

        }
    }

}
