/*
 * Moves the joke screen back by one joke and redraws it; at the first joke it only shows a toast.
 */
package middle.school.MajorAction;

import android.view.View;

/**
 * currentIndex is 1-based, so 1 is the first joke and there is no move below it.
 */
class PreviousJokeListener implements View.OnClickListener {

	final RandomJokeActivity activity;

	PreviousJokeListener(RandomJokeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		if (this.activity.currentIndex <= 1)
			this.activity.showToast("已经是第一个！");
		else {
			this.activity.currentIndex--;
			this.activity.jokeLayout.postInvalidate();
			this.activity.showJoke();
		}
	}
}
