/*
 * Drives the help screen through Robolectric as a new user would. It checks that the registration
 * text and the machine code are shown, then clicks the WeChat, QQ and run-WeChat buttons and reads
 * back the started intents, the clipboard and the toast, and ends with the back button. setUp must
 * run first: it grants the phone-state permission before any device-id lookup and sets the static
 * QQ client that the buttons read.
 */
package middle.school.Question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.tencent.tauth.Tencent;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// The home screen creates the QQ client that the help screen's QQ buttons use.
		MiddleMainActivity.tencentAuth = Tencent.createInstance("YOUR_QQ_APP_ID", app);
	}

	/**
	 * Runs the full create-start-resume lifecycle, then drains the main looper so that posted work
	 * has run before anything is asserted.
	 */
	private Help_Activity open() {
		// As MainHelpListener starts it from the home screen's title bar.
		Help_Activity help = Robolectric.buildActivity(Help_Activity.class,
				new Intent(app, Help_Activity.class)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return help;
	}

	private static String text(Help_Activity help, int id) {
		return ((TextView) help.findViewById(id)).getText().toString();
	}

	@Test
	public void newUserReadsHowToRegisterAndSendsTheMachineCode() {
		Help_Activity help = open();
		// Both share assertions below expect this value after the same fixed prefix.
		String code = AppUtils.getDeviceId(app);
		assertTrue(text(help, R.id.textcheck).contains("注册方法"));
		assertTrue(text(help, R.id.checkview).contains("机器码"));

		// WeChat: the share chooser carries the machine code.
		help.findViewById(R.id.wchatsendcode).performClick();
		// getNextStartedActivity pops the oldest recorded start. Each click is therefore followed
		// by exactly one read, which keeps the queue aligned with the clicks.
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the actual SEND intent as its EXTRA_INTENT, so the text is read from
		// the inner intent.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("我的机器码是：" + code, send.getStringExtra(Intent.EXTRA_TEXT));

		// QQ: the chat opens with the machine code as its text.
		help.findViewById(R.id.qqsendcode).performClick();
		Uri chat = shadowOf(app).getNextStartedActivity().getData();
		assertEquals("mqqwpa", chat.getScheme());
		assertEquals("我的机器码是：" + code, chat.getQueryParameter("text"));

		// No WeChat installed: the id is on the clipboard and the user is told.
		help.findViewById(R.id.runwchat).performClick();
		ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("1000000", clip.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("对不起，您是否安装了微信？", ShadowToast.getTextOfLatestToast());

		help.findViewById(R.id.backbutton).performClick();
		// Only isFinishing is checked, because Robolectric does not destroy the activity on its
		// own.
		assertTrue(help.isFinishing());
	}
}
