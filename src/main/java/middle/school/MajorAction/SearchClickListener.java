/*
 * On click, strips the current question's text to a plain string, puts it on the system clipboard
 * and then calls SearchManger.a with the activity, so the clipboard already holds the text when
 * that call runs.
 */
package middle.school.MajorAction;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.prirenia.search.SearchManger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SearchClickListener implements View.OnClickListener {

	final MyLossActivity activity;

	SearchClickListener(MyLossActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// Strips img tags, then keeps only the text before the first 。.
		Matcher matcher = Pattern.compile("<img[^>]*src=(.*?)[^>]*?>").matcher(
				this.activity.currentQuestion.getText());
		String str = matcher.replaceAll("");
		int i = str.indexOf("。");
		// The test is i > 0, not i >= 0, so a text that starts with 。 is copied whole rather than
		// cut to nothing; "甲乙。丙" becomes "甲乙".
		if (i > 0)
			str = str.substring(0, i);
		((ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setText(str);
		SearchManger.a(this.activity);
	}
}
