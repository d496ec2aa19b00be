/*
 * Horizontal scroller for the content layer: its scroll offset sets the darkness of the menu's
 * shadow view, and a finished drag snaps the menu open or closed.
 */
package m.framework.ui.widget.slidingmenu;

import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 内容层的根容器层. Scroll 0 shows the menu and scroll menuWidth covers it.
 */
public class MenuScrollView extends HorizontalScrollView
{
	private SlidingMenu menu;
	
	public MenuScrollView(final SlidingMenu menu)
	{
		super(menu.getContext());
		this.menu = menu;
	}
	
	/**
	 * The mask over the menu darkens as the content covers it, up to half black when closed.
	 */
	@Override
	protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt)
	{
		super.onScrollChanged(l, t, oldl, oldt);
		
		int menuWidth = this.menu.getMenuWidth();
		// Alpha grows linearly from 0 at scroll 0 to 0x80 at menuWidth: with menuWidth 400 and l
		// 200 it is 128*200/400 = 64. Math.min keeps overscroll from going past 0x80, and the zero
		// check avoids dividing before the width is known.
		int alpha = menuWidth > 0 ? 0x80 * Math.min(l, menuWidth) / menuWidth : 0;
		this.menu.getShadowView().setBackgroundColor(Color.argb(alpha, 0, 0, 0));
	}
	
	/**
	 * A drag that ends leaves the content at one end: open when less than half the menu is
	 * covered, closed otherwise.
	 */
	@Override
	public boolean onTouchEvent(final MotionEvent ev)
	{
		boolean handled = super.onTouchEvent(ev);
		
		int action = ev.getAction();
		if((action == MotionEvent.ACTION_UP) || (action == MotionEvent.ACTION_CANCEL))
		{
			// Integer division: with menuWidth 401 the threshold is 200, so a release at 199 opens
			// and at 200 closes.
			if(this.getScrollX() < this.menu.getMenuWidth()/2)
			{
				this.menu.open();
			}
			else
			{
				this.menu.close();
			}
		}
		
		return handled;
	}
}
