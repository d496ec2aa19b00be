/*
 * Chapter selection screen: loads chapters from ChapterDao for the "flag" extra into a two-line
 * ListView and hands item clicks to ChapterItemClickListener2. It builds rows the same way as
 * ChapterInfoDisplayActivity, but its registration prompt uses ChapterSelectExitListener and
 * ChapterSelectHelpListener.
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

/**
 * 章节选择
 * @file : ChapterSelectActivity.java
 * @package : middle.school.MajorAction
 * 
 */
public class ChapterSelectActivity extends Activity {
	
	List chapters;
	private ListView listView = null;
	
	String flag = null;
	
	/**
	 * 加载章节选择 
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//传递参数
		Intent intent = getIntent();
		// Passed unchanged to ChapterDao; a missing extra leaves it null.
		flag = intent.getStringExtra("flag");
		
		loadChapters();
		
		listView = new ListView(this);
		SimpleAdapter adapter = new SimpleAdapter(
				this, 
				chapters,
				android.R.layout.simple_list_item_2, 
				new String[]{"title", "reserved"},
				new int[]{android.R.id.text1, android.R.id.text2});
		// Rows show "title" on the first line and the always-empty "reserved" on the second.
		listView.setAdapter(adapter);
		setContentView(listView);
		
		ChapterItemClickListener2 listener = new ChapterItemClickListener2(this);
		//添加事件监听器
		listView.setOnItemClickListener(listener);
	}
	
	/**
	 * 加载所有书卷信息（书卷id）
	 */
	private void loadChapters()
	{
		ChapterDao dao = new ChapterDao(this, flag);
		List newChaps = dao.getChapters();
		// The DAO is closed as soon as the list is read; the Chapter objects are used afterwards.
		dao.close();
		chapters = new ArrayList();
		boolean isRegistered = AppUtils.isRegistered(getApplicationContext());
		// Exactly 50 chapters shows no prompt; 51 or more does, for unregistered users only, and
		// rows are loaded either way.
		if(newChaps.size() > 50 && !isRegistered)
        {
        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
 		    builder.setTitle("温馨提示");
 		    builder.setMessage("对不起，您现在还不是注册用户，为维护软件后续开发和题库管理，请您注册后使用，请点击查看注册帮助！");
 		    builder.setPositiveButton("暂不使用", new ChapterSelectExitListener(this));
 		    builder.setNegativeButton("注册帮助", new ChapterSelectHelpListener(this));
 		    builder.show();
        }

		for(int i = 0; i < newChaps.size(); i++) {
			Map map = new HashMap();
			map.put("title", "第" + String.valueOf(((Chapter) newChaps.get(i)).getId()) + "卷    " + ((Chapter) newChaps.get(i)).getChapterName());
			map.put("reserved", "");
			map.put("id", String.valueOf(((Chapter) newChaps.get(i)).getId()));
			chapters.add(map);
		}
	}
}
