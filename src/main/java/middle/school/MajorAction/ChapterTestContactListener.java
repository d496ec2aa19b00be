/*
 * Opens a customer-service chat from the chapter test screen and, when the chat call fails,
 * reports its result code to the user.
 */
package middle.school.MajorAction;

import android.view.View;
import android.widget.Toast;

import middle.school.Question.MiddleMainActivity;

class ChapterTestContactListener implements View.OnClickListener {

	final ChapterTestPaper paper;

	ChapterTestContactListener(ChapterTestPaper paper) {
		this.paper = paper;
	}

	public void onClick(View view) {
		int result = MiddleMainActivity.tencentAuth.startWPAConversation(this.paper, "YOUR_CUSTOMER_SERVICE_ID", "客服您好,我有问题想咨询下:");
		// Any non-zero return from startWPAConversation counts as failure, and the code is
		// appended to the long toast.
		if (result != 0) {
			Toast.makeText(this.paper, "抱歉，联系客服出现了错误~. error:" + result, Toast.LENGTH_LONG).show();
		}
	}
}
