/*
 * Copy button of the random test screen: strips image tags from the current question's text, keeps
 * only the part before the first 。, puts that on the clipboard, then calls SearchManger.a with the
 * activity.
 */
package middle.school.MajorAction;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.prirenia.search.SearchManger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class CopyQuestionListener2 implements View.OnClickListener {
    CopyQuestionListener2(RandomTestActivity activity) {
        this.activity = activity;
    }

    final RandomTestActivity activity;

    @Override
    public void onClick(View view) {
        // Image tags are stripped so that only question text reaches the clipboard.
        Pattern p = Pattern.compile("<img[^>]*src=(.*?)[^>]*?>");
        Matcher m = p.matcher(activity.currentQuestion.getText());
        String str = m.replaceAll(""); // 过滤图片标签

        // 只保留第一个句号之前的内容
        int periodIndex = str.indexOf("。");
        // A result of 0 or -1 keeps the whole text, so a leading 。 never yields an empty copy; for
        // "下列说法正确的是。A…" only "下列说法正确的是" is copied.
        if (periodIndex > 0)
            str = str.substring(0, periodIndex);
        ClipboardManager cmb = (ClipboardManager) activity
                .getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(str);

        // 搜索框
        SearchManger.a(activity);
    }
}
