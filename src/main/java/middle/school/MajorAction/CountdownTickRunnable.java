/*
 * Runs one countdown second on the UI thread: it decrements the remaining time, shows it in the
 * title and submits the exam at zero.
 */
package middle.school.MajorAction;

class CountdownTickRunnable implements Runnable {
    final CountdownTask owner;

    CountdownTickRunnable(CountdownTask owner) {
        this.owner = owner;
    }

    public void run() {
        SimulatingTestActivity activity = this.owner.owner.activity;
        activity.remainingSeconds--;
        activity.titleText.setText("剩余时间：" + QuestionUtils.formatTime(activity.remainingSeconds));
        if (activity.remainingSeconds == 0) {
            // Cancelling the timer task stops further ticks before the exam is submitted.
            this.owner.cancel();
            activity.submitExam();
        }
    }
}
