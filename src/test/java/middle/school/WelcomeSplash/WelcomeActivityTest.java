/*
 * Checks the two paths of the splash screen, chosen by the lastVersion value in the firstvion
 * preferences. With a stored version, it shows the title with an animation and ignores Back. Once
 * made visible and advanced three seconds, it starts GetVersionService with param 1 and the home
 * screen, then finishes. With no stored version, it opens the guide from onCreate, finishes and
 * stores the current version name.
 */
package middle.school.WelcomeSplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import middle.school.Question.MiddleMainActivity;
import middle.school.Question.R;
import middle.school.update.GetVersionService;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void laterStartFadesInIgnoresKeysThenChecksVersionSilentlyAndOpensHome() {
		// Any stored value selects the later-start path. commit writes synchronously, so the value
		// is in place before the activity is created.
		app.getSharedPreferences("firstvion", 0).edit().putString("lastVersion", "1.0").commit();
		// The screen is not visible yet, so the fade cannot finish before the key checks.
		ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class)
				.create().start().resume();
		WelcomeActivity activity = controller.get();
		TextView title = activity.findViewById(R.id.apptitle);
		assertEquals("中学题库通", title.getText().toString());
		assertTrue(title.getAnimation() != null);

		// Keys do nothing, Back included.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Both key down and key up are sent, so neither half of a Back press can finish the
		// activity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());

		// Shown, the texts fade in; at the end of the fade the silent check and the home list start.
		controller.visible();
		// idleFor advances the looper's clock by three seconds, which covers the fade without real
		// sleeping.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(GetVersionService.class.getName(), service.getComponent().getClassName());
		assertEquals(1, service.getIntExtra("param", 0));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MiddleMainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void firstStartOpensGuideAndFinishesWithoutCrashing() {
		// Only create is run, because the decision and the guide start both happen in onCreate.
		ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).create();
		WelcomeActivity activity = controller.get();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(WhatsnewPagesA.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		assertEquals(activity.getVersionName(),
				app.getSharedPreferences("firstvion", 0).getString("lastVersion", null));
		// Finished inside onCreate, it is destroyed at once, maybe before its thread set the handler.
		controller.destroy();
	}
}
