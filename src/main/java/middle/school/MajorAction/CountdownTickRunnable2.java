/*
 * Handles one countdown tick on the UI thread. It lowers the pager's remaining seconds by one and
 * shows the formatted time in the title. When the count reaches zero, it cancels the timer task
 * and submits the test.
 */
package middle.school.MajorAction;

class CountdownTickRunnable2 implements Runnable {
    final CountdownTask2 task;

    CountdownTickRunnable2(CountdownTask2 task){
        this.task = task;
    }

    @Override
    public void run() {
        task.host.remainingSeconds--;
        task.host.titleView.setText("剩余时间：" + QuestionUtils.formatTime(task.host.remainingSeconds));
        if(task.host.remainingSeconds==0){
            task.cancel();
            task.host.submitTest();
        }
    }
}
