/*
 * Plain FrameLayout holding the left menu; the menu argument is accepted but never stored.
 */
package m.framework.ui.widget.slidingmenu;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 左侧菜单布局的根容器. It lies under the content layer and is shown by scrolling that layer.
 */
public class MenuLeftPanel extends FrameLayout
{
	public MenuLeftPanel(final SlidingMenu menu, final Context context)
	{
		super(context);
	}
}
