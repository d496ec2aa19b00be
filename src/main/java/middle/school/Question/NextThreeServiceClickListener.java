/*
 * Opens a customer service chat through the static auth object on MiddleMainActivity, passing a
 * service id and a preset greeting.
 */
package middle.school.Question;

import android.view.View;
import android.widget.Toast;

class NextThreeServiceClickListener implements View.OnClickListener {
    final NextThreeActivity activity;

    NextThreeServiceClickListener(NextThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String serviceId = "YOUR_SERVICE_ID";
        String greeting = "客服您好,我有问题想咨询下:";
        int result = MiddleMainActivity.tencentAuth.startWPAConversation(this.activity, serviceId, greeting);
        // Any nonzero return is treated as failure and shown in a long toast with the code
        // appended.
        if(0 != result) {
            Toast.makeText(this.activity, "抱歉，联系客服出现了错误~. error:" + result, Toast.LENGTH_LONG).show();
        }

    }
}
