/*
 * Captures the pager's scroll view as a bitmap and saves it through ImageHelper. It then opens a
 * ShareDialog with that image path plus a fixed share title, text, link and site name.
 */
package middle.school.MajorAction;

import android.graphics.Bitmap;
import android.view.View;

class ChapterShareListener implements View.OnClickListener {
    final ChapterSelectTestPager host;

    ChapterShareListener(ChapterSelectTestPager pager){
        this.host = pager;
    }

    @Override
    public void onClick(View v) {
        Bitmap bitmap = ImageHelper.captureView(host.scrollView);
        String path = ImageHelper.saveBitmap(bitmap);
        ShareDialog shareDialog = new ShareDialog(host,
                "我发布了一道试题，请朋友们看看吧",
                "看看下面的试题，朋友你会吗？\n更多题库请下载中学题库通：http://download.example/app",
                path,
                "http://download.example/app",
                "中学题库通",
                "http://download.example/app");
        shareDialog.show();
    }
}
