/*
 * Drives the app in Robolectric from its launcher entry point through every screen it opens
 * without user input. start sets up the device (connected Wi-Fi, the manifest's permissions
 * granted) and resolves the launcher intent, then calls runActivity once per screen. Each
 * runActivity builds one activity, calls settle to advance the main looper and real time until the
 * app launches a next activity or goes quiet, and writes a screenshot. The running list and the
 * shots counter carry state from one call to the next: running keeps live controllers so finished
 * ones can be torn down later, and shots numbers the images.
 */
package middle.school;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import webstandin.WebStandIn;

/**
 * The start: runs the app as Android's launcher does on a fresh install. It resolves the
 * manifest's MAIN/LAUNCHER activity, starts it, then follows each activity (and service) that
 * the app starts by itself, writing a PNG of each screen to target/screens/ until the app
 * waits for the user. Not a test (its name has no "Test"); run it with
 * {@code mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
	/** Time a screen is given (main looper clock and background threads) before it is judged idle. */
	private static final int SETTLE_SECONDS = 5;
	/**
	 * Caps the loop in start at 20 runActivity calls, so an app that keeps launching activities
	 * still ends. Activities that finish in onCreate count toward the cap even though no image is
	 * written for them.
	 */
	private static final int MAX_SCREENS = 20;

	/**
	 * A relative path, so it resolves against the JVM's working directory; under a Maven test run
	 * that is normally the project root.
	 */
	private final File screens = new File("target/screens");
	/**
	 * Controllers of shown activities that are not yet destroyed, in start order. After each
	 * settle, runActivity tears down those that have since called finish, the way Android drops
	 * finished activities from the stack.
	 */
	private final List<ActivityController<?>> running = new ArrayList<>();
	/**
	 * Prefixes each image name so the files sort in the order the screens appeared, e.g.
	 * 1-<Activity>.png then 2-<Activity>.png; activities that are never shown do not advance it.
	 */
	private int shots = 0;

	/**
	 * Runs as a JUnit test only so that Robolectric sets up the Android runtime; it asserts
	 * nothing and fails only when an exception escapes, such as the missing launcher activity
	 * below.
	 */
	@Test
	public void start() throws Exception {
		// Started before the application is fetched, so it is in place before any activity or
		// service below runs.
		WebStandIn.start();
		Application app = RuntimeEnvironment.getApplication();
		// The device is on Wi-Fi.
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The arguments are the detailed state, type TYPE_WIFI, subtype 0, isAvailable true and
		// state CONNECTED, so code that checks getActiveNetworkInfo().isConnected() sees a
		// connection.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		PackageManager pm = app.getPackageManager();

		// An install grants the permissions that the manifest asks for.
		PackageInfo info = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
		// requestedPermissions is null when the manifest has no uses-permission entries, so the
		// grant is skipped rather than handed null.
		if (info.requestedPermissions != null) {
			shadowOf(app).grantPermissions(info.requestedPermissions);
		}

		// What the launcher starts: the activity the manifest names MAIN/LAUNCHER.
		Intent query = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		// setPackage limits the match to this app's own activities; when several match, the first
		// result is used.
		List<ResolveInfo> found = pm.queryIntentActivities(query, 0);
		if (found.isEmpty()) {
			throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity");
		}
		// The component is set explicitly because runActivity loads the activity class by name
		// from getComponent().
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setComponent(new ComponentName(found.get(0).activityInfo.packageName,
						found.get(0).activityInfo.name))
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

		// Empties target/screens first, so a short run leaves no stale images from an earlier,
		// longer one.
		deleteOldScreens();
		int n = 0;
		// The loop stops when settle returns null, meaning nothing was launched within
		// SETTLE_SECONDS, or after MAX_SCREENS calls.
		while (intent != null && n < MAX_SCREENS) {
			n++;
			intent = runActivity(intent);
		}
		log("the app waits for the user (" + shots + " screen(s) in " + screens.getPath() + ")");
	}

	/** Starts one activity, writes its PNG and returns the intent of the next activity it starts, or null. */
	private Intent runActivity(Intent intent) throws Exception {
		// Only explicit intents whose component names an Activity class can be followed this way;
		// for any other class, asSubclass throws ClassCastException.
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		log("start activity " + cls.getName() + " " + intent);
		ActivityController<? extends Activity> ctrl = Robolectric.buildActivity(cls, intent);
		// The instance is taken before create so that isFinishing can be checked on the same
		// object right after onCreate.
		Activity activity = ctrl.get();
		ctrl.create();
		// An activity that calls finish in onCreate is never started, resumed or captured. settle
		// still runs afterwards, so any intent it launched on its way out is followed.
		boolean shown = !activity.isFinishing();
		if (!shown) {
			// Finished inside onCreate: Android destroys it without showing it.
			log("  " + cls.getSimpleName() + " finished in onCreate; not shown");
			ctrl.destroy();
		} else {
			// Completes the lifecycle up to visible(), which attaches the decor view to the window
			// so that it can be laid out and drawn.
			ctrl.start().postCreate(null).resume().visible();
			running.add(ctrl);
		}
		// settle runs after the activity is up, so timers and background work posted in onCreate
		// or onResume can fire. A splash screen that posts a delayed launch is caught here.
		Intent next = settle(activity);
		if (shown) {
			// Also when it closed itself after a while (a splash): the screen it showed.
			screenshot(activity, new File(screens, ++shots + "-" + cls.getSimpleName() + ".png"));
		}
		// Finished activities leave the stack once the next one shows.
		for (ActivityController<?> c : new ArrayList<>(running)) {
			// Loops over a copy because entries are removed inside the loop. Only activities that
			// have called finish and are not yet destroyed are taken down, including the current
			// one if it finished during settle.
			if (c.get().isFinishing() && !c.get().isDestroyed()) {
				c.pause().stop().destroy();
				running.remove(c);
			}
		}
		return next;
	}

	/**
	 * Lets the app run (main looper clock and its background threads) until it starts another
	 * activity or has been quiet for SETTLE_SECONDS; starts the services it starts on the way.
	 */
	private Intent settle(Activity activity) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// SETTLE_SECONDS * 10 rounds of 100 ms is 50 rounds, about 5 s of both looper time and
		// wall-clock time.
		for (int i = 0; i < SETTLE_SECONDS * 10; i++) {
			// idleFor advances the paused main looper's clock and runs whatever comes due, so
			// postDelayed timers fire. The sleep gives real background threads the same span,
			// because they do not follow the looper clock.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
			Intent service;
			// Drains every queued service start before checking for activities, so a service
			// started in the same round as an activity launch still runs.
			while ((service = shadowOf(app).getNextStartedService()) != null) {
				startService(service);
			}
			// Only the first pending activity intent is returned. Any others queued in the same
			// round stay in the shadow's queue and come out on a later settle call.
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null) {
				return next;
			}
		}
		return null;
	}

	private void startService(Intent intent) throws Exception {
		Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Service.class);
		log("start service " + cls.getName() + " " + intent + " extras " + intent.getExtras());
		// Start id 1 with no flags. The service is created and given its command but never
		// destroyed, so it lives on for the rest of the run.
		Robolectric.buildService(cls, intent).create().startCommand(0, 1);
	}

	private static void screenshot(Activity activity, File file) throws Exception {
		View decor = activity.getWindow().getDecorView();
		int w = decor.getWidth();
		int h = decor.getHeight();
		// A size of zero means the decor view has not been laid out yet. It is then measured and
		// laid out at the display size: for w360dp-h640dp at xhdpi (density 2) that is 720 x 1280
		// px.
		if (w <= 0 || h <= 0) {
			android.util.DisplayMetrics dm = activity.getResources().getDisplayMetrics();
			w = dm.widthPixels;
			h = dm.heightPixels;
			decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
			decor.layout(0, 0, w, h);
		}
		// Views take their animation's state at the window's frame time, as a frame would.
		Object attachInfo = ReflectionHelpers.getField(decor, "mAttachInfo");
		// mAttachInfo is null when the view is not attached to a window; the drawing time is then
		// left unchanged.
		if (attachInfo != null) {
			ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
		}
		// The NATIVE graphics mode on the class is what makes draw produce real pixels in this
		// bitmap.
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		log("  screen " + file.getPath());
	}

	private void deleteOldScreens() {
		// listFiles returns null when the folder does not exist yet, as on a first run. Only
		// direct children are removed, and a non-empty subfolder stays because delete fails on it.
		File[] old = screens.listFiles();
		if (old != null) {
			for (File f : old) {
				f.delete();
			}
		}
	}

	private static void log(String s) {
		System.out.println("[AppStart] " + s);
	}
}
