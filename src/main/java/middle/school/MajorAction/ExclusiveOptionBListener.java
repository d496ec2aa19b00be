/*
 * Makes option B exclusive. When B turns checked and the current question's index is 1, A, C and D
 * are unchecked; at index 4, only A is. Unchecking fires the other boxes' listeners with false,
 * and those listeners return without acting.
 */
package middle.school.MajorAction;

import android.widget.CompoundButton;

class ExclusiveOptionBListener implements CompoundButton.OnCheckedChangeListener {
    final ChapterSelectTestPager host;
    ExclusiveOptionBListener(ChapterSelectTestPager pager){
        this.host = pager;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (host.currentQuestion.getIndex() == 1) {
                // 单选题
                host.optionCheckA.setChecked(false);
                host.optionCheckC.setChecked(false);
                host.optionCheckD.setChecked(false);
            }
            if ((host.currentQuestion.getIndex() == 4)) {
                // 判断题
                host.optionCheckA.setChecked(false);
            }
        }
    }
}
