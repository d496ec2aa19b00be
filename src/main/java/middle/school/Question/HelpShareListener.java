/*
 * Shares the activity's registerInfo through the OnekeyShare dialog, targeting the Wechat platform
 * silently. It sets ShareTwitterCustomizer as the content callback, turns QQ auth share support
 * off, and disables SSO during authorization.
 */
package middle.school.Question;

import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;

class HelpShareListener implements View.OnClickListener {

	final Help_Activity activity;

	HelpShareListener(final Help_Activity help_activity) {
		this.activity = help_activity;
	}

	@Override
	public void onClick(View view) {
		OnekeyShare oks = new OnekeyShare();

		oks.setText("我的机器码是：" + this.activity.registerInfo);
		oks.setSilent(true);
		oks.setShareContentCustomizeCallback(new ShareTwitterCustomizer());
		oks.setPlatform("Wechat");
		oks.setShareFromQQAuthSupport(false);
		oks.setDialogMode();
		oks.disableSSOWhenAuthorize();
		oks.show(this.activity);

	}
}
