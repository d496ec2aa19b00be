/*
 * Feedback button of the wrong-answer screen: starts the same customer-service conversation as the
 * random test screen's contact button, with the same fixed greeting.
 */
package middle.school.MajorAction;

import android.view.View;
import android.widget.Toast;

import middle.school.Question.MiddleMainActivity;

class FeedbackClickListener implements View.OnClickListener {

	final MyLossActivity activity;

	FeedbackClickListener(MyLossActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// A non-zero result is an error code, shown to the user in a long toast.
		int i = MiddleMainActivity.tencentAuth.startWPAConversation(this.activity,
				"YOUR_CUSTOMER_SERVICE_ID", "客服您好,我有问题想咨询下:");
		if (i != 0) {
			Toast.makeText(this.activity,
					"抱歉，联系客服出现了错误~. error:" + i, Toast.LENGTH_LONG).show();
		}
	}
}
