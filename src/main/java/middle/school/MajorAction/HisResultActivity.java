/*
 * Results history screen: onCreate sets up a custom title bar, reads every saved row of the
 * historyResult table through QuestionStore, copies each HisResult's name, curTime, useTime and
 * hisResult into a map, and binds those maps to the list with a SimpleAdapter. Nothing is reloaded
 * later, so the list reflects the store at creation time.
 */
package middle.school.MajorAction;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import middle.school.DBDefinition.HisResult;
import middle.school.Question.R;
import middle.school.checks.appconnect.QuestionStore;

/**
 * Lists the stored exam results, one row per finished test, in the order they were saved.
 */
public class HisResultActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// As in ResultActivity, the custom title must be requested before any content is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_his_result);
		// The title layout is installed after setContentView; its title text and back area are
		// then looked up inside it.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.view_comm_titlebar);
		((TextView) findViewById(R.id.titlebar_title)).setText("历史测试结果");
		findViewById(R.id.titlebar_left_layout).setOnClickListener(
				new HisResultBackListener(this));

		// The store is opened only for this one query and closed again before the rows are built.
		QuestionStore mysqlitedb = new QuestionStore(this.getApplicationContext());
		mysqlitedb.open();
		List history = mysqlitedb.queryHistory("historyResult");
		mysqlitedb.close();

		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Object item : history) {
			HisResult result = (HisResult) item;
			Map<String, String> row = new HashMap<String, String>();
			row.put("name", result.getName());
			row.put("curTime", result.getCurTime());
			row.put("useTime", result.getUseTime());
			row.put("hisResult", result.getHisResult());
			rows.add(row);
		}
		ListView listView = (ListView) findViewById(R.id.listView1);
		// The key array and id array pair up by position: "name" fills R.id.name, "curTime" fills
		// R.id.curTime, and so on. An empty history gives an empty list.
		listView.setAdapter(new SimpleAdapter(this, rows,
				R.layout.item_listview_hisresult,
				new String[] { "name", "curTime", "useTime", "hisResult" },
				new int[] { R.id.name, R.id.curTime, R.id.useTime, R.id.hisResult }));
	}
}
