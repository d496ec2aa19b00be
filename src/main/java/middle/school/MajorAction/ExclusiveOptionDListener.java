/*
 * Makes option D exclusive for questions whose index is 1. When D turns checked, A, B and C are
 * unchecked; at any other index, the boxes are left alone.
 */
package middle.school.MajorAction;

import android.widget.CompoundButton;

class ExclusiveOptionDListener implements CompoundButton.OnCheckedChangeListener {
    final ChapterSelectTestPager host;

    ExclusiveOptionDListener(ChapterSelectTestPager pager){
        this.host = pager;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (host.currentQuestion.getIndex() == 1) {
                // 单选题
                host.optionCheckB.setChecked(false);
                host.optionCheckC.setChecked(false);
                host.optionCheckA.setChecked(false);
            }
        }
    }
}
