/*
 * Builds and shows a OnekeyShare panel for the current question of the type-select paper, in the
 * same way as the exam screen's share listener. A question with answerCount above zero is shared
 * as a screenshot. Otherwise the stem is shared, with the options added for indexes below 3, or
 * alone for the rest. Six platforms are hidden before the panel is shown.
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

class TypeSelectShareListener implements
        View.OnClickListener {
    final TypeSelectTestPaper paper;

    TypeSelectShareListener(TypeSelectTestPaper paper) {
        this.paper = paper;
    }

    public void onClick(View view) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("亲爱的同学，这道题我不会，麻烦你帮我看看？");
        if (paper.currentQuestion.getAnswerCount() > 0) {
            // The scroll view is captured to a bitmap and saved, and the returned path is the
            // image that the panel attaches.
            String imagePath = ImageHelper.saveBitmap(ImageHelper
                    .captureView(paper.scrollView));
            oks.setImagePath(imagePath);
        } else if (paper.currentQuestion.getIndex() < 3) {
            // Options A and C end with a bare LF, while the stem and option B end with CRLF.
            oks.setText("亲爱的同学，考考你，这道题你会吗？\r\n"
                    + paper.questionText.getText().toString() + "\r\n"
                    + paper.optionA.getText().toString() + "\n"
                    + paper.optionB.getText().toString() + "\r\n"
                    + paper.optionC.getText().toString() + "\n"
                    + paper.optionD.getText().toString()
                    + "\r\n更多题库请下载题库通：http://download.example/app");
        } else {
            oks.setText("亲爱的同学，考考你，这道题你会吗？\r\n"
                    + paper.questionText.getText().toString()
                    + "\r\n更多题库请下载题库通：http://download.example/app");
        }
        oks.setSite("中学题库通");
        oks.setSilent(true);
        // Unlike the exam screen's share listener, this one switches off QQ auth support for
        // sharing.
        oks.setShareFromQQAuthSupport(false);
        oks.setShareContentCustomizeCallback(new ShareTwitterCustomizer());

        // 设置自动隐藏平台列表中的指定平台
        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(TencentWeibo.NAME);
        oks.addHiddenPlatform(QZone.NAME);
        oks.addHiddenPlatform(WechatMoments.NAME);
        oks.addHiddenPlatform(WechatFavorite.NAME);
        oks.addHiddenPlatform(Email.NAME);
        // show is called last, after every field and hidden platform has been set.
        oks.show(paper);

    }
}
