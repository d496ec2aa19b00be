/*
 * On click, reads the joke's title and body at that moment and shares them through OnekeyShare.
 * The text is the title, a CRLF, the body, and a closing download line, with the title also used
 * as the share title. The share is set silent with a ShareTwitterCustomizer callback, and the same
 * six platforms hidden by ShareWrongQuestionListener are hidden here.
 */
package middle.school.MajorAction;

import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.moments.WechatMoments;
import middle.school.Question.ShareTwitterCustomizer;

/**
 * 分享轻松一刻: shares the joke on screen as text through OnekeyShare.
 */
class ShareJokeListener implements View.OnClickListener {

	final RandomJokeActivity activity;

	ShareJokeListener(RandomJokeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		OnekeyShare oks = new OnekeyShare();
		oks.setTitle(this.activity.jokeTitle.getText().toString());
		oks.setText(this.activity.jokeTitle.getText().toString() + "\r\n"
				+ this.activity.jokeBody.getText().toString()
				+ "\r\n更多题库请下载题库通：http://download.example/app");
		oks.setSite("中学题库通");
		oks.setSilent(true);
		oks.setShareContentCustomizeCallback(new ShareTwitterCustomizer());
		// These platforms are left out of the share menu.
		oks.addHiddenPlatform(SinaWeibo.NAME);
		oks.addHiddenPlatform(TencentWeibo.NAME);
		oks.addHiddenPlatform(QZone.NAME);
		oks.addHiddenPlatform(WechatMoments.NAME);
		oks.addHiddenPlatform(WechatFavorite.NAME);
		oks.addHiddenPlatform(Email.NAME);
		// The activity is the context for the share UI, so the share is tied to this screen.
		oks.show(this.activity);
	}
}
