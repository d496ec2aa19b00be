/*
 * On click, builds a silent OnekeyShare with a fixed title and picks the content by the current
 * question. A question with any answers is shared as a screenshot of scrollView, with no text set.
 * Otherwise the text is built from questionText alone, or from questionText plus the four option
 * labels when getIndex is below 3. The same six platforms are then hidden as in ShareJokeListener,
 * and the share menu is shown.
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
 * Shares the current wrong-answer question through OnekeyShare.
 */
class ShareWrongQuestionListener implements View.OnClickListener {

	final MyLossActivity activity;

	ShareWrongQuestionListener(MyLossActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		OnekeyShare oks = new OnekeyShare();
		oks.setTitle("亲爱的同学，这道题我不会，麻烦你帮我看看？");
		// Questions with answers share a screenshot of the scroll view instead of text.
		if (this.activity.currentQuestion.getAnswerCount() > 0)
			oks.setImagePath(ImageHelper.saveBitmap(ImageHelper.captureView(this.activity.scrollView)));
		else if (this.activity.currentQuestion.getIndex() < 3)
			oks.setText("亲爱的同学，考考你，这道题你会吗？\r\n"
					+ this.activity.questionText.getText().toString()
					+ "\r\n" + this.activity.optionA.getText().toString()
					+ "\n" + this.activity.optionB.getText().toString()
					+ "\r\n" + this.activity.optionC.getText().toString()
					+ "\n" + this.activity.optionD.getText().toString()
					+ "\r\n更多题库请下载题库通：http://download.example/app");
		else
			oks.setText("亲爱的同学，考考你，这道题你会吗？\r\n"
					+ this.activity.questionText.getText().toString()
					+ "\r\n更多题库请下载题库通：http://download.example/app");
		// These settings run after every branch, so the site, silent mode, customizer and hidden
		// platforms are the same whether an image or text is shared.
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
		oks.show(this.activity);
	}
}
