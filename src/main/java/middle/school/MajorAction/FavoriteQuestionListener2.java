package middle.school.MajorAction;

import android.view.View;

import middle.school.DBDefinition.ExamQuestion;
import middle.school.DBDefinition.QuestionDao;

class FavoriteQuestionListener2 implements View.OnClickListener {
    final TypeSelectTestPaper host;

    FavoriteQuestionListener2(TypeSelectTestPaper paper){
        this.host = paper;
    }

    @Override
    public void onClick(View v) {
        // Stores collectedScore as the current question's score and saves it. The DAO is opened for
        // each click and closed afterwards.
        QuestionDao questionDao = new QuestionDao(host, host.flag);
        ((ExamQuestion) host.questions.get((int) host.currentIndex - 1)).setScore(TypeSelectTestPaper.collectedScore);
        questionDao.updateQuestionStats((ExamQuestion) host.questions.get((int) host.currentIndex - 1));
        questionDao.close();
    }
}
