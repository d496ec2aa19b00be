/*
 * Maps a tap in NextOneActivity's list to a database file for openQuestionBank. Position p opens
 * middleschool1_(p+1).db.
 */
package middle.school.Question;

import android.view.View;
import android.widget.AdapterView;

class NextOneItemListener implements AdapterView.OnItemClickListener {

	final NextOneActivity activity;

	NextOneItemListener(NextOneActivity act) {
		activity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		// For example, position 0 opens _1 and position 8 opens _9. Positions outside 0–8 are
		// ignored.
		case 0:
			activity.openQuestionBank("middleschool1_1.db");
			break;
		case 1:
			activity.openQuestionBank("middleschool1_2.db");
			break;
		case 2:
			activity.openQuestionBank("middleschool1_3.db");
			break;
		case 3:
			activity.openQuestionBank("middleschool1_4.db");
			break;
		
        case 4:
            activity.openQuestionBank("middleschool1_5.db");
            break;
            
        case 5:
            activity.openQuestionBank("middleschool1_6.db");
            break;
                
        case 6:
            activity.openQuestionBank("middleschool1_7.db");
            break;
                
        case 7:
            activity.openQuestionBank("middleschool1_8.db");
            break;            
        case 8:
            activity.openQuestionBank("middleschool1_9.db");
            break;
		}

	}

}
