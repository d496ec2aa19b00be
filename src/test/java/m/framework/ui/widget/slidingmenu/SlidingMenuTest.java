/*
 * Robolectric test for SlidingMenu. It adds a caller's item and content, opens the menu, taps the
 * item, and checks where the content and item sit on screen and the alpha of the shadow view at
 * each step. It also checks the open and closed states reported to a MenuStateListener, including
 * the one sent by the first layout.
 */
package m.framework.ui.widget.slidingmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlidingMenuTest {

	/** Lets frames pass: each draw of the window runs computeScroll, which moves the smooth scroll on. */
	private static void frames(Activity a) {
		View decor = a.getWindow().getDecorView();
		// Thirty frames of 16 ms move the clock about 480 ms, with a draw each frame to drive the
		// scroll.
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
		}
	}

	/**
	 * The screen position is used rather than getLeft, so the check sees where the view is drawn
	 * after any scroll of its parents.
	 */
	private static int left(View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		return location[0];
	}

	@Test
	public void aCallersItemAndContentSlideAndAClickOnTheItemClosesTheMenu() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		SlidingMenu menu = new SlidingMenu(a, Robolectric.buildAttributeSet().build());
		final List<Boolean> states = new ArrayList<Boolean>();
		menu.setMenuStateListener(new MenuStateListener() {
			public void onMenuStateChanged(boolean isOpen) {
				states.add(isOpen);
			}
		});
		TextView item = new TextView(a), content = new TextView(a);
		item.setText("菜单");
		content.setText("内容");
		menu.addMenuItem(item);
		menu.setContent(content);
		a.setContentView(menu);
		frames(a);
		int menuWidth = menu.getMenuWidth();
		// Closed: the content covers the menu, which is masked half black.
		assertEquals(0, left(content));
		assertEquals(0x80, ((ColorDrawable) menu.getShadowView().getBackground()).getAlpha());

		menu.open();
		frames(a);
		// Open: the content is pushed right by exactly the menu width, and the item starts at the
		// screen's left edge.
		assertEquals(menuWidth, left(content));
		assertEquals(0, left(item));
		assertTrue(item.isShown() && item.getWidth() > 0);
		// The mask goes from 0x80 when closed to 0 when open, so an open menu is shown unmasked.
		assertEquals(0, ((ColorDrawable) menu.getShadowView().getBackground()).getAlpha());

		long t = SystemClock.uptimeMillis();
		// A press and release at the same point inside the item make a tap, and frames then let
		// the closing scroll finish.
		item.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		item.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
		frames(a);
		assertFalse(menu.isOpen());
		assertEquals(0, left(content));
		// The first layout closes the menu, then it was opened and closed.
		assertEquals(Arrays.asList(false, true, false), states);
	}
}
