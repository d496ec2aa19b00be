/*
 * Builds a left-side sliding menu from two stacked layers: a menu frame menuWidth wide at the
 * back, and a horizontally scrolling content layer added after it so it draws on top. The content
 * layer holds a row with a menuWidth-wide strip carrying a shadow image, followed by a screen-wide
 * content panel. Scroll X 0 uncovers the menu, and scroll X menuWidth shows only the content. open
 * and close animate between those two offsets, set isOpen and notify the MenuStateListener. Menu
 * items added through addMenuItem share one click listener and one touch listener.
 */
package m.framework.ui.widget.slidingmenu;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.lang.reflect.Method;
import java.util.HashMap;

public class SlidingMenu extends RelativeLayout
{
	// 屏幕宽度
	private int screenWidth;
	
	// 屏幕宽度减去菜单宽度后的一半
	private int centerOffset;
	
	// 菜单宽度
	private int menuWidth;
	
	MenuStateListener menuListener;
	
	private View.OnClickListener clickListener; //左侧菜单的点击事件
	
	private View.OnTouchListener touchListener; //左侧菜单的触摸滚动事件
	
	private FrameLayout menuFrame; //左侧菜单布局的根容器
	
	private LinearLayout menuContainer; //所有菜单容器
	
	private View shadowView; //覆盖在菜单层上的遮罩视图
	
	private MenuScrollView mainScroll; //内容层的根容器层
	
	private LinearLayout contentPanel; //实际的内容容器
	
	private HashMap cache; //缓存
	
	MenuConfig config; //左侧菜单配置信息
	
	/**
	 * Set by open and close before their scroll animation finishes, so it holds the requested
	 * state, not the current scroll position.
	 */
	boolean isOpen;
	
	public SlidingMenu(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		this.init(context);
	}
	
	public SlidingMenu(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
		this.init(context);
	}

	private void init(final Context context)
	{
		// The config is created first because the menu width and every background and shadow
		// resource below are read from it.
		this.config = new MenuConfig();
		this.cache = new HashMap();
		this.clickListener = new MenuClickListener(this);
		this.touchListener = new MenuTouchListener(this);
		
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		this.screenWidth = dm.widthPixels;
		// For example, a menuWeight of 0.75 on a 1080-pixel screen gives 810.
		this.menuWidth = (int)(this.screenWidth * this.config.menuWeight);
		// With those numbers centerOffset is (1080 - 810) / 2 = 135.
		this.centerOffset = (this.screenWidth - this.menuWidth)/2;
		
		this.setBackgroundResource(this.config.menuBackground);
		
		// The menu panel is added before the content panel, so the content layer is drawn above it
		// and hides it until scrolled.
		this.initMenuPanel(context);
		this.initContentPanel(context);
		
		// The global layout listener is registered last, once both layers exist.
		this.getViewTreeObserver().addOnGlobalLayoutListener(new MenuLayoutListener(this));
	}

	private void initMenuPanel(final Context context)
	{
        this.menuFrame = new MenuLeftPanel(this, context);
        this.menuFrame.setLayoutParams(new FrameLayout.LayoutParams(this.menuWidth, LayoutParams.MATCH_PARENT));
        this.addView(this.menuFrame);
        
        LinearLayout subFrame = new LinearLayout(context);
        subFrame.setOrientation(LinearLayout.VERTICAL);
        subFrame.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.menuFrame.addView(subFrame);
        
        // The menu list scrolls vertically inside subFrame; weight 1 lets it fill the frame's
        // height.
        ScrollView menuScroll = new ScrollView(context);
        menuScroll.setVerticalScrollBarEnabled(false);
        menuScroll.setVerticalFadingEdgeEnabled(false);
        this.disableOverScroll(menuScroll);
        LinearLayout.LayoutParams subParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        subParams.weight = 1.0F;
        menuScroll.setLayoutParams(subParams);
        subFrame.addView(menuScroll);
        
        this.menuContainer = new LinearLayout(context);   
        this.menuContainer.setOrientation(LinearLayout.VERTICAL);
        this.menuContainer.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        menuScroll.addView(this.menuContainer);
        
        this.shadowView = new View(context);
        this.shadowView.setBackgroundColor(Color.TRANSPARENT);
        this.shadowView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        // Added after subFrame so this view lies over the whole menu; it starts transparent.
        this.menuFrame.addView(this.shadowView);
	}
	
	private void initContentPanel(final Context context)
	{
        this.mainScroll = new MenuScrollView(this);
        this.mainScroll.setHorizontalScrollBarEnabled(false);
        this.mainScroll.setHorizontalFadingEdgeEnabled(false);
        this.disableOverScroll(this.mainScroll);
        // The scroll view is exactly one screen wide, so only screenWidth of its wider child shows
        // at a time.
        this.mainScroll.setLayoutParams(new FrameLayout.LayoutParams(this.screenWidth,LayoutParams.MATCH_PARENT));
        this.addView(this.mainScroll);
        
        LinearLayout subPanel = new LinearLayout(context);
        // The row is screenWidth plus menuWidth wide, which gives exactly menuWidth of horizontal
        // scroll range.
        subPanel.setLayoutParams(new FrameLayout.LayoutParams(this.screenWidth+this.menuWidth,LayoutParams.MATCH_PARENT));
        this.mainScroll.addView(subPanel);
        
        FrameLayout shadow = new FrameLayout(this.getContext());
        shadow.setLayoutParams(new LinearLayout.LayoutParams(this.menuWidth,LayoutParams.MATCH_PARENT));
        subPanel.addView(shadow);

		ImageView shadowImg = new ImageView(context);
		shadowImg.setImageResource(this.config.shadowResource);
		shadowImg.setScaleType(ImageView.ScaleType.FIT_XY);
		FrameLayout.LayoutParams shadowParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// Right gravity puts the shadow image against the content panel's left edge.
		shadowParams.gravity = Gravity.RIGHT;
		shadowImg.setLayoutParams(shadowParams);
		shadow.addView(shadowImg);
		
		this.contentPanel = new MenuContentPanel(this, context);
        this.contentPanel.setBackgroundResource(this.config.contentBackground);
        LinearLayout.LayoutParams contentPanelParams = new LinearLayout.LayoutParams(this.screenWidth, LayoutParams.MATCH_PARENT);
        this.contentPanel.setLayoutParams(contentPanelParams);
        subPanel.addView(this.contentPanel);
	}
	
	/**
	 * Adds an item to the menu; a click on it closes the open menu.
	 */
	public void addMenuItem(final View item)
	{
		item.setOnClickListener(this.clickListener);
		item.setOnTouchListener(this.touchListener);
		// Items stack vertically in the order added.
		this.menuContainer.addView(item);
	}
	
	public void setContent(final View content)
	{
		// Only one content view is kept; any previous one is removed first.
		this.contentPanel.removeAllViews();
		this.contentPanel.addView(content);
	}
	
	public void setMenuStateListener(final MenuStateListener listener)
	{
		this.menuListener = listener;
	}
	
	public void open()
	{
		// isOpen is set and the listener is called at once, before the scroll animation completes,
		// and even when the menu was already open.
		this.isOpen = true;
		this.mainScroll.smoothScrollTo(0, 0);
		
		if(this.menuListener != null)
		{
			this.menuListener.onMenuStateChanged(this.isOpen);
		}
	}
	
	public void close()
	{
		this.isOpen = false;
		// Scrolling by menuWidth moves the shadow strip out of view and leaves the content panel
		// filling the screen.
		this.mainScroll.smoothScrollTo(this.menuWidth, 0);
		
		if(this.menuListener != null)
		{
			this.menuListener.onMenuStateChanged(this.isOpen);
		}
	}
	
	public boolean isOpen()
	{
		return isOpen;
	}
	
	int getMenuWidth()
	{
		return this.menuWidth;
	}
	
	int getCenterOffset()
	{
		return  this.centerOffset;
	}
	
	MenuConfig getConfig()
	{
		return this.config;
	}
	
	View getShadowView()
	{
		return this.shadowView;
	}
	
	/**
	 * 禁用系统默认的OverScroll属性,模拟关闭EdgeGlow的效果
	 * @param view
	 */
	private void disableOverScroll(final View view)
	{
		// setOverScrollMode is looked up by reflection; any failure, including a missing method,
		// is printed and ignored, and the view keeps its default over-scroll.
		int sdk = Build.VERSION.SDK_INT;
		
		if(sdk >= Build.VERSION_CODES.GINGERBREAD) //如果版本大于=9
		{
			try
			{
			    Method m = View.class.getMethod("setOverScrollMode"
			    		, new Class[]{Integer.TYPE});
			    
			    m.setAccessible(true);
			    
			    m.invoke(view, OVER_SCROLL_NEVER);
			}
			catch (Throwable te)
			{
				te.printStackTrace();
			}
		}
	}
}
