/*
 * Callback for code that needs to react when the sliding menu opens or closes.
 */
package m.framework.ui.widget.slidingmenu;

public interface MenuStateListener
{
	/**
	 * Told by open() and close() with the new state, true when the menu is open.
	 */
	public void onMenuStateChanged(boolean isOpen);
}
