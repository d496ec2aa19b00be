/*
 * Starts a customer-service chat from the test screen through the static
 * MiddleMainActivity.tencentAuth with a fixed greeting; a nonzero result shows a long toast with
 * the code.
 */
package middle.school.Question;

import android.view.View;
import android.widget.Toast;

class TestServiceListener implements View.OnClickListener {

	final MiddleTestActivity testActivity;

	TestServiceListener(final MiddleTestActivity test_activity) {
		this.testActivity = test_activity;
	}

	@Override
	public void onClick(View view) {

		int error = MiddleMainActivity.tencentAuth.startWPAConversation(this.testActivity, "1000000",
				"客服您好,我有问题想咨询下:");

		if (error != 0)
			Toast.makeText(this.testActivity,
					"抱歉，联系客服出现了错误~. error:" + error, Toast.LENGTH_LONG)
					.show();
	}
}
