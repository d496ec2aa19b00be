/*
 * Asks the shared Tencent auth object in MiddleMainActivity to start a customer-service chat from
 * the test paper screen. If the call returns any non-zero code, a long toast shows that code.
 */
package middle.school.MajorAction;

import android.view.View;
import android.widget.Toast;

import middle.school.Question.MiddleMainActivity;

class CustomerServiceListener2 implements View.OnClickListener {
    final TypeSelectTestPaper host;

    CustomerServiceListener2(TypeSelectTestPaper paper){
        this.host = paper;
    }

    @Override
    public void onClick(View v) {
        int result;
        result = MiddleMainActivity.tencentAuth.startWPAConversation(host, "YOUR_CUSTOMER_SERVICE_ID", "客服您好,我有问题想咨询下:");
        if (result != 0) {
            Toast.makeText(host, "抱歉，联系客服出现了错误~. error:" + result,
                    Toast.LENGTH_LONG).show();
        }
    }
}
