/*
 * Opens AboutUsActivity from NextTwoActivity on click. The intent is kept in the activity's intent
 * field, replacing any earlier one, and carries the extra flag set to 0.
 */
package middle.school.Question;

import android.content.Intent;
import android.view.View;

import middle.school.MajorAction.AboutUsActivity;

class NextTwoAboutClickListener implements View.OnClickListener {
    final NextTwoActivity activity;

    NextTwoAboutClickListener(NextTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.intent = new Intent(this.activity, AboutUsActivity.class);
        this.activity.intent.putExtra("flag", 0);
        this.activity.startActivity(this.activity.intent);
    }
}
