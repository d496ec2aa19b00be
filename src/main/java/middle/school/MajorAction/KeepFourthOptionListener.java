/*
 * Check-change handler for option D: when D is checked on a question of index 1, A, B and C are
 * cleared so that one choice stays.
 */
package middle.school.MajorAction;

import android.widget.CompoundButton;

class KeepFourthOptionListener implements
        CompoundButton.OnCheckedChangeListener {
    final SimulatingTestActivity activity;
    KeepFourthOptionListener(SimulatingTestActivity activity) {
        this.activity= activity;
    }

    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        // With any other index the other boxes keep their state, so several options may stay
        // checked.
        if ((isChecked)
                && (this.activity.currentSubject.getIndex() == 1)) {
            this.activity.checkBoxB.setChecked(false);
            this.activity.checkBoxC.setChecked(false);
            this.activity.checkBoxA.setChecked(false);
        }
    }

}
