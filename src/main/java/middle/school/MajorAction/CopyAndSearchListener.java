/*
 * Puts a search text for the current question on the clipboard, then calls SearchManger.a with the
 * test paper. The search text is the question's text with img tags removed, cut at the first
 * Chinese full stop.
 */
package middle.school.MajorAction;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.prirenia.search.SearchManger;

import java.util.regex.Pattern;

class CopyAndSearchListener implements View.OnClickListener {
	final ChapterTestPaper paper;

	CopyAndSearchListener(ChapterTestPaper paper) {
		this.paper = paper;
	}

	@Override
	public void onClick(View view) {
		String searchText = this.paper.currentQuestion.getText();
		// The pattern matches a whole img tag, attributes included, so only the text around the
		// tags remains.
		Pattern imgPattern = Pattern.compile("<img[^>]*src=(.*?)[^>]*?>");
		String plainText = imgPattern.matcher(searchText).replaceAll("");
		// The test periodIndex > 0 keeps the whole text both when there is no full stop (-1) and
		// when the text starts with one (0). For example, "甲乙。丙" is cut to "甲乙".
		int periodIndex = plainText.indexOf("。");
		if (periodIndex > 0)
			searchText = plainText.substring(0, periodIndex);
		else
			searchText = plainText;
		ClipboardManager clipboard = (ClipboardManager) this.paper
				.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(searchText);
		SearchManger.a(this.paper);
	}
}
