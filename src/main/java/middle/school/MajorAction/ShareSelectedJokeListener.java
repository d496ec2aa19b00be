/*
 * On click, saves a capture of jokeLayout and opens a ShareDialog with the joke's title, the body
 * plus a download line, and that image path.
 */
package middle.school.MajorAction;

import android.view.View;

/**
 * 分享单个轻松一刻: shares a picture of the joke on screen with its text through ShareDialog.
 */
class ShareSelectedJokeListener implements View.OnClickListener {

	final RandomJokeActivity activity;

	ShareSelectedJokeListener(RandomJokeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// The whole jokeLayout is captured, not just the text views, so the picture shows what is
		// on screen.
		String imagePath = ImageHelper.saveBitmap(ImageHelper
				.captureView(this.activity.jokeLayout));
		new ShareDialog(this.activity, this.activity.jokeTitle.getText().toString(),
				this.activity.jokeBody.getText().toString() + "\n更多题库请下载中学题库通：http://download.example/app", imagePath,
				"http://download.example/app", "中学题库通", "http://download.example/app").show();
	}
}
