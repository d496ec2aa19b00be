/*
 * Copies the current question's text to the clipboard and then passes the activity to
 * SearchManger.a. Image tags are stripped with a regex first, then the text is cut at the first
 * full-width period so only the opening sentence is copied.
 */
package middle.school.MajorAction;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.prirenia.search.SearchManger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class CopyQuestionListener3 implements View.OnClickListener {
    CopyQuestionListener3(SequentialTestActivity sequentialTestActivity) {
        this.activity = sequentialTestActivity;
    }

    final SequentialTestActivity activity;

    @Override
    public void onClick(View view) {
        String str;

        // Matches each whole <img ...> tag, so "A<img src=x.png>B" becomes "AB" before the period
        // search.
        Pattern p = Pattern.compile("<img[^>]*src=(.*?)[^>]*?>");
        Matcher m = p.matcher(activity.currentItem.getText());
        str = m.replaceAll(""); // 过滤图片标签

        // 只保留第一个句号之前的内容
        int periodIndex = str.indexOf("。");
        // periodIndex > 0 means a 。 at position 0, or none at all, leaves the text whole.
        if (periodIndex > 0)
            str = str.substring(0, periodIndex);
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) activity
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The older text ClipboardManager's setText replaces whatever the clipboard held before.
        cmb.setText(str);

        // 搜索框
        SearchManger.a(activity);
    }
}
