package app.framework.ui.widget.viewpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
	public void withoutAListenerBehavesAsAPlainViewGroup() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		final List<View> drawn = new ArrayList<View>();
		ViewPagerClassic pager = new ViewPagerClassic(a, Robolectric.buildAttributeSet().build()) {
			@Override
			protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
				drawn.add(child);
				return super.drawChild(canvas, child, drawingTime);
			}
		};
		TextView page1 = new TextView(a), page2 = new TextView(a);
		page1.setText("第一页");
		page2.setText("第二页");
		pager.addView(page1);
		pager.addView(page2);
		a.setContentView(pager, new ViewGroup.LayoutParams(200, 100));
		shadowOf(Looper.getMainLooper()).idle();

		// Its size is what its parent gives, not the pager's screen-wide pages.
		assertEquals(200, pager.getWidth());
		assertEquals(100, pager.getHeight());
		// It draws all its children, as ViewGroup does.
		pager.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
		assertEquals(Arrays.<View>asList(page1, page2), drawn);
		// It takes no touch and turns no page.
		long now = SystemClock.uptimeMillis();
		assertFalse(pager.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0)));
		pager.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		pager.computeScroll();
		assertEquals(0, pager.getScrollX());
	}
}
