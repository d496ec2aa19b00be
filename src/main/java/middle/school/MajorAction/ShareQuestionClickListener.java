/*
 * Builds and shows a OnekeyShare panel for the current exam question. A question with answerCount
 * above zero is shared as a screenshot of the scroll view. Otherwise text is shared: for indexes
 * below 3 the four option texts follow the stem, and for the rest only the stem is used. Six
 * platforms are hidden from the panel before it is shown.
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

class ShareQuestionClickListener implements
        View.OnClickListener {
    final SimulatingTestActivity activity;

    ShareQuestionClickListener(SimulatingTestActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("亲爱的同学，这道题我不会，麻烦你帮我看看？");
        if (activity.currentSubject.getAnswerCount() > 0) {
            // captureView renders the scroll view to a bitmap, and saveBitmap stores it and
            // returns the path that the panel attaches.
            String imagePath = ImageHelper.saveBitmap(ImageHelper
                    .captureView(activity.scrollView));
            oks.setImagePath(imagePath);

        } else if (activity.currentSubject.getIndex() < 3) {
            // For indexes below 3 each option gets its own CRLF line; e.g. index 1 sends the stem,
            // then the texts of A, B, C and D, then a download line.
            oks.setText("亲爱的同学，考考你，这道题你会吗？\r\n"
                    + activity.questionText.getText().toString() + "\r\n"
                    + activity.optionATextView.getText().toString() + "\r\n"
                    + activity.optionBTextView.getText().toString() + "\r\n"
                    + activity.optionCTextView.getText().toString() + "\r\n"
                    + activity.optionDTextView.getText().toString() + "\r\n"
                    + "\r\n更多题库请下载题库通：http://download.example/app");
        } else {
            // For the other indexes only the stem and the download line are sent.
            oks.setText("亲爱的同学，考考你，这道题你会吗？\r\n"
                    + activity.questionText.getText().toString()
                    + "\r\n更多题库请下载题库通：http://download.example/app");
        }
        oks.setSite("中学题库通");
        oks.setSilent(true);
        oks.setShareContentCustomizeCallback(new ShareTwitterCustomizer());

        // 设置自动隐藏平台列表中的指定平台
        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(TencentWeibo.NAME);
        oks.addHiddenPlatform(QZone.NAME);
        oks.addHiddenPlatform(WechatMoments.NAME);
        oks.addHiddenPlatform(WechatFavorite.NAME);
        oks.addHiddenPlatform(Email.NAME);
        // show is called last, after every field and hidden platform has been set.
        oks.show(activity);

    }

}
