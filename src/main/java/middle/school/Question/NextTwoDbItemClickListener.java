/*
 * Maps a tap on NextTwoActivity's question bank list to a database file name and opens it through
 * openQuestionBank.
 */
package middle.school.Question;

import android.view.View;
import android.widget.AdapterView;

class NextTwoDbItemClickListener implements AdapterView.OnItemClickListener {
    final NextTwoActivity activity;

    NextTwoDbItemClickListener(NextTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position n from 0 to 8 opens middleschool2_(n+1).db, e.g. position 2 opens
        // middleschool2_3.db. Other positions do nothing, so the list order must match these
        // files.
        switch(position) {
            case 0:
                this.activity.openQuestionBank("middleschool2_1.db");
                break;
            case 1:
                this.activity.openQuestionBank("middleschool2_2.db");
                break;
            case 2:
                this.activity.openQuestionBank("middleschool2_3.db");
                break;
            case 3:
                this.activity.openQuestionBank("middleschool2_4.db");
                break;
            case 4:
                this.activity.openQuestionBank("middleschool2_5.db");
                break;
            case 5:
                this.activity.openQuestionBank("middleschool2_6.db");
                break;
            case 6:
                this.activity.openQuestionBank("middleschool2_7.db");
                break;
            case 7:
                this.activity.openQuestionBank("middleschool2_8.db");
                break;
            case 8:
                // The last case needs no break because the switch ends here.
                this.activity.openQuestionBank("middleschool2_9.db");
        }

    }
}
