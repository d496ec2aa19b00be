/*
 * Opens the OnekeyShare panel to ask others about the random test's current question. When the
 * question has a nonzero answer count, the share carries a screenshot of the scroll view saved to
 * a file. Otherwise it carries text built from the question stem, adding the four option labels
 * for type codes below 3. Six platforms are hidden and a ShareTwitterCustomizer callback is
 * attached before the panel is shown.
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

class ShareQuestionListener2 implements View.OnClickListener {
    ShareQuestionListener2(RandomTestActivity activity) {
        this.activity = activity;
    }

    final RandomTestActivity activity;

    @Override
    public void onClick(View v) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("亲爱的同学，这道题我不会，麻烦你帮我看看？");
        //设置分享内容
        if (activity.currentQuestion.getAnswerCount() > 0) {
            // The image branch sets no text, and the text branch sets no image, so exactly one
            // kind of content goes out.
            oks.setImagePath(ImageHelper.saveBitmap(ImageHelper.captureView(activity.scrollView)));
        } else {
            // Types 1 and 2 are the ones ShowAnswerListener3 answers by checking options A to D,
            // so their option texts are added; higher codes send the stem alone.
            if (activity.currentQuestion.getIndex() < 3)
                oks.setText("亲爱的同学，考考你，这道题你会吗？\r\n" + activity.questionText.getText().toString() + "\r\n" + activity.optionA.getText().toString() + "\n" + activity.optionB.getText().toString() + "\r\n" +
                        activity.optionC.getText().toString() + "\n" + activity.optionD.getText().toString() + "\r\n更多题库请下载题库通：http://download.example/app");//内容

            else
                oks.setText("亲爱的同学，考考你，这道题你会吗？\r\n" + activity.questionText.getText().toString() + "\r\n更多题库请下载题库通：http://download.example/app");
        }
        oks.setSite("中学题库通");  //QZone分享完之后返回应用时提示框上显示的名称
        oks.setSilent(true);
        oks.setShareFromQQAuthSupport(false);//是否需要请求QQ分享相关权限
        ShareTwitterCustomizer shareTwitterCustomizer = new ShareTwitterCustomizer();
        oks.setShareContentCustomizeCallback(shareTwitterCustomizer);
        // These six platforms are left out of the panel; the remaining ones stay selectable.
        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(TencentWeibo.NAME);
        oks.addHiddenPlatform(QZone.NAME);
        oks.addHiddenPlatform(WechatMoments.NAME);
        oks.addHiddenPlatform(WechatFavorite.NAME);
        oks.addHiddenPlatform(Email.NAME);
        oks.show(activity);
    }
}
