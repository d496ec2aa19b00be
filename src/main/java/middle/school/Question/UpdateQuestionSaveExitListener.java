package middle.school.Question;

import android.view.View;

class UpdateQuestionSaveExitListener implements View.OnClickListener {
    final UpdateQuestion_Activity activity;

    UpdateQuestionSaveExitListener(UpdateQuestion_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.startChecks(this.activity, this.activity.isMember);
        this.activity.finish();
    }
}
