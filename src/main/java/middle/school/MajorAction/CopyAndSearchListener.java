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
	public void onClick(View paramView) {
		String str1 = this.paper.currentQuestion.getText();
		// Removes img tags, then keeps only the text before the first "。": "abc。def" gives "abc".
		// A "。" at position 0 keeps the whole text.
		Pattern localPattern = Pattern.compile("<img[^>]*src=(.*?)[^>]*?>");
		String str2 = localPattern.matcher(str1).replaceAll("");
		int i = str2.indexOf("。");
		if (i > 0)
			str1 = str2.substring(0, i);
		else
			str1 = str2;
		ClipboardManager localClipboardManager = (ClipboardManager) this.paper
				.getSystemService(Context.CLIPBOARD_SERVICE);
		localClipboardManager.setText(str1);
		SearchManger.a(this.paper);
	}
}
