/*
 * Runnable posted to the background handler; it runs WelcomeActivity.runChecks and silently drops
 * any exception that call throws.
 */
package middle.school.WelcomeSplash;

class ChecksRunner implements Runnable {

	final WelcomeActivity activity;

	ChecksRunner(WelcomeActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			activity.runChecks();
		} catch (Exception ie) {

		}
	}
}
