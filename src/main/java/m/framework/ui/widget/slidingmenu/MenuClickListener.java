/*
 * Click handler that closes an open sliding menu; a click while the menu is already closed does
 * nothing.
 */
package m.framework.ui.widget.slidingmenu;

import android.view.View;

/**
 * 左侧菜单的点击事件: a click on a menu item closes the menu so the content shows.
 */
public class MenuClickListener implements View.OnClickListener
{
	private SlidingMenu menu;
	
	public MenuClickListener(final SlidingMenu menu)
	{
		this.menu = menu;
	}
	
	public void onClick(final View v)
	{
		if(this.menu.isOpen())
		{
			this.menu.close();
		}
	}
}
