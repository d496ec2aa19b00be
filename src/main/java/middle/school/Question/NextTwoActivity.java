/*
 * Lists nine subject question banks and reacts to the header buttons and list taps. onCreate
 * inflates the next layout, binds a MainListAdapter over three parallel nine-entry arrays, and
 * gives this activity to a listener for the about, help, note and update buttons and for list
 * items. openQuestionBank tries AppUtils.copyAsset for a subject flag. It starts QuestionMain with
 * that flag when the call returns true, and otherwise it opens the download dialog.
 */
package middle.school.Question;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageButton;
import android.widget.ListView;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能:显示题库列表和响应各个按钮事件
 */

public class NextTwoActivity extends Activity {

	// 关于，便签，更新，帮助按钮资源
	private ImageButton aboutButton;
	private ImageButton noteButton;
	private ImageButton updateButton;
	private ImageButton helpButton;

	// ListView选项资源
	private ListView listView;
	/**
	 * Row i shows iconIds[i], titles[i] and descriptions[i], so the three arrays must keep equal
	 * lengths.
	 */
	private MainListAdapter adapter;

	// ListView图标资源
	private int[] iconIds = { R.drawable.icon_shunxu, R.drawable.icon_suiji,
			R.drawable.icon_kaoshi, R.drawable.icon_cuowu,
			R.drawable.icon_jiaqiang, R.drawable.icon_gengxin,
			R.drawable.icon_huaxue, R.drawable.icon_lishi,
			R.drawable.logo_dili };

	// ListView文字资源
	private String[] titles = {

	"高二语文题库", "高二数学题库", "高二英语题库", "高二政治题库", "高二物理题库", "高二生物题库",
			"高二化学题库", "高二历史题库", "高二地理题库" };

	// ListView说明文字资源
	private String[] descriptions = { "全国各地高二语文题库练习",
			"全国各地高二数学题库练习", "全国各地高二英语题库练习", "全国各地高二政治题库练习",
			"全国各地高二物理题库练习", "全国各地高二生物题库练习", "全国各地高二化学题库练习",
			"全国各地高二历史题库练习", "全国各地高二地理题库练习" };

	private Map entries = new HashMap();
	// 外部存储上的题库目录
	private final String questionDirPath = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/Question";
	/**
	 * Reassigned on every openQuestionBank call.
	 */
	Intent intent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are looked up only after this layout is inflated; earlier lookups would yield
		// null.
		setContentView(R.layout.next);
		aboutButton = (ImageButton) findViewById(R.id.icon_about);
		noteButton = (ImageButton) findViewById(R.id.icon_note);
		updateButton = (ImageButton) findViewById(R.id.icon_update);
		helpButton = (ImageButton) findViewById(R.id.icon_help);
		listView = (ListView) findViewById(R.id.activity_listview);
		adapter = new MainListAdapter(NextTwoActivity.this, iconIds, titles,
				descriptions);
		// The list shows nothing until the adapter is attached here.
		listView.setAdapter(adapter);

		// 监听关于按钮，便签按钮，更新按钮和帮助按钮
		 aboutButton.setOnClickListener(new NextTwoAboutClickListener(NextTwoActivity.this));
		 helpButton.setOnClickListener(new NextTwoHelpClickListener(NextTwoActivity.this));
		noteButton.setOnClickListener(new NextTwoServiceClickListener(
				NextTwoActivity.this));
		updateButton.setOnClickListener(new NextTwoUpdateClickListener(
				NextTwoActivity.this));

		// 监听ListView点击
		listView.setOnItemClickListener(new NextTwoDbItemClickListener(
				NextTwoActivity.this));
	}

	/**
	 * 打开题库
	 * @param flag 科目标志。
	 */
	public void openQuestionBank(String flag) {
			if (AppUtils.copyAsset(flag, NextTwoActivity.this)) {
				intent = new Intent(NextTwoActivity.this, QuestionMain.class);
				// The flag travels under the "flag" key, which QuestionMain reads in onCreate.
				intent.putExtra("flag", flag);
				// setFlags overwrites any earlier flags; single-top reuses a QuestionMain already
				// at the top instead of creating another.
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			} else {
				AppUtils.showDownloadDialog(NextTwoActivity.this);
			}
	}
}
