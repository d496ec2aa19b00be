/*
 * One-shot global layout callback that brings the content layer's scroll position in line with the
 * menu's closed state once sizes exist.
 */
package m.framework.ui.widget.slidingmenu;

import android.view.ViewTreeObserver;

/**
 * The content layer starts at scroll 0, which shows the menu, while the menu starts closed. After
 * the first layout, when the scroll range is known, the content layer is moved to match the state.
 */
public class MenuLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	private SlidingMenu menu;
	
	public MenuLayoutListener(final SlidingMenu menu)
	{
		this.menu = menu;
	}
	
	public void onGlobalLayout()
	{
		// Unregistered at once, so this runs for the first global layout only and never again.
		this.menu.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		
		if(!this.menu.isOpen())
		{
			this.menu.close();
		}
	}
}
