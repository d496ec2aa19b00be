/*
 * Builds a one-key share of the chapter pager's current question and shows it in dialog mode. When
 * getAnswerCount() is above zero, a screenshot of the scroll view is shared as an image.
 * Otherwise, questions with index below 3 send the title and four option texts as text, and other
 * questions send the title only. Six platforms are hidden, QQ auth support and SSO are turned off,
 * and a ShareTwitterCustomizer is set before showing.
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

class ShareQuestionListener3 implements View.OnClickListener {
    final ChapterSelectTestPager host;

    ShareQuestionListener3(ChapterSelectTestPager pager){
        this.host = pager;
    }

    @Override
    public void onClick(View v) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("亲爱的同学，这道题我不会，麻烦你帮我看看？");
        // In this branch no text is set, so the share carries the fixed title plus the saved
        // screenshot path.
        if(host.currentQuestion.getAnswerCount()>0) {
            Bitmap bitmap = ImageHelper.captureView(host.scrollView);
            String path = ImageHelper.saveBitmap(bitmap);
            oks.setImagePath(path);
        }else if(host.currentQuestion.getIndex()<3){
            oks.setText("亲爱的同学，考考你，这道题你会吗？\r\n"+host.questionTitle.getText().toString()+"\r\n"
                    +host.optionTextA.getText().toString()+"\r\n"
                    +host.optionTextB.getText().toString()+"\r\n"
                    +host.optionTextC.getText().toString()+"\r\n"
                    +host.optionTextD.getText().toString()+"\r\n"
                    +"\r\n"+"更多题库请下载题库通：http://download.example/app");

        }else{
            oks.setText("亲爱的同学，考考你，这道题你会吗？\r\n"+host.questionTitle.getText().toString()
                    +"\r\n"+"更多题库请下载题库通：http://download.example/app");
        }
        oks.setSite("中学题库通");

        oks.setSilent(true);
        oks.setShareContentCustomizeCallback(new ShareTwitterCustomizer());
        // Each addHiddenPlatform call removes that platform from the list the share dialog offers.
        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(TencentWeibo.NAME);
        oks.addHiddenPlatform(QZone.NAME);
        oks.addHiddenPlatform(WechatMoments.NAME);
        oks.addHiddenPlatform(WechatFavorite.NAME);
        oks.addHiddenPlatform(Email.NAME);
        oks.setShareFromQQAuthSupport(false);
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        oks.show(host);
    }
}
