/*
 * Passes the newly checked radio button id to the test paper's highlightOption. After clearCheck,
 * RadioGroup reports -1 here.
 */
package middle.school.MajorAction;

import android.widget.RadioGroup;

class OptionCheckListener2 implements RadioGroup.OnCheckedChangeListener {
    final TypeSelectTestPaper host;

    OptionCheckListener2(TypeSelectTestPaper paper){
        this.host = paper;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        host.highlightOption(checkedId);
    }
}
