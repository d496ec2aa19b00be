/*
 * Handles a click on a row of the chapter selection list. It reads the clicked row's map from the
 * host's chapters list and starts ChapterSelectTestPager with that chapter's id, title and the
 * host's flag.
 */
package middle.school.MajorAction;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class ChapterItemClickListener2 implements AdapterView.OnItemClickListener {
    final ChapterSelectActivity host;

    ChapterItemClickListener2(ChapterSelectActivity activity){
        this.host = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // The id is stored as a string in the row map and parsed here, so a non-numeric value
        // throws NumberFormatException.
        int intChapterID = Integer.valueOf((String) ((Map) host.chapters.get(position)).get("id"));
        String chapterName = (String) ((Map) host.chapters.get(position)).get("title");
        Intent intent = new Intent(host, ChapterSelectTestPager.class);
        intent.putExtra("chapter_id", intChapterID);
        intent.putExtra("Chapter_Name", chapterName);
        intent.putExtra("flag", host.flag);
        host.startActivity(intent);
    }
}
