/*
 * Timer task whose every run posts a countdown tick to the pager's UI thread, where views may be
 * changed.
 */
package middle.school.MajorAction;

import java.util.TimerTask;

class CountdownTask2 extends TimerTask {
    final ChapterSelectTestPager host;

    CountdownTask2(ChapterSelectTestPager pager){
        this.host = pager;
    }

    @Override
    public void run() {
        host.runOnUiThread(new CountdownTickRunnable2(this));
    }
}
