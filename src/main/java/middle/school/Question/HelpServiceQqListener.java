/*
 * Opens a customer-service chat through the static MiddleMainActivity.tencentAuth with the
 * activity's registerInfo in the prefilled message; any nonzero return code appears in a long
 * toast.
 */
package middle.school.Question;

import android.view.View;
import android.widget.Toast;

class HelpServiceQqListener implements View.OnClickListener {

	final Help_Activity activity;

	HelpServiceQqListener(final Help_Activity help_activity) {
		this.activity = help_activity;
	}

	@Override
	public void onClick(View view) {

		int error = MiddleMainActivity.tencentAuth.startWPAConversation(this.activity, "1000000",
				"我的机器码是：" + this.activity.registerInfo);

		if (error != 0)
			Toast.makeText(this.activity,
					"抱歉，联系客服出现了错误~. error:" + error, Toast.LENGTH_LONG)
					.show();
	}
}
