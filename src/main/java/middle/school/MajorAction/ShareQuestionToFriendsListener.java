/*
 * Opens the OnekeyShare panel in dialog mode to post a screenshot of the random test's current
 * question with fixed title, text and download links. The scroll view is captured and saved before
 * the panel opens. Four platforms are hidden and SSO is turned off for authorization.
 */
package middle.school.MajorAction;

import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import middle.school.Question.ShareTwitterCustomizer;

class ShareQuestionToFriendsListener implements View.OnClickListener {
    ShareQuestionToFriendsListener(RandomTestActivity activity) {
        this.activity = activity;
    }

    final RandomTestActivity activity;

    @Override
    public void onClick(View v) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("我发布了一道试题，请朋友们看看吧");
        oks.setTitleUrl("http://download.example/app");
        // The screenshot is attached on every click, whatever the question's answer count, unlike
        // ShareQuestionListener2.
        oks.setImagePath(ImageHelper.saveBitmap(ImageHelper.captureView(activity.scrollView)));

        oks.setText("看看下面的试题，朋友你会吗？\n更多题库请下载中学题库通：http://download.example/app");//内容
        oks.setSite("中学题库通");  //QZone分享完之后返回应用时提示框上显示的名称
        oks.setSiteUrl("http://download.example/app");//QZone分享参数
        oks.setSilent(true);
        ShareTwitterCustomizer shareTwitterCustomizer = new ShareTwitterCustomizer();
        oks.setShareContentCustomizeCallback(shareTwitterCustomizer);
        oks.addHiddenPlatform(Wechat.NAME);
        oks.addHiddenPlatform(QQ.NAME);
        oks.addHiddenPlatform(Email.NAME);
        oks.addHiddenPlatform(ShortMessage.NAME);
        oks.setShareFromQQAuthSupport(false);//是否需要请求QQ分享相关权限
        oks.setDialogMode();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.show(activity);
    }
}
