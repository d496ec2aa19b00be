/*
 * On click, passes the activity and its isMember flag to AppUtils.startChecks, then always
 * finishes the activity.
 */
package middle.school.Question;

import android.view.View;

class UpdateQuestionRegisterListener implements View.OnClickListener {
    final UpdateQuestion_Activity activity;

    UpdateQuestionRegisterListener(UpdateQuestion_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.startChecks(this.activity, this.activity.isMember);
        this.activity.finish();
    }
}
