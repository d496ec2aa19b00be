/*
 * An ImageView that stores a border width and colour through plain getters and setters and reads a
 * text label from its XML attributes. The border values are only kept and returned here. The one-
 * and two-argument constructors pass null attributes and style 0 down to the three-argument one,
 * where the label is read.
 */
package middle.school.MajorAction;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import middle.school.Question.R;

public class CircleImageView extends ImageView {
	private float borderWidth = 0;
	private int borderColor = 0x00000000;
	private String label;

	public float getBorderWidth() {
		return borderWidth;
	}

	public void setBorderWidth(float borderWidth) {
		this.borderWidth = borderWidth;
	}

	public int getBorderColor() {
		return borderColor;
	}

	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
	}

	public String getLabel() {
		return this.label;
	}

	public CircleImageView(Context context) {
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (attrs != null) {
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
					R.styleable.CircleImageView);
			// The label stays null when the view is built without attributes.
			this.label = typedArray.getString(R.styleable.CircleImageView_name);
			// The typed array is recycled once the label has been read, as TypedArray requires.
			typedArray.recycle();
		}
	}
}
