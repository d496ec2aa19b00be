/*
 * Robolectric tests for ViewPagerClassic. The first test checks that pages are laid out side by
 * side, each one pager width wide, and that setCurrentItem scrolls to the target page over drawn
 * frames and reports the change once. The second test checks that without a page-change listener a
 * horizontal swipe is passed to the child and not taken by the pager.
 */
package app.framework.ui.widget.viewpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
public class ViewPagerClassicTest {

	@Test
	public void pagesLieSideBySideAndSetCurrentItemScrollsToItsPage() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		ViewPagerClassic pager = new ViewPagerClassic(a, Robolectric.buildAttributeSet().build());
		final List<Integer> changes = new ArrayList<Integer>();
		// The listener adds each callback to the list as newPage then oldPage, so the list can be
		// compared with one flat list.
		pager.setOnPageChangeListener(new PageChangeListener() {
			@Override
			public void onPageChanged(int newPage, int oldPage) {
				changes.addAll(Arrays.asList(newPage, oldPage));
			}
		});
		for (int i = 1; i <= 3; i++) {
			TextView page = new TextView(a);
			page.setText("第" + i + "页");
			pager.addView(page);
		}
		a.setContentView(pager);
		// Idling the main looper runs the pending layout, so widths and child positions are set
		// before they are read.
		shadowOf(Looper.getMainLooper()).idle();

		int width = pager.getWidth();
		assertTrue(width > 0);
		for (int i = 0; i < 3; i++) {
			// With a pager width of 480, the three pages start at 0, 480 and 960.
			assertEquals(i * width, pager.getChildAt(i).getLeft());
			assertEquals(width, pager.getChildAt(i).getWidth());
		}

		// Each frame's draw runs computeScroll, which moves the scroll on and then names the page.
		pager.setCurrentItem(2);
		View decor = a.getWindow().getDecorView();
		for (int i = 0; i < 3; i++) {
			// Each pass moves the clock on by one second before drawing, so the smooth scroll has
			// reached its end by the third pass.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
		}
		assertEquals(2 * width, pager.getScrollX());
		// Exactly one callback is expected, from page 0 to page 2; page 1 is never reported even
		// though the scroll passes it.
		assertEquals(Arrays.asList(2, 0), changes);
	}

	@Test
	public void withNoListenerAHorizontalSwipeStaysWithTheChild() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		ViewPagerClassic pager = new ViewPagerClassic(a, Robolectric.buildAttributeSet().build());
		final List<Integer> seen = new ArrayList<Integer>();
		View page = new View(a);
		page.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				// ArrayList.add always returns true, so the child consumes every event it gets.
				return seen.add(e.getAction());
			}
		});
		pager.addView(page);
		a.setContentView(pager);
		shadowOf(Looper.getMainLooper()).idle();
		// Without a listener the pager lays out nothing itself, as a plain ViewGroup.
		page.layout(0, 0, pager.getWidth(), pager.getHeight());

		long t = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < actions.length; i++)
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 10 + 100 * Math.min(i, 2), 10, 0));
		// All four actions reach the child in order, so the pager intercepted none of the swipe.
		assertEquals(Arrays.asList(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP), seen);
	}
}
