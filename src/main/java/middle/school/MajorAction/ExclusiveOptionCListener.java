/*
 * Makes option C exclusive for questions whose index is 1. When C turns checked, A, B and D are
 * unchecked; at any other index, the boxes are left alone.
 */
package middle.school.MajorAction;

import android.widget.CompoundButton;

class ExclusiveOptionCListener implements CompoundButton.OnCheckedChangeListener {
    final ChapterSelectTestPager host;

    ExclusiveOptionCListener(ChapterSelectTestPager pager){
        this.host = pager;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (host.currentQuestion.getIndex() == 1) {
                // 单选题
                host.optionCheckB.setChecked(false);
                host.optionCheckA.setChecked(false);
                host.optionCheckD.setChecked(false);
            }
        }
    }
}
