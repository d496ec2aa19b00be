/*
 * Saves a screenshot of the paper's scroll view to a file. It then opens a ShareDialog with that
 * image path, a fixed title and text, the app name and a download link.
 */
package middle.school.MajorAction;

import android.graphics.Bitmap;
import android.view.View;

class ShareToFriendsListener implements View.OnClickListener {
	final ChapterTestPaper paper;

	ShareToFriendsListener(ChapterTestPaper paper) {
		this.paper = paper;
	}

	@Override
	public void onClick(View view) {
		Bitmap screenShot = ImageHelper.captureView(this.paper.scrollView);
		String path = ImageHelper.saveBitmap(screenShot);

		ShareDialog dialog = new ShareDialog(this.paper,
				"我发布了一道试题，请朋友们看看吧",
				"看看下面的试题，朋友你会吗？\n更多题库请下载中学题库通：http://download.example/app",path, "http://download.example/app",
				"中学题库通", "http://download.example/app");
		dialog.show();
	}
}
