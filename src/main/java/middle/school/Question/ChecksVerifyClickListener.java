/*
 * Starts the online check on click, showing the progress dialog first so it is already up while
 * startNetCheck runs.
 */
package middle.school.Question;

import android.view.View;

class ChecksVerifyClickListener implements View.OnClickListener {
    final Checks_Activity activity;

    ChecksVerifyClickListener(Checks_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showProgress("正在网络验证中，请等待........");
        this.activity.startNetCheck();
    }
}
