/*
 * Content container that swallows touches while the sliding menu is open, and turns a finished tap
 * into a close.
 */
package m.framework.ui.widget.slidingmenu;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 实际的内容容器. While the menu is open, a tap on the content closes the menu and does not
 * reach the content's own views.
 */
public class MenuContentPanel extends LinearLayout
{
	private SlidingMenu menu;
	
	public MenuContentPanel(final SlidingMenu menu, final Context context)
	{
		super(context);
		this.menu = menu;
	}
	
	@Override
	public boolean onInterceptTouchEvent(final MotionEvent ev)
	{
		// Returning true while the menu is open sends the whole gesture to this panel's
		// onTouchEvent instead of to the child views.
		return this.menu.isOpen() || super.onInterceptTouchEvent(ev);
	}
	
	@Override
	public boolean onTouchEvent(final MotionEvent ev)
	{
		if(!this.menu.isOpen())
		{
			return super.onTouchEvent(ev);
		}
		
		// Only ACTION_UP closes the menu, so the down and move events of the same tap are consumed
		// without effect.
		if(ev.getAction() == MotionEvent.ACTION_UP)
		{
			this.menu.close();
		}
		
		return true;
	}
}
