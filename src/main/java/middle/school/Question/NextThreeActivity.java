/*
 * Same screen pattern as its siblings: nine subject question banks in a list backed by
 * MainListAdapter, with four header buttons and list rows each wired to a listener that receives
 * this activity. openQuestionBank takes a subject flag and calls AppUtils.copyAsset. If that
 * returns true, it launches QuestionMain carrying the flag under the "flag" key; if false, it
 * shows the download dialog instead.
 */
package middle.school.Question;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageButton;
import android.widget.ListView;


public class NextThreeActivity extends Activity {
	// 关于，便签，更新，帮助按钮资源
	private ImageButton aboutButton;
	private ImageButton noteButton;
	private ImageButton updateButton;
	private ImageButton helpButton;

	// ListView选项资源
	private ListView listView;
	/**
	 * Reads iconIds, titles and descriptions by the same index, so adding a row means adding one
	 * entry to each of the three arrays.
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

	"高三语文题库", "高三数学题库", "高三英语题库", "高三政治题库", "高三物理题库", "高三生物题库",
			"高三化学题库", "高三历史题库", "高三地理题库" };

	// ListView说明文字资源
	private String[] descriptions = { "全国各地高三语文题库练习",
			"全国各地高三数学题库练习", "全国各地高三英语题库练习", "全国各地高三政治题库练习",
			"全国各地高三物理题库练习", "全国各地高三生物题库练习", "全国各地高三化学题库练习",
			"全国各地高三历史题库练习", "全国各地高三地理题库练习" };

	// 外部存储上的题库目录
	private final String questionDirPath = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/Question";
	/**
	 * Shared by all openQuestionBank calls and replaced each time.
	 */
	Intent intent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before findViewById, which searches only the inflated layout.
		setContentView(R.layout.next);
		aboutButton = (ImageButton) findViewById(R.id.icon_about);
		noteButton = (ImageButton) findViewById(R.id.icon_note);
		updateButton = (ImageButton) findViewById(R.id.icon_update);
		helpButton = (ImageButton) findViewById(R.id.icon_help);
		listView = (ListView) findViewById(R.id.activity_listview);
		adapter = new MainListAdapter(NextThreeActivity.this, iconIds, titles,
				descriptions);
		listView.setAdapter(adapter);
		aboutButton.setOnClickListener(new NextThreeAboutListener(NextThreeActivity.this));
		helpButton.setOnClickListener(new NextThreeHelpListener(
				NextThreeActivity.this));
		noteButton.setOnClickListener(new NextThreeServiceClickListener(
				NextThreeActivity.this));
		updateButton.setOnClickListener(new NextThreeUpdateClickListener(
				NextThreeActivity.this));

		// 监听ListView点击
		listView.setOnItemClickListener(new NextThreeDbItemClickListener(
				NextThreeActivity.this));
	}

	/**
	 * 打开题库
	 * 
	 * @param flag
	 *            科目标志。
	 */
	public void openQuestionBank(String flag) {
			// The boolean from copyAsset alone chooses between opening the bank and offering a
			// download.
			if (AppUtils.copyAsset(flag, NextThreeActivity.this)) {
				intent = new Intent(NextThreeActivity.this, QuestionMain.class);
				intent.putExtra("flag", flag);
				// Single-top stops a second QuestionMain being pushed when one is already at the
				// top of the task.
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			} else {
				AppUtils.showDownloadDialog(NextThreeActivity.this);
			}
	}

}
