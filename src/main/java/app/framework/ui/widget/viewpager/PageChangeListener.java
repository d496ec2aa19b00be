/*
 * Pager callback receiving new and old page indexes; the default does nothing.
 */
package app.framework.ui.widget.viewpager;

public abstract class PageChangeListener
{
	public void onPageChanged(final int newPage, final int oldPage)
	{
		
	}
}
