package middle.school.MajorAction;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import middle.school.Question.AppUtils;
import middle.school.checks.service.NotesService;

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
		Intent intent = new Intent(this.activity, NotesService.class);
		if (QuestionUtils.isServiceRunning(this.activity, "middle.school.checks.service.NotesService"))
			this.activity.stopService(intent);
		Bundle bb = new Bundle();
		bb.putString("AppUrl", "http://www.quizdata.example/apk/" + "Question" + ".zip");
		bb.putString("AppName", "中学题库通题库");
		bb.putString("Icon", "");
		bb.putInt("NetType", 2);
		intent.putExtras(bb);
		this.activity.startService(intent);
		AppUtils.downloading = true;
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
