/*
 * Copies the current question's first sentence to the clipboard, with image tags removed, and then
 * calls SearchManger.a with the paper activity.
 */
package middle.school.MajorAction;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.prirenia.search.SearchManger;

import java.util.regex.Pattern;

class CopyAndSearchListener2 implements View.OnClickListener {
    final TypeSelectTestPaper paper;

    CopyAndSearchListener2(TypeSelectTestPaper paper) {
        this.paper = paper;
    }

    public void onClick(View view) {
        // Every img tag is stripped first so that no markup lands in the clipboard.
        String text = Pattern.compile("<img[^>]*src=(.*?)[^>]*?>").matcher(
                paper.currentQuestion.getText())
                .replaceAll("");
        int index = text.indexOf("。");
        String firstSentence = text;
        // A Chinese full stop at position 0, or none at all, keeps the whole text; e.g. "ABC。D"
        // copies "ABC".
        if (index > 0)
            firstSentence = text.substring(0, index);
        ((ClipboardManager) paper.getSystemService(Context.CLIPBOARD_SERVICE))
                .setText(firstSentence);
        SearchManger.a(paper);
    }

}
