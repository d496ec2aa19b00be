/*
 * Starts the WeChat entry activity with each of two request types from the WechatHandlerActivity
 * extras. A get-message request must start WelcomeActivity and finish. A show-message request must
 * toast its extra info, start nothing and finish. start builds the intent, runs the full lifecycle
 * and idles the main looper.
 */
package middle.school.Question.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;
import middle.school.WelcomeSplash.WelcomeActivity;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	private Activity start(String req, String extInfo) {
		Intent intent = new Intent().putExtra(WechatHandlerActivity.EXTRA_REQ, req);
		// Extra info is optional; the get-message case passes null and sends none.
		if (extInfo != null)
			intent.putExtra(WechatHandlerActivity.EXTRA_EXT_INFO, extInfo);
		Activity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void appMessageRequestStartsTheLauncherAndShowMessageToastsExtInfo() {
		Activity get = start(WechatHandlerActivity.REQ_GET_MESSAGE, null);
		Intent started = shadowOf(get).getNextStartedActivity();
		assertEquals(WelcomeActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(get.isFinishing());

		Activity show = start(WechatHandlerActivity.REQ_SHOW_MESSAGE, "来自微信的附加信息");
		assertEquals("来自微信的附加信息", ShadowToast.getTextOfLatestToast());
		// null means no activity start was recorded for this instance.
		assertNull(shadowOf(show).getNextStartedActivity());
		assertTrue(show.isFinishing());
	}
}
