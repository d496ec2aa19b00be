package middle.school.MajorAction;

import android.content.DialogInterface;
import android.os.Handler;

import middle.school.Question.AppUtils;
import middle.school.Question.DownloadClickListener;

/**
 * "下载笑话": joke.db comes inside the question data Question.zip, so the same download as the
 * question banks is started; the joke screen stays and, once the download is over, is built
 * again so that it shows the jokes.
 */
class JokeServiceStartListener implements DialogInterface.OnClickListener {

	final RandomJokeActivity activity;

	JokeServiceStartListener(RandomJokeActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		new DownloadClickListener(this.activity).onClick(dialog, which);
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				if (activity.isFinishing() || activity.isDestroyed())
					return;
				if (AppUtils.downloading)
					handler.postDelayed(this, 1000);
				else
					activity.recreate();
			}
		}, 1000);
	}
}
