/*
 * Shares the sequential test's current question through the app's own ShareDialog rather than the
 * OnekeyShare panel. The scroll view is captured and saved first, and its path goes into the
 * dialog with fixed title, text, links and site name.
 */
package middle.school.MajorAction;

import android.view.View;

class ShareSequentialDialogListener implements View.OnClickListener {
    ShareSequentialDialogListener(SequentialTestActivity sequentialTestActivity) {
        this.activity = sequentialTestActivity;
    }

    final SequentialTestActivity activity;

    @Override
    public void onClick(View v) {

        // The capture runs on the click, so the image shows what is on screen at that moment.
        String shareImagePath = ImageHelper.saveBitmap(ImageHelper.captureView(activity.scrollView));

        ShareDialog shareDialog =
                new ShareDialog(
                        activity,
                        "我发布了一道试题，请朋友们看看吧",
                        "看看下面的试题，朋友你会吗？\n更多题库请下载中学题库通：http://download.example/app",
                        shareImagePath,
                        "http://download.example/app",
                        "中学题库通",
                        "http://download.example/app");

        shareDialog.show();

    }
}
