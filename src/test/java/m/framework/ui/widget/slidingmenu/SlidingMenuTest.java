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
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlidingMenuTest {

	/** Lets frames pass: each draw of the window runs computeScroll, which moves the smooth scroll on. */
	private static void frames(Activity a) {
		View decor = a.getWindow().getDecorView();
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
		}
	}

	private static int maskAlpha(SlidingMenu menu) {
		return ((ColorDrawable) menu.getShadowView().getBackground()).getAlpha();
	}

	@Test
	public void opensAndClosesInAnActivity() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		SlidingMenu menu = new SlidingMenu(a, Robolectric.buildAttributeSet().build());
		a.setContentView(menu);
		frames(a);
		View content = menu.getChildAt(1);
		int menuWidth = menu.getMenuWidth();
		assertTrue(menuWidth > 0);
		assertFalse(menu.isOpen());
		assertEquals(menuWidth, content.getScrollX());
		assertEquals(0x80, maskAlpha(menu));

		menu.open();
		assertTrue(menu.isOpen());
		frames(a);
		assertEquals(0, content.getScrollX());
		assertEquals(0, maskAlpha(menu));

		menu.close();
		assertFalse(menu.isOpen());
		frames(a);
		assertEquals(menuWidth, content.getScrollX());
		assertEquals(0x80, maskAlpha(menu));
	}
}
