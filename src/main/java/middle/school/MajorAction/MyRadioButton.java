/*
 * A radio button whose icon is picked from an integer state every time it draws: 1 on, 2 off with
 * a black background, 3 a right mark, 4 an error mark. Any other value keeps the current icon.
 */
package middle.school.MajorAction;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RadioButton;

import middle.school.Question.R;

public class MyRadioButton extends RadioButton {
	
	public MyRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	int state = 0;
	int extra=0;
	@Override
	public boolean isChecked() {
		return super.isChecked();
	}

	@Override
	public void setButtonDrawable(int resid) {
		super.setButtonDrawable(resid);
	}

	public MyRadioButton(Context context) {
		super(context);
	}

	
	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		switch (state) {
		case 1:
			super.setButtonDrawable(R.drawable.btn_radio_on);
			break;
		case 2:
			
			super.setButtonDrawable(R.drawable.btn_radio_off);
			super.setBackgroundColor(Color.BLACK);
			break;
		case 3:
			super.setButtonDrawable(R.drawable.png_right);
			break;
		case 4:
			super.setButtonDrawable(R.drawable.png_error);
			break;
		}
		
	}

	/**
	 * Only stores the value; the new icon appears when the view next draws.
	 */
	public void setState(int state) {
		this.state = state;
	}

	

}
