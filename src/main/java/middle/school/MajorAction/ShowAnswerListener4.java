/*
 * Reveals the answer to the current test paper question. It reloads currentQuestion at the 1-based
 * currentIndex and shows the search and feedback buttons. By question index, it then either checks
 * options matching getRemark() or writes the remark and any hint into answerText as HTML. Indexes
 * other than 1, 2, 3, 4, 5 and 7 only get the buttons shown.
 */
package middle.school.MajorAction;

import android.view.View;

import middle.school.DBDefinition.ExamQuestion;

class ShowAnswerListener4 implements View.OnClickListener {
    final TypeSelectTestPaper host;

    ShowAnswerListener4(TypeSelectTestPaper paper){
        this.host = paper;
    }

    @Override
    public void onClick(View v) {
        // currentIndex counts from 1, so the list position is one less; currentIndex 3, for
        // example, reads questions.get(2).
        host.currentQuestion = (ExamQuestion) host.questions.get((int) host.currentIndex - 1);
        host.searchButton.setVisibility(View.VISIBLE);
        host.feedbackButton.setVisibility(View.VISIBLE);

        String answerString = host.currentQuestion.getRemark();
        // At index 1, exactly one option is checked when the remark equals A, B, C or D ignoring
        // case; any other remark checks nothing.
        if (host.currentQuestion.getIndex() == 1){
            // 单选题
            if (answerString.equalsIgnoreCase("A")){
                host.optionA.setChecked(true);
            }else if (answerString.equalsIgnoreCase("B")){
                host.optionB.setChecked(true);
            }else if (answerString.equalsIgnoreCase("C")){
                host.optionC.setChecked(true);
            }else if (answerString.equalsIgnoreCase("D")){
                host.optionD.setChecked(true);
            }
        } else if (host.currentQuestion.getIndex() == 2){
            // 多选题
            if (answerString.indexOf("A") >= 0 )
                host.optionA.setChecked(true);
            // At index 2, every option letter found anywhere in the remark is checked, so "ACD"
            // checks A, C and D; unlike index 1, this match is case-sensitive.
            if (answerString.indexOf("B") >= 0 )
                host.optionB.setChecked(true);
            if (answerString.indexOf("C") >= 0 )
                host.optionC.setChecked(true);
            if (answerString.indexOf("D") >= 0 )
                host.optionD.setChecked(true);
        } else if (host.currentQuestion.getIndex() == 3){
            //填空题
            String strHint = host.currentQuestion.getHint();
            // At index 3, each "|" separates blanks and becomes a line break plus a next-blank
            // label, so "x|y" shows x, a break, then y after the label. A non-empty hint is
            // appended after another break.
            if (strHint.length() > 0){
                QuestionUtils.setHtmlText("答案是：" + host.currentQuestion.getRemark().replace("|", "<br> 下空答案：")
                        + "<br>解析：" + strHint,host.answerText,host);
            }else {
                QuestionUtils.setHtmlText("答案是：" + host.currentQuestion.getRemark().replace("|", "<br> 下空答案："),host.answerText,host);
            }
            host.answerText.setVisibility(View.VISIBLE);
        } else if (host.currentQuestion.getIndex() == 4){
            //判断题
            if (answerString.equalsIgnoreCase("对")){
                // At index 4, a remark of 对 checks option A and 错 checks option B, ignoring case;
                // any other remark checks nothing.
                host.optionA.setChecked(true);
            }else if (answerString.equalsIgnoreCase("错")){
                host.optionB.setChecked(true);
            }
        } else if (host.currentQuestion.getIndex() == 5 || host.currentQuestion.getIndex() == 7){
            //问答题
            String strHint = host.currentQuestion.getHint();
            // Indexes 5 and 7 show the remark unchanged, add the hint only when it is non-empty,
            // and then make answerText visible.
            if (strHint.length() > 0){
                QuestionUtils.setHtmlText("答案是：" + host.currentQuestion.getRemark() + "<br>解析：" + strHint,host.answerText,host);
            }else {
                QuestionUtils.setHtmlText("答案是：" + host.currentQuestion.getRemark(),host.answerText,host);
            }
            host.answerText.setVisibility(View.VISIBLE);
        }
    }
}
