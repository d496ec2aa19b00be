/*
 * Starts a customer-service chat through the shared auth object held statically by
 * MiddleMainActivity. Any nonzero return code is shown in a long toast.
 */
package middle.school.Question;

import android.view.View;
import android.widget.Toast;

class NextOneServiceListener implements View.OnClickListener{
	final NextOneActivity activity;
	NextOneServiceListener(NextOneActivity act){
		activity = act;
	}
	@Override
	public void onClick(View v) {
		
		int error = MiddleMainActivity.tencentAuth.startWPAConversation(activity, "CUSTOMER_SERVICE_ID","客服您好,我有问题想咨询下:");
		if(error != 0){
			Toast.makeText(activity, "抱歉，联系客服出现了错误~. error:"+ error, Toast.LENGTH_LONG).show();
		}
	}

}
