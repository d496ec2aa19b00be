/*
 * Lists the chapters that ChapterDao returns for the "flag" extra in a two-line ListView, each row
 * titled with the chapter id and name. Unregistered users with more than 50 chapters get a prompt
 * whose buttons go to ChapterInfoExitListener or ChapterInfoHelpListener, while item clicks go to
 * ChapterItemClickListener.
 */
package middle.school.MajorAction;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import middle.school.DBDefinition.Chapter;
import middle.school.DBDefinition.ChapterDao;
import middle.school.Question.AppUtils;

public class ChapterInfoDisplayActivity extends Activity {
	List chapters;
	private ListView listView = null;
	
	String flag = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		flag = intent.getStringExtra("flag");
		// Must run before the adapter is built, since it fills chapters.
		loadChapters();
		
		listView = new ListView(this);
		// The empty "reserved" value fills the second line; the "id" entry is not shown but stays
		// in each row map.
		SimpleAdapter adapter = new SimpleAdapter(
				this, 
				chapters,
				android.R.layout.simple_list_item_2, 
				new String[]{"title", "reserved"},
				new int[]{android.R.id.text1, android.R.id.text2});
		listView.setAdapter(adapter);
		setContentView(listView);
		ChapterItemClickListener listener = new ChapterItemClickListener(this);
		listView.setOnItemClickListener(listener);
	}
	
	
	private void loadChapters()
	{
		ChapterDao dao = new ChapterDao(this, flag);
		List newChaps = dao.getChapters();
		dao.close();
		chapters = new ArrayList();
		boolean isRegistered = AppUtils.isRegistered(getApplicationContext());
		// The dialog does not stop loading: the list is still built and shown behind it.
		if(newChaps.size() > 50 && !isRegistered)
        {
        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
 		    builder.setTitle("温馨提示");
 		    builder.setMessage("对不起，您现在还不是注册用户，为维护软件后续开发和题库管理，请您注册后使用，请点击查看注册帮助！");
 		    builder.setPositiveButton("暂不使用", new ChapterInfoExitListener(this));
 		    builder.setNegativeButton("注册帮助", new ChapterInfoHelpListener(this));
 		    builder.show();
        }

		for(int i = 0; i < newChaps.size(); i++) {
			Map map = new HashMap();
			// For example, id 3 named Algebra gives "第3卷    Algebra".
			map.put("title", "第" + String.valueOf(((Chapter) newChaps.get(i)).getId()) + "卷    " + ((Chapter) newChaps.get(i)).getChapterName());
			map.put("reserved", "");
			map.put("id", String.valueOf(((Chapter) newChaps.get(i)).getId()));
			chapters.add(map);
		}
	}
}
