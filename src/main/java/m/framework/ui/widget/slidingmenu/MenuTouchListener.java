/*
 * Touch filter for the menu's views; returning true while closed consumes every event, so the
 * views never see it.
 */
package m.framework.ui.widget.slidingmenu;

import android.view.MotionEvent;
import android.view.View;

/**
 * 左侧菜单的触摸事件: while the menu is closed its views take no touch.
 */
public class MenuTouchListener implements View.OnTouchListener
{
	private SlidingMenu menu;
	
	public MenuTouchListener(final SlidingMenu menu)
	{
		this.menu = menu;
	}
	
	public boolean onTouch(final View v, final MotionEvent event)
	{
		return !this.menu.isOpen();
	}
}
