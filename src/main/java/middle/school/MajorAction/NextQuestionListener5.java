/*
 * Saves the current answer with mode 1 and steps currentIndex forward. It then clears checks,
 * highlight and option colours, requests a redraw, and shows the new question.
 */
package middle.school.MajorAction;

import android.view.View;

class NextQuestionListener5 implements View.OnClickListener {
    final TypeSelectTestPaper host;

    NextQuestionListener5(TypeSelectTestPaper paper){
        this.host = paper;
    }

    @Override
    public void onClick(View v) {
        // currentIndex counts from 1 (questions are read at currentIndex - 1), so a value equal to
        // size means the last question is already showing.
        if(host.currentIndex>=host.questions.size()){
            host.showToast("已经是最后一题！");
        }
        else {
            host.saveAnswer(1);

            host.currentIndex++;
            host.optionGroup.clearCheck();
            host.highlightOption(0);
            host.resetOptionColors();
            host.sequentialLayout.postInvalidate();
            host.showQuestion();
        }
    }
}
