/*
 * Opens UpdateQuestion_Activity from NextTwoActivity on click, storing the intent in the
 * activity's shared intent field and sending flag 0 as an extra.
 */
package middle.school.Question;

import android.content.Intent;
import android.view.View;

class NextTwoUpdateClickListener implements View.OnClickListener {
    final NextTwoActivity activity;

    NextTwoUpdateClickListener(NextTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.intent = new Intent(this.activity, UpdateQuestion_Activity.class);
        this.activity.intent.putExtra("flag", 0);
        this.activity.startActivity(this.activity.intent);
    }
}
