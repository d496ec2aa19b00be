/*
 * Starts a customer-service chat through the static MiddleMainActivity.tencentAuth with a fixed
 * greeting as the message; a nonzero result is reported in a long toast with the error code.
 */
package middle.school.Question;

import android.view.View;
import android.widget.Toast;

class MainServiceListener implements View.OnClickListener {

	final MiddleMainActivity mainActivity;

	MainServiceListener(final MiddleMainActivity main_activity) {
		this.mainActivity = main_activity;
	}

	@Override
	public void onClick(View view) {

		int error = MiddleMainActivity.tencentAuth.startWPAConversation(this.mainActivity, "1000000",
				"客服您好,我有问题想咨询下:");

		if (error != 0)
			Toast.makeText(this.mainActivity,
					"抱歉，联系客服出现了错误~. error:" + error, Toast.LENGTH_LONG)
					.show();
	}
}
