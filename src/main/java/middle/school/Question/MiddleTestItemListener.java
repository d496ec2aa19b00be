/*
 * Maps a tap in MiddleTestActivity's list to the question-bank database file that openTest loads.
 * Positions outside 0–10 do nothing.
 */
package middle.school.Question;

import android.view.View;
import android.widget.AdapterView;

class MiddleTestItemListener implements AdapterView.OnItemClickListener {

	final MiddleTestActivity activity;

	MiddleTestItemListener(MiddleTestActivity act) {
		activity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
			activity.openTest("middleschool4_1.db");
			break;
		case 1:
			activity.openTest("middleschool4_2.db");
			break;
		case 2:
			activity.openTest("middleschool4_3.db");
			break;
		// The order follows the list rows, not the file numbers. Position 3 opens file _10 and
		// position 5 opens _4.
		case 3:
			activity.openTest("middleschool4_10.db");
			break;
		case 4:
			activity.openTest("middleschool4_11.db");
			break;
		case 5:
			activity.openTest("middleschool4_4.db");
			break;
		case 6:
			activity.openTest("middleschool4_5.db");
			break;
		case 7:
			activity.openTest("middleschool4_6.db");
			break;
		case 8:
			activity.openTest("middleschool4_7.db");
			break;
		case 9:
			activity.openTest("middleschool4_8.db");
			break;
		case 10:
			activity.openTest("middleschool4_9.db");
			break;
		}

	}

}
