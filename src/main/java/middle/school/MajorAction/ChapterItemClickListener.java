/*
 * Opens a chapter's test paper when a row of the chapter list is tapped, passing the chapter id
 * and the activity's flag along.
 */
package middle.school.MajorAction;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class ChapterItemClickListener implements AdapterView.OnItemClickListener {
    final ChapterInfoDisplayActivity activity;

    ChapterItemClickListener(ChapterInfoDisplayActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        // Each row's map holds the id as a string under "id"; a non-numeric value makes
        // Integer.valueOf throw here.
        int id = Integer.valueOf((String) ((Map) activity.chapters.get(position)).get("id"));
        Intent intent = new Intent(activity, ChapterTestPaper.class);
        intent.putExtra("chapter_id", id);
        intent.putExtra("flag", activity.flag);
        activity.startActivity(intent);
    }
}
