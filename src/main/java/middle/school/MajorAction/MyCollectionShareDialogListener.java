package middle.school.MajorAction;

import android.view.View;

class MyCollectionShareDialogListener implements View.OnClickListener {

	final MyCollectionActivity activity;

	MyCollectionShareDialogListener(MyCollectionActivity activity) {
		this.activity = activity;
	}

	/**
	 * Always shares a screenshot of the scroll view, whatever the question type.
	 */
	public void onClick(View view) {
		String imagePath = ImageHelper.saveBitmap(ImageHelper
				.captureView(this.activity.scrollView));
		new ShareDialog(this.activity, "我发布了一道试题，请朋友们看看吧",
				"看看下面的试题，朋友你会吗？\n更多题库请下载中学题库通：http://download.example/app", imagePath,
				"http://download.example/app", "中学题库通", "http://download.example/app").show();
	}
}
