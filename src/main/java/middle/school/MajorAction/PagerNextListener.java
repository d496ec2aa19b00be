/*
 * Advances the chapter pager by one question. At currentIndex equal to questionCount, it only
 * shows a last-question toast. Otherwise it handles the answer with mode 1, advances, and
 * refreshes the view.
 */
package middle.school.MajorAction;

import android.view.View;

class PagerNextListener implements View.OnClickListener {
    final ChapterSelectTestPager host;

    PagerNextListener(ChapterSelectTestPager pager){
        this.host = pager;
    }

    @Override
    public void onClick(View v) {
        if(host.currentIndex >= host.questionCount){
            host.showToast("已经是最后一题！");
        }
        else {
            host.handleAnswerMode(1);
            host.currentIndex++;
            host.refreshQuestionView();
        }
    }
}
