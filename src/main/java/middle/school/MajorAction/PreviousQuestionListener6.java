/*
 * Steps the test paper back one question. At currentIndex 1 or below, it only shows a
 * first-question toast, since the index counts from 1. Otherwise it saves the answer, decrements
 * the index, resets checks and colours, and shows that question.
 */
package middle.school.MajorAction;

import android.view.View;

class PreviousQuestionListener6 implements View.OnClickListener {
    final TypeSelectTestPaper host;

    PreviousQuestionListener6(TypeSelectTestPaper paper){
        this.host = paper;
    }

    @Override
    public void onClick(View v) {

        if(host.currentIndex<=1){
            host.showToast("已经是第一题！");
        }else {
            host.saveAnswer(1);
            host.currentIndex--;
            host.optionGroup.clearCheck();
            host.highlightOption(0);
            host.resetOptionColors();
            host.sequentialLayout.postInvalidate();
            host.showQuestion();
        }
    }
}
