package m.framework.ui.widget.slidingmenu;

/**
 * 左侧菜单配置信息. The app ships no images of its own for this widget, so the defaults are
 * framework colours.
 */
public class MenuConfig
{
	// 菜单宽度占屏幕宽度的比例
	public float menuWeight = 0.8F;
	
	// 菜单层的背景
	public int menuBackground = android.R.color.black;
	
	// 内容层左侧的阴影图片
	public int shadowResource = android.R.color.darker_gray;
	
	// 内容层的背景
	public int contentBackground = android.R.color.white;
}
