/*
 * Builds a ShareSDK OnekeyShare for the question on screen and opens it on the paper. A question
 * with a positive answer count is shared as a screenshot of the scroll view saved to a file. Any
 * other question goes as plain text: the question, followed by the option texts for index types
 * below 3, and a download line. Six platforms are hidden from the menu, silent mode is on and
 * sharing through QQ auth is off.
 */
package middle.school.MajorAction;

import android.graphics.Bitmap;
import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.moments.WechatMoments;
import middle.school.Question.ShareTwitterCustomizer;

class ShareClickListener implements View.OnClickListener {
	final ChapterTestPaper paper;

	ShareClickListener(ChapterTestPaper paper) {
		this.paper = paper;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View view) {
		OnekeyShare oks = new OnekeyShare();
		oks.setTitle("亲爱的同学，这道题我不会，麻烦你帮我看看？");
		if (this.paper.currentQuestion.getAnswerCount() > 0) {
			Bitmap screenShot = ImageHelper.captureView(this.paper.scrollView);
			String path = ImageHelper.saveBitmap(screenShot);
			oks.setImagePath(path);
		} else {
			// For index below 3 the four option texts follow the question, with line breaks
			// alternating between \r\n and \n. Other types send the question text alone.
			if (this.paper.currentQuestion.getIndex() < 3)
				oks.setText("亲爱的同学，考考你，这道题你会吗？\r\n"
						+ this.paper.questionText.getText().toString()
						+ "\r\n"
						+ this.paper.optionA.getText().toString()
						+ "\n"
						+ this.paper.optionB.getText().toString()
						+ "\r\n"
						+ this.paper.optionC.getText().toString()
						+ "\n"
						+ this.paper.optionD.getText().toString()
						+ "\r\n更多题库请下载题库通：http://download.example/app");
			else
				oks.setText("亲爱的同学，考考你，这道题你会吗？\r\n"
						+ this.paper.questionText.getText().toString()
						+ "\r\n更多题库请下载题库通：http://download.example/app");
		}

		oks.setSite("中学题库通");
		oks.setSilent(true);
		oks.setShareFromQQAuthSupport(false);
		oks.setShareContentCustomizeCallback(new ShareTwitterCustomizer());
		oks.addHiddenPlatform(SinaWeibo.NAME);
		oks.addHiddenPlatform(TencentWeibo.NAME);
		oks.addHiddenPlatform(QZone.NAME);
		oks.addHiddenPlatform(WechatMoments.NAME);
		oks.addHiddenPlatform(WechatFavorite.NAME);
		oks.addHiddenPlatform(Email.NAME);
		oks.show(this.paper);
	}
}
