/*
 * Check-change handler for option B, mirroring the option A handler: index 1 clears A, C and D,
 * and index 4 clears A.
 */
package middle.school.MajorAction;

import android.widget.CompoundButton;

class KeepSecondOptionListener implements CompoundButton.OnCheckedChangeListener {
    final SimulatingTestActivity activity;

    KeepSecondOptionListener(SimulatingTestActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (activity.currentSubject.getIndex() == 1) {
                this.activity.checkBoxA.setChecked(false);
                this.activity.checkBoxC.setChecked(false);
                this.activity.checkBoxD.setChecked(false);
            }
            // Index 4 answers map to A and B only, so each of these two boxes clears the other.
            if (activity.currentSubject.getIndex() == 4) {
                this.activity.checkBoxA.setChecked(false);
            }
        }
    }
}
