/*
 * Contact button of the random test screen: opens a customer-service conversation through
 * MiddleMainActivity.tencentAuth with a fixed opening message, and reports any failure code to the
 * user.
 */
package middle.school.MajorAction;

import android.view.View;
import android.widget.Toast;

import middle.school.Question.MiddleMainActivity;

class CustomerServiceListener implements View.OnClickListener {
    final RandomTestActivity activity;

    CustomerServiceListener(RandomTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int result = MiddleMainActivity.tencentAuth.startWPAConversation(activity, "YOUR_CUSTOMER_SERVICE_ID", "客服您好,我有问题想咨询下:");
        // 0 is success. Any other code is shown to the user in a long toast.
        if (result != 0) {
            Toast.makeText(activity, "抱歉，联系客服出现了错误~. error:" + result,
                    Toast.LENGTH_LONG).show();
        }
    }
}
