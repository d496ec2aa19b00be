/*
 * Moves the joke screen forward by one joke and redraws it; at the last joke it only shows a
 * toast.
 */
package middle.school.MajorAction;

import android.view.View;

/**
 * currentIndex equal to sampleCount is the last joke, so there is no move past it.
 */
class NextJokeListener implements View.OnClickListener {

	final RandomJokeActivity activity;

	NextJokeListener(RandomJokeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		if (this.activity.currentIndex >= this.activity.sampleCount)
			this.activity.showToast("已经是最后一个！");
		else {
			this.activity.currentIndex++;
			// The layout redraw is queued first, then showJoke loads the joke at the new index.
			this.activity.jokeLayout.postInvalidate();
			this.activity.showJoke();
		}
	}
}
