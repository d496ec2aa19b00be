/*
 * On click, captures questionView as a bitmap and saves it through ImageHelper, then opens a
 * ShareDialog with that file path and fixed title, text, link and site values.
 */
package middle.school.MajorAction;

import android.app.Activity;
import android.view.View;

class ShareQuestionDialogListener implements View.OnClickListener {

	final Activity activity;
	final View questionView;

	ShareQuestionDialogListener(Activity activity, View questionView) {
		this.activity = activity;
		this.questionView = questionView;
	}

	/**
	 * Always shares a screenshot of the question view, whatever the question type.
	 */
	public void onClick(View view) {
		// The capture runs on every click, so the image shows the view as it stands at that
		// moment, including any checked options.
		String imagePath = ImageHelper.saveBitmap(ImageHelper
				.captureView(this.questionView));
		new ShareDialog(this.activity, "我发布了一道试题，请朋友们看看吧",
				"看看下面的试题，朋友你会吗？\n更多题库请下载中学题库通：http://download.example/app", imagePath,
				"http://download.example/app", "中学题库通", "http://download.example/app").show();
	}
}
