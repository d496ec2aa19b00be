package middle.school.MajorAction;

class CountdownTickRunnable2 implements Runnable {
    final CountdownTask2 host;

    CountdownTickRunnable2(CountdownTask2 cdt){
        this.host = cdt;
    }

    @Override
    public void run() {
        // Each timer tick takes one second off the clock. Reaching exactly zero cancels the task
        // and submits the test.
        host.host.remainingSeconds--;
        host.host.titleView.setText("剩余时间：" + QuestionUtils.formatTime(host.host.remainingSeconds));
        if(host.host.remainingSeconds==0){
            host.cancel();
            host.host.submitTest();
        }
    }
}
