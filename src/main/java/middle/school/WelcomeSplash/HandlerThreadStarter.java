/*
 * Runs on a plain thread started from WelcomeActivity.onCreate. It starts a looper thread, stores
 * a TencentHandler for that looper into the activity, then posts checkRunnable so runChecks
 * executes off the main thread.
 */
package middle.school.WelcomeSplash;

import android.os.HandlerThread;

class HandlerThreadStarter implements Runnable {
	final WelcomeActivity activity;

	HandlerThreadStarter(WelcomeActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			HandlerThread handlerThread = new HandlerThread("tencentThread");
			handlerThread.start();
			// Thread started; set up the Handler and post the checks.
			activity.handler = activity.new TencentHandler(handlerThread
					.getLooper());

			activity.handler.post(activity.checkRunnable);

		} catch (Exception ie) {

		}
	}
}
