/*
 * Timer-thread task that posts each countdown step to the exam activity's UI thread, where its
 * views may be changed.
 */
package middle.school.MajorAction;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final StartExamClickListener owner;

    CountdownTask(StartExamClickListener owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.activity.runOnUiThread(new CountdownTickRunnable(this));
    }
}
