/*
 * Starts a customer-service chat through the authentication object held by MiddleMainActivity,
 * sending a preset greeting. Any nonzero return code is shown to the user in a long toast with the
 * code.
 */
package middle.school.MajorAction;

import android.view.View;
import android.widget.Toast;

import middle.school.Question.MiddleMainActivity;

class ContactServiceListener implements View.OnClickListener {
    ContactServiceListener(SequentialTestActivity sequentialTestActivity) {
        this.activity = sequentialTestActivity;
    }

    final SequentialTestActivity activity;

    @Override
    public void onClick(View view) {
        int error = MiddleMainActivity.tencentAuth.startWPAConversation(activity, "YOUR_SERVICE_ACCOUNT", "客服您好,我有问题想咨询下:");

        // Zero is taken as success and shows nothing.
        if (error != 0) {
            // 错误提示
            Toast.makeText(activity, "抱歉，联系客服出现了错误~. error:" + error,
                    Toast.LENGTH_LONG).show();
        }

    }
}
