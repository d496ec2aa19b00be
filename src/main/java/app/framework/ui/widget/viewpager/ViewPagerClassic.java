/*
 * Lays out its children side by side as full-width pages and lets the user swipe or use left and
 * right focus keys to move between them. Touch events flow from onInterceptTouchEvent and
 * onTouchEvent into determineDrag and performDrag, which scroll the view directly. On release,
 * scrollToPage starts a Scroller animation that computeScroll drives frame by frame. Only when
 * that animation ends does computeScroll settle currentPage and notify the PageChangeListener.
 * Paging runs only after setOnPageChangeListener has supplied a listener; without one, measuring,
 * drawing and focus moves use the ViewGroup defaults, and the layout, touch and scroll paths do
 * nothing.
 */
package app.framework.ui.widget.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import m.framework.utils.DisplayUtil;

public class ViewPagerClassic extends ViewGroup
{
	// 正常状态：不处于滚动操作
	private final static int DRAG_STATE_NONE = 0;
	// 拖动状态：处于慢速拖动或准备拖动操作
	private final static int DRAG_STATE_DRAG = 1;
		
	/**
	 * Animates settle and fling scrolls; computeScroll reads its position each frame.
	 */
	private Scroller scroller;
	/**
	 * Becomes DRAG_STATE_DRAG once horizontal movement passes touchSlop, or on a touch-down that
	 * lands while a page is still animating, and returns to NONE on up or cancel.
	 */
	private int dragState = DRAG_STATE_NONE;
	private int maxFlingVelocity;
	private int touchSlop;
	/**
	 * Once a drag starts, this holds the X of the last processed move event, not the touch-down
	 * point, so each performDrag scrolls by the change since the previous event.
	 */
	private float downX;
	private float downY;
	/**
	 * Updated only when a scroll animation finishes, so during a drag or settle it still names the
	 * page the gesture started from.
	 */
	private int currentPage;
	/**
	 * Obtained lazily by whichever touch method runs first, then recycled and nulled on up or
	 * cancel.
	 */
	private VelocityTracker velocityTracker;
	private PageChangeListener pageChangeListener;
	
	public ViewPagerClassic(final Context context, final AttributeSet attrs)
	{
		this(context, attrs, 0);
	}
	
	public ViewPagerClassic(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
		
		this.init(context);
	}
	
	private void init(final Context ctx)
	{
		this.scroller = new Scroller(this.getContext(), new PageScrollInterpolator(this));
		
		ViewConfiguration configuration = ViewConfiguration.get(ctx);
		// touchSlop is the distance in pixels a finger must travel before a move counts as a drag;
		// maxFlingVelocity caps the release velocity read in onTouchEvent.
		this.touchSlop = configuration.getScaledTouchSlop();
		this.maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
	}

	@Override
	public void computeScroll()
	{
		if(this.pageChangeListener != null)
    	{
            // While the animation runs, each frame jumps to the scroller's current position, and
            // postInvalidate schedules another draw, which calls computeScroll again.
            if(this.scroller.computeScrollOffset())
            {
            	this.scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
            	this.postInvalidate();
            }
            else
            {
            	// After the animation has finished, the page is derived from the final offset.
            	// This branch runs on every later computeScroll too, but the listener fires only
            	// if the page actually changed.
            	int prePage = this.currentPage;
            	
            	// 根据当前X轴滚动偏移值和页面宽度得到当前页面索引值
            	int scrollX = this.scroller.getCurrX();
            	int pageWidth = this.getWidth();
            	
            	int pageIndex = scrollX/pageWidth;
            	// Rounds to the nearest page and clamps into 0..childCount-1: with a width of 1080
            	// and scrollX 1700, 1700/1080 is 1 with remainder 620, which exceeds 540, so the
            	// page becomes 2.
            	this.currentPage = Math.max(0, Math.min(scrollX%pageWidth>pageWidth/2?pageIndex+1:pageIndex, getChildCount() - 1));
            	
            	if ((prePage != this.currentPage) && (this.pageChangeListener != null))
            	{
            		this.pageChangeListener.onPageChanged(this.currentPage, prePage);
            	}
            }
    	}
	}

	@Override
	protected void dispatchDraw(final Canvas canvas)
	{
		// Only the current page and its immediate neighbours are drawn, which covers what can be
		// visible while dragging between two pages.
		if((this.pageChangeListener != null) && (getChildCount() > 0))
		{
		   	long drawingTime = this.getDrawingTime();
		   	
		   	//首先绘制前一页面
		   	if(this.currentPage>0)
		   	{
		   		drawChild(canvas, getChildAt(this.currentPage-1), drawingTime);
		   	}
		   	
		   	//然后绘制当前页面
		   	drawChild(canvas, getChildAt(this.currentPage), drawingTime);
		   	
		   	//最后绘制后一页面
		   	if(this.currentPage<(this.getChildCount()-1))
		   	{
		   		drawChild(canvas, getChildAt(this.currentPage + 1), drawingTime);
		   	}
		}
		else
		{
			super.dispatchDraw(canvas);
		}
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
	{
		if(this.pageChangeListener != null)
		{
			int childCount = this.getChildCount();
			// Each child gets an exact width equal to DisplayUtil's screen width, whatever spec
			// the parent passed.
			int width = MeasureSpec.makeMeasureSpec(DisplayUtil.getScreenWidth(this.getContext()), MeasureSpec.EXACTLY);
	        int maxHeight = 0;
	        for(int i=0;i<childCount;i++)
	        {
	        	View child = this.getChildAt(i);
	        	// A height spec of 0 is UNSPECIFIED mode, so each child reports its natural height
	        	// in this first pass.
	        	child.measure(width, 0);
	        	int height = child.getMeasuredHeight();
	            
	        	if(height > maxHeight)
	        	{
	                maxHeight = height;
	            }
	        }
	        
	        // The pager takes the tallest child's height, and the second pass re-measures every
	        // child at that exact height so all pages are the same size.
	        int heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
	        super.onMeasure(width, heightSpec);
	        
	        for(int i=0;i<childCount;i++)
	        {
	        	View child = this.getChildAt(i);
	        	child.measure(width, heightSpec);
	        }
		}
		else
		{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		if(this.pageChangeListener != null)
		{
			int width = r - l;
	        int height = b - t;
	        
	        int position = 0;
	        int childCount = this.getChildCount();
	        for(int i=0;i<childCount;i++)
	        {
	        	View child = this.getChildAt(i);
	        	if(child.getVisibility() != GONE)
	        	{
	        		// Pages are placed edge to edge, each as wide as the pager; with width 1080
	        		// the third placed child starts at x 2160. GONE children take no slot.
	        		child.layout(position, 0, position+width, height);
	                position += width;
	            }
	        }
		}
	}

	@Override
	public boolean dispatchUnhandledMove(final View focused, final int direction)
	{
		boolean handled = true;
		
		if(this.pageChangeListener == null)
		{
			handled = super.dispatchUnhandledMove(focused, direction);
		}
		else
		{
			// 当方向键布局变换为左方向时，判断当前页面索引并排除首个页面的滚动操作
	        if(direction == View.FOCUS_LEFT)
	        {
	            if(this.currentPage > 0)
	            {
	            	this.setCurrentItem(this.currentPage-1);
	            	return handled;
	            }
	        }
	        else if(direction == View.FOCUS_RIGHT)
	        {
	        	// 当布局变换为右方向时，判断当前页面索引并排除末尾页面的滚动操作
	            if(this.currentPage<(this.getChildCount()-1))
	            {
	            	this.setCurrentItem(this.currentPage+1);
	            	return handled;
	            }
	        }
	        
	        // Reached when a left or right move would go past the first or last page, or for other
	        // directions; the default focus search then handles it.
	        handled = super.dispatchUnhandledMove(focused, direction);
		}
		
        return handled;
	}

	@Override
	public boolean onInterceptTouchEvent(final MotionEvent event)
	{
		// With no page change listener the pager does not page (see onTouchEvent), so it takes
		// no gesture from its children.
		boolean handled = (this.pageChangeListener != null);
		
		int action = event.getAction();
		// While a drag is already under way, move events skip this block and the method keeps
		// returning true, so the pager goes on owning the gesture.
		if((action != MotionEvent.ACTION_MOVE) || (this.dragState == DRAG_STATE_NONE))
		{
			if(this.velocityTracker == null)
	        {
	        	this.velocityTracker = VelocityTracker.obtain();
	        }
			this.velocityTracker.addMovement(event);
			
			switch (action)
			{
				case MotionEvent.ACTION_DOWN:
				{
					float x = event.getX();
					float y = event.getY();
					this.downX = x;
					this.downY = y;
					// A touch-down while a scroll animation is still running starts a drag at
					// once, letting the user catch a moving page.
					this.dragState = this.scroller.isFinished() ? DRAG_STATE_NONE : DRAG_STATE_DRAG;
					break;
				}
	        
				case MotionEvent.ACTION_MOVE:
				{	
					this.determineDrag(event);
				    break;
				}
	        
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
				{
					// 释放用于拖动ViewPager操作的跟踪器
	                if(this.velocityTracker != null)
	                {
	                	this.velocityTracker.recycle();
	                    this.velocityTracker = null;
	                }
	                
	                this.dragState = DRAG_STATE_NONE;
					break;
				}
			}
			
			// Children keep the gesture until a drag has begun.
			handled = (this.dragState == DRAG_STATE_NONE? false:handled);
		}
		
		return handled;
	}
	
	/**
	 * Starts a drag only when horizontal travel from downX exceeds touchSlop; vertical travel
	 * beyond the slop alone leaves the state unchanged, so vertical gestures stay with the
	 * children. Resetting downX to the current X makes the first scroll step start here instead of
	 * jumping by the slop distance.
	 */
	private void determineDrag(final MotionEvent event)
	{
		final float x = event.getX();
		final float y = event.getY();
		final int xDiff = (int) Math.abs(x - this.downX);
		final int yDiff = (int) Math.abs(y - this.downY);
		final boolean canXDrag = (xDiff > this.touchSlop);
		final boolean canYDrag = (yDiff > this.touchSlop);
	
		if (canXDrag || canYDrag)
		{
			if (canXDrag)
			{
				this.dragState = DRAG_STATE_DRAG;
				this.downX = x;
			}
		}
	}
	
	@Override
	public boolean onTouchEvent(final MotionEvent event)
	{
		// Once a listener is set, every event is reported as handled, so the pager consumes all
		// touches that reach it; otherwise it returns false.
		boolean handled = false;
		
		if(this.pageChangeListener != null)
		{
			if (this.velocityTracker == null)
			{
				this.velocityTracker = VelocityTracker.obtain();
			}
			this.velocityTracker.addMovement(event);
			final int action = event.getAction();
			final float x = event.getX();
			
			switch (action)
			{
				case MotionEvent.ACTION_DOWN:
				{
					if(this.dragState != DRAG_STATE_NONE)
					{
						// Stops a running animation so the finger takes over the page where it
						// currently sits.
						if(!this.scroller.isFinished())
						{
							this.scroller.abortAnimation();
						}
						
						this.downX = x;
					}
					break;
				}
				case MotionEvent.ACTION_MOVE:
				{
					if(this.dragState == DRAG_STATE_DRAG)
					{
						this.performDrag(event);
					}
					else if(this.onInterceptTouchEvent(event))
			        {
			            if(this.dragState == DRAG_STATE_DRAG)
			            {
			            	this.performDrag(event);
			            }
			        }
					break;
				}
	        
				case MotionEvent.ACTION_CANCEL:
				{
	                this.dragState = DRAG_STATE_NONE;
					break;
				}
				
				case MotionEvent.ACTION_UP:
				{
					if (this.dragState == DRAG_STATE_DRAG)
					{
						final VelocityTracker velocityTracker = this.velocityTracker;
						// Velocity is in pixels per second, capped at maxFlingVelocity; a positive
						// value means the finger moved right.
						velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
						int velocityX = (int) velocityTracker.getXVelocity();
						
						// A release faster than 500 pixels per second turns exactly one page, if
						// one exists in that direction; slower releases settle to the nearest
						// page.
						if ((velocityX > 500) && (this.currentPage > 0))
						{
							// 执行前一页面的快速滚动操作
							this.setCurrentItem(this.currentPage - 1);
						}
						else if ((velocityX < -500) && (this.currentPage < (this.getChildCount() - 1)))
						{
							// 执行后一页面的快速滚动操作
							this.setCurrentItem(this.currentPage + 1);
						}
						else
						{
							// 计算拖动结束时的滚动值,并根据当前X轴滚动偏移值和页面宽度得到当前页面索引值
		                    final int width = this.getWidth();
		                    // Nearest page from the current offset: with width 1080 and scrollX
		                    // 600, (600 + 540) / 1080 gives page 1.
		                    this.setCurrentItem((this.getScrollX() + (width / 2)) / width);
						}

						// 释放用于拖动ViewPager操作的跟踪器
						if (this.velocityTracker != null)
						{
							this.velocityTracker.recycle();
							this.velocityTracker = null;
						}
					}
					
	                this.dragState = DRAG_STATE_NONE;
					break;
				}
			}
			
			handled = true;
		}
		
		return handled;
	}
	
	/**
	 * dx is the previous X minus the current X, so moving the finger left gives a positive dx and
	 * scrolls toward later pages. Leftward scrolls are clamped so scrollX stays at or above 0.
	 * Rightward scrolls are clamped so the last child's right edge stays at or beyond the pager's
	 * right edge.
	 */
	private void performDrag(final MotionEvent event)
	{
		if(this.pageChangeListener != null)
		{
			final float x = event.getX();
	        final int dx = (int) (this.downX - x);
	        this.downX = x;
	        
	        if(dx<0)
	        {
	            if(getScrollX()>0)
	            {
	                this.scrollBy(Math.max(-getScrollX(), dx), 0);
	            }
	        }
	        else if(dx>0)
	        {
	        	int childCount = this.getChildCount();
	        	if(childCount != 0)
	            {
	        		View child = this.getChildAt(childCount-1);
	                // With three 1080-wide pages, scrollX 2000 and width 1080, 3240 - 2000 - 1080
	                // leaves 160 pixels to scroll.
	                final int availableToScroll = (child.getRight()) - getScrollX() - getWidth();
	                if(availableToScroll>0)
	                {
	                	this.scrollBy(Math.min(availableToScroll, dx), 0);
	                }
	            }
	        }
		}
	}
	
	public void setOnPageChangeListener(final PageChangeListener listener)
	{
		this.pageChangeListener = listener;
	}
	
	/**
	 * Animates to the given page; currentPage and the listener update only when that animation
	 * ends in computeScroll, which also clamps currentPage into range.
	 */
	public void setCurrentItem(int item)
	{
		this.scrollToPage(item, false);
	}
	
	private void scrollToPage(final int whichPage, final boolean immediate)
	{
		// 切换页面时，若当前页面持有焦点则先清除焦点
	    final boolean changingPages = (whichPage != this.currentPage);
	    
		View focusedFrame = this.getFocusedChild();
	    // Focus is cleared only when leaving a page that holds it, so it does not stay on a view
	    // that scrolls off screen.
	    if((focusedFrame != null) && changingPages && (focusedFrame == this.getChildAt(this.currentPage)))
	    {
	    	focusedFrame.clearFocus();
	    }
        
        int newX = whichPage * this.getWidth();
        final int delta = newX - this.getScrollX();
        // The duration in milliseconds is half the distance, e.g. 540 ms for a full 1080-pixel
        // page; immediate gives 0, which still completes through computeScroll.
        this.scroller.startScroll(this.getScrollX(), 0, delta, 0, immediate?0:(Math.abs(delta)/2));

        // 重绘ViewPager组件
        this.invalidate();
	}
}
