/*
 * Dialog button handler that delegates to a new DownloadClickListener built on the joke screen,
 * forwarding the same dialog and button index.
 */
package middle.school.MajorAction;

import android.content.DialogInterface;

import middle.school.Question.DownloadClickListener;

/**
 * "下载笑话": joke.db comes inside the question data Question.zip, so the same download as the
 * question banks is started.
 */
class JokeServiceStartListener implements DialogInterface.OnClickListener {

	final RandomJokeActivity activity;

	JokeServiceStartListener(RandomJokeActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		new DownloadClickListener(this.activity).onClick(dialog, which);
	}
}
