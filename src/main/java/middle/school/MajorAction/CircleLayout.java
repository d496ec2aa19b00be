/*
 * Custom ViewGroup that places every child on one circle and tracks a single selected child. Each
 * child added through addView gets one shared click listener that routes to tap, which either
 * reports a click on the already selected child or selects a new one and, when allowed, rotates
 * the ring by rewriting angle and requesting a layout. onLayout derives every child's position
 * from angle and the child count, and onDraw paints the optional background drawable in the
 * centred square.
 */
package middle.school.MajorAction;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import middle.school.Question.R;

/**
 * Lays its children out evenly on a circle, the first one at firstChildPosition (an angle in
 * degrees: East 0, South 90, West 180, North 270). A tap on a child selects it and, when
 * rotateToCenter and isRotating are both set, turns the circle until it sits at
 * firstChildPosition; a tap on the selected child clicks it. The name passed to the listeners is
 * the child's CircleImageView label.
 */
public class CircleLayout extends ViewGroup {

	/**
	 * Called when a tap selects a child that was not selected before; position is the child's
	 * index in this group.
	 */
	public interface OnItemSelectedListener {
		void onItemSelected(View view, int position, long id, String name);
	}

	/**
	 * Called when a tap lands on the child that is already selected; no rotation happens then.
	 */
	public interface OnItemClickListener {
		void onItemClick(View view, int position, long id, String name);
	}

	private OnItemSelectedListener onItemSelectedListener;
	private OnItemClickListener onItemClickListener;
	/**
	 * Null when the attribute is absent; drawing is then switched off and onDraw returns at once.
	 */
	private final Drawable circleBackground;
	private final float firstChildPosition;
	private final boolean rotateToCenter, isRotating;
	/** Angle of the first child; the others follow clockwise. */
	private float angle;
	/**
	 * Null until the first tap, so the first tap on any child always selects it rather than
	 * clicking it.
	 */
	private View selectedView;

	/**
	 * One listener instance is shared by all children; the tapped view arrives as the argument and
	 * its position is looked up by index.
	 */
	private final OnClickListener childClickListener = new OnClickListener() {
		public void onClick(View child) {
			tap(child);
		}
	};

	public CircleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Circle);
		circleBackground = a.getDrawable(R.styleable.Circle_circleBackground);
		// Defaults when the attributes are absent: first child at 270 (North), with both rotation
		// flags on.
		firstChildPosition = a.getInt(R.styleable.Circle_firstChildPosition, 270);
		rotateToCenter = a.getBoolean(R.styleable.Circle_rotateToCenter, true);
		isRotating = a.getBoolean(R.styleable.Circle_isRotating, true);
		a.recycle();
		angle = firstChildPosition;
		// A ViewGroup skips onDraw unless this flag is cleared, so drawing is enabled only when
		// there is a background to paint.
		setWillNotDraw(circleBackground == null);
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.onItemSelectedListener = listener;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}

	@Override
	public void addView(View child, int index, LayoutParams params) {
		super.addView(child, index, params);
		// ViewGroup routes its other addView overloads and XML inflation through this one, so
		// every child gets the listener; any click listener the child already had is replaced.
		child.setOnClickListener(childClickListener);
	}

	private void tap(View child) {
		int position = indexOfChild(child);
		// Only CircleImageView children carry a name; any other view reports null to the
		// listeners.
		String name = child instanceof CircleImageView ? ((CircleImageView) child).getLabel() : null;
		if (child == selectedView) {
			if (onItemClickListener != null)
				onItemClickListener.onItemClick(child, position, child.getId(), name);
			return;
		}
		selectedView = child;
		if (rotateToCenter && isRotating) {
			// Rotates so the tapped child lands at firstChildPosition: with 270, 6 children and
			// position 2, angle = 270 - 2*60 = 150, and onLayout then places child 2 at 150 + 120
			// = 270.
			angle = firstChildPosition - position * 360f / getChildCount();
			requestLayout();
		}
		if (onItemSelectedListener != null)
			onItemSelectedListener.onItemSelected(child, position, child.getId(), name);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Children are measured with this view's own specs; the view then takes the spec size, or
		// its suggested minimum when the spec is unspecified.
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// childSize becomes the largest measured width or height over all children, which shrinks
		// the radius so no child crosses the edge.
		int width = r - l, height = b - t, count = getChildCount(), childSize = 0;
		for (int i = 0; i < count; i++)
			childSize = Math.max(childSize, Math.max(getChildAt(i).getMeasuredWidth(),
					getChildAt(i).getMeasuredHeight()));
		// The children stay inside the circle drawn in the square centred in this view.
		float radius = (Math.min(width, height) - childSize) / 2f;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			// Children sit 360/count degrees apart from angle, clockwise because screen y grows
			// downward: with 4 children and angle 270 they land at 270, 360, 450 and 540, i.e.
			// North, East, South, West.
			double radians = Math.toRadians(angle + i * 360f / count);
			// Half the child's measured size is subtracted, so the child's centre, not its corner,
			// sits on the circle.
			int x = (int) (width / 2f + radius * Math.cos(radians)) - child.getMeasuredWidth() / 2;
			int y = (int) (height / 2f + radius * Math.sin(radians)) - child.getMeasuredHeight() / 2;
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (circleBackground == null)
			return;
		// The background is fitted to the largest centred square, the same square the children are
		// laid out in.
		int size = Math.min(getWidth(), getHeight());
		circleBackground.setBounds((getWidth() - size) / 2, (getHeight() - size) / 2,
				(getWidth() + size) / 2, (getHeight() + size) / 2);
		circleBackground.draw(canvas);
	}
}
