/*
 * Lists nine subject question banks and opens the one the user picks. onCreate inflates the next
 * layout and feeds three parallel arrays to a MainListAdapter. It then hands this activity to a
 * listener for each of the four header buttons and for list rows. openQuestionBank passes a
 * subject flag to AppUtils.copyAsset; on a true result it starts QuestionMain with that flag, and
 * otherwise it shows a download dialog.
 */
package middle.school.Question;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageButton;
import android.widget.ListView;


public class NextOneActivity extends Activity {
	public static boolean isLoaded = false;
	// 关于，便签，更新，帮助按钮资源
	private ImageButton aboutButton;
	private ImageButton noteButton;
	private ImageButton updateButton;
	private ImageButton helpButton;

	// ListView选项资源
	private ListView listView;
	/**
	 * Built from iconIds, titles and descriptions, which must stay the same length; entry i of
	 * each describes row i, and all three hold nine entries here.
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

	"高一语文题库", "高一数学题库", "高一英语题库", "高一政治题库", "高一物理题库", "高一生物题库",
			"高一化学题库", "高一历史题库", "高一地理题库" };

	// ListView说明文字资源
	private String[] descriptions = { "全国各地高一语文题库练习",
			"全国各地高一数学题库练习", "全国各地高一英语题库练习", "全国各地高一政治题库练习",
			"全国各地高一物理题库练习", "全国各地高一生物题库练习", "全国各地高一化学题库练习",
			"全国各地高一历史题库练习", "全国各地高一地理题库练习" };

	// 外部存储上的题库目录
	private final String questionDirPath = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/Question";
	/**
	 * Overwritten by every openQuestionBank call, so it only ever holds the latest launch request.
	 */
	Intent intent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before the findViewById calls below, which return null
		// otherwise.
		setContentView(R.layout.next);
		aboutButton = (ImageButton) findViewById(R.id.icon_about);
		noteButton = (ImageButton) findViewById(R.id.icon_note);
		updateButton = (ImageButton) findViewById(R.id.icon_update);
		helpButton = (ImageButton) findViewById(R.id.icon_help);
		listView = (ListView) findViewById(R.id.activity_listview);
		// Passing the activity lets the adapter inflate rows in this context.
		adapter = new MainListAdapter(NextOneActivity.this, iconIds, titles, descriptions);
		listView.setAdapter(adapter);
		aboutButton.setOnClickListener(new NextOneAboutListener(NextOneActivity.this));
		helpButton.setOnClickListener(new NextOneHelpListener(
				NextOneActivity.this));
		noteButton.setOnClickListener(new NextOneServiceListener(
				NextOneActivity.this));
		updateButton.setOnClickListener(new NextOneUpdateListener(
				NextOneActivity.this));
		listView.setOnItemClickListener(new NextOneItemListener(NextOneActivity.this));
	}

	/**
	 * 打开题库
	 * 
	 * @param flag
	 *            科目标志。
	 */
	public void openQuestionBank(String flag) {
			if (AppUtils.copyAsset(flag, NextOneActivity.this)) {
				intent = new Intent(NextOneActivity.this, QuestionMain.class);
				// QuestionMain reads this "flag" extra in onCreate to pick the subject it serves.
				intent.putExtra("flag", flag);
				// setFlags replaces any flags already on the intent; with single-top, a
				// QuestionMain already on top of the stack is reused rather than stacked again.
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			} else {
				AppUtils.showDownloadDialog(NextOneActivity.this);
			}
	}

}
