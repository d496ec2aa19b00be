/*
 * Routes taps on MiddleMainActivity's list to one of four screens by position, passing the
 * position as the flag extra, so position 3 opens MiddleTestActivity with flag 3.
 */
package middle.school.Question;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MainItemClickListener implements AdapterView.OnItemClickListener {

	final MiddleMainActivity mainActivity;

	MainItemClickListener(final MiddleMainActivity main_activity) {
		this.mainActivity = main_activity;
	}

	@Override
	public void onItemClick(final AdapterView parent, final View view,
			final int position, final long id) {
		
		// Positions 0 and 2 store their intent in mainActivity.intent while 1 and 3 use locals, so
		// after a tap on 1 or 3 that field keeps the previous intent; other positions do nothing.
		switch (position) {
		case 0:
			this.mainActivity.intent = new Intent(this.mainActivity, NextOneActivity.class);
			this.mainActivity.intent.putExtra("flag", 0);
			this.mainActivity.startActivity(this.mainActivity.intent);
			break;
		case 1:
			Intent intent = new Intent(this.mainActivity, NextTwoActivity.class);
			intent.putExtra("flag", 1);
			this.mainActivity.startActivity(intent);
			break;
		case 2:
			this.mainActivity.intent = new Intent(this.mainActivity, NextThreeActivity.class);
			this.mainActivity.intent.putExtra("flag", 2);
			this.mainActivity.startActivity(this.mainActivity.intent);
			break;
		case 3:
			Intent intent2 = new Intent(this.mainActivity, MiddleTestActivity.class);
			intent2.putExtra("flag", 3);
			this.mainActivity.startActivity(intent2);
			break;
		default:
			break;
		}
	}
}
