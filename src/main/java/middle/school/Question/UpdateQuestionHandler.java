/*
 * Turns the update tasks' message codes into UI changes on UpdateQuestion_Activity. It runs on the
 * thread whose looper the handler was created with, so the background tasks never touch views
 * directly.
 */
package middle.school.Question;

import android.os.Handler;
import android.os.Message;

class UpdateQuestionHandler extends Handler {
    final UpdateQuestion_Activity activity;

    UpdateQuestionHandler(UpdateQuestion_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes 1 to 4 and 7 log a line and then close the progress dialog. Code 0 replaces the
        // status text, 5 sets the bar from arg1, and 6 and 7 log the String in obj. Placing
        // default before case 7 does not change matching.
        switch(msg.what) {
            case 0:
                this.activity.updateView.setText("程序正在更新题库中，请等待........\r\n");
                break;
            case 1:
                this.activity.appendLog("对不起，网络连接失败，请确认您的移动设备是否连接网络！请打开网络后重新更新题库");
                this.activity.dismissProgress();
                break;
            case 2:
                this.activity.appendLog("访问失败，网络连接异常，或网络堵塞，请稍后再试！");
                this.activity.dismissProgress();
                break;
            case 3:
                this.activity.appendLog("对不起，您还不是注册用户，非注册用户只能更新30次题库，请联系相关人员注册后进行后更好的题库测试，祝学习愉快！");
                this.activity.dismissProgress();
                break;
            case 4:
                this.activity.appendLog("当前更新题库完成，祝您学习愉快！");
                this.activity.dismissProgress();
                break;
            case 5:
                this.activity.progressBar.setProgress(msg.arg1);
                break;
            case 6:
                this.activity.appendLog((String)msg.obj);
                break;
            default:
                break;
            case 7:
                this.activity.appendLog((String)msg.obj);
                this.activity.dismissProgress();
        }

    }
}
