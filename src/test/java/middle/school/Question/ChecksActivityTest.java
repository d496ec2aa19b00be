/*
 * Exercises Checks_Activity as AppUtils.startChecks launches it for an unregistered user, with
 * READ_PHONE_STATE granted and a connected Wi-Fi network set on the shadow ConnectivityManager.
 * verify clicks the network-check button and polls the main looper until the message leaves its
 * waiting text and the progress dialog field is cleared. Tests then read the message and the
 * button label. The three cases are a refused registration, no network, and the help and cancel
 * buttons.
 */
package middle.school.Question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import webstandin.WebStandIn;

@RunWith(RobolectricTestRunner.class)
public class ChecksActivityTest {
	private Application app;
	private ConnectivityManager connectivity;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// On Wi-Fi: on mobile data the check asks for the system proxy, which Robolectric has
		// none of.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED));
		WebStandIn.start();
	}

	/** Opened the way the bank-update screen opens it for an unregistered user. */
	private Checks_Activity open() {
		AppUtils.startChecks(app, false);
		// startChecks only records the intent on the application, and building the activity from
		// that intent keeps the extras it set.
		Intent intent = shadowOf(app).getNextStartedActivity();
		Checks_Activity checks = Robolectric.buildActivity(Checks_Activity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return checks;
	}

	/** Clicks 网络验证 and waits (at most 30 s) until the answer replaces the waiting text. */
	private static String verify(Checks_Activity checks) throws InterruptedException {
		checks.findViewById(R.id.NetChecksButton).performClick();
		TextView message = (TextView) checks.findViewById(R.id.ChecksMessage);
		long end = System.currentTimeMillis() + 30000;
		// Both conditions are required: the new text alone could come before the progress dialog
		// is dismissed and its field cleared. After 30 s the test fails with the last text seen.
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (!message.getText().toString().startsWith("正在网络验证中") && checks.progressDialog == null)
				return message.getText().toString();
			Thread.sleep(20);
		}
		throw new AssertionError("no answer: " + message.getText());
	}

	private static String text(Checks_Activity checks, int id) {
		return ((TextView) checks.findViewById(id)).getText().toString();
	}

	@Test
	public void networkCheckOfAnUnregisteredUserIsRefused() throws Exception {
		Checks_Activity checks = open();
		assertTrue(text(checks, R.id.ChecksMessage).contains("本地检测到您还不是中学题库通注册服务会员"));

		String answer = verify(checks);
		// getLatestDialog still returns the loading dialog after it is dismissed, so its text can
		// be checked once verify returns.
		assertEquals("正在网络验证中，请等待........", ((TextView) ShadowDialog.getLatestDialog()
				.findViewById(R.id.id_tv_loadingmsg)).getText().toString());
		assertTrue(answer, answer.startsWith("对不起，您还不是注册用户"));
		assertEquals("重新验证", text(checks, R.id.NetChecksButton));
		// A refused check leaves the local registration state unset.
		assertFalse(AppUtils.isRegistered(app));
	}

	@Test
	public void withoutNetworkTheUserIsAskedToConnect() throws Exception {
		// A null active network means no connection at all, overriding setUp's Wi-Fi.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Checks_Activity checks = open();
		String answer = verify(checks);
		assertTrue(answer, answer.startsWith("对不起，网络连接失败"));
		assertEquals("重新验证", text(checks, R.id.NetChecksButton));
	}

	@Test
	public void registerHelpOpensHelpAndNotNowCloses() {
		Checks_Activity checks = open();
		checks.findViewById(R.id.HelpCheckButton).performClick();
		assertEquals(Help_Activity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(checks.isFinishing());

		checks = open();
		checks.findViewById(R.id.CancelButton).performClick();
		assertTrue(checks.isFinishing());
		// Cancel closes the screen without starting any other activity.
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
