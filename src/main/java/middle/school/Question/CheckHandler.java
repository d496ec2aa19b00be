/*
 * Turns numeric messages from the verification flow into screen updates on Checks_Activity. Codes
 * 1 to 3 report a failure, set the retry label and close the progress dialog. Code 0 only shows a
 * waiting text. Code 4 records tags[0] in a QuestionStore and locks the screen into its success
 * state.
 */
package middle.school.Question;

import android.os.Handler;
import android.os.Message;

import middle.school.checks.appconnect.QuestionStore;

class CheckHandler extends Handler {
		final Checks_Activity activity;

		CheckHandler(Checks_Activity act) {
			activity = act;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			// Codes 1, 2 and 3 differ only in the message they show. Any code not listed here is
			// ignored.
			case 1: {
				activity.messageView.setText("对不起，网络连接失败，请确认您的移动设备是否连接网络！请打开网络后重新验证");
				activity.netCheckButton.setText("重新验证");
				activity.dismissProgress();
			}
				break;
			case 2: {

				activity.messageView.setText("访问失败，网络连接异常，或网络堵塞，请稍后再试！");
				activity.netCheckButton.setText("重新验证");
				activity.dismissProgress();
			}
				break;
			case 3:{
				activity.messageView.setText("对不起，您还不是注册用户，请联系相关人员注册后进行后更好的题库测试，祝学习愉快");
				activity.netCheckButton.setText("重新验证");
				activity.dismissProgress();
			}
				break;
			case 0: {
				activity.messageView.setText("正在网络验证中，请等待........");
			}
				break;
			// The store is opened and closed around a single insert, so it is not left open after
			// success.
			case 4: {
				activity.netCheckButton.setText("验证成功");
				activity.progressDialog.setMessage("恭喜您，验证成功，请可尽情享受中学题库通给您带来专业的题库服务！");
				activity.questionStore = new QuestionStore(activity.getApplicationContext());
				activity.questionStore.open();
				activity.questionStore.insertCheck(activity.tags[0]);
				activity.questionStore.close();
				activity.dismissProgress();
				activity.messageView.setText(("    恭喜您，验证成功，请可尽情享受中学题库通给您带来专业的题库服务！"+ "祝您学习愉快！"));
				activity.cancelButton.setText("退出");
				// A visibility of 4 is View.INVISIBLE, so the hidden buttons still keep their
				// layout space.
				activity.netCheckButton.setVisibility(4);
				activity.helpButton.setVisibility(4);
				
			}
				break;

			
			}
		}
	}
