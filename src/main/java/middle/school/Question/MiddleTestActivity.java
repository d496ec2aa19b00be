/*
 * Lists eleven exam-paper entries in the same layout as the main menu, using MainListAdapter over
 * parallel icon, title and subtitle arrays. Item clicks go to MiddleTestItemListener, and openTest
 * copies the chosen paper with AppUtils.copyAsset before opening QuestionMain, or shows the
 * download dialog if the copy returns false.
 */
package middle.school.Question;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageButton;
import android.widget.ListView;


public class MiddleTestActivity extends Activity {
	/**
	 * Reassigned on each openTest call.
	 */
	Intent intent;
	/**
	 * Computed once when the activity object is constructed, from the external storage root plus
	 * "/Question".
	 */
	private final String questionDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Question";
	private String selectedName = null;
	
	
	
	private ImageButton aboutButton;
	private ImageButton noteButton;
	private ImageButton updateButton;
	private ImageButton helpButton;
	
	private ListView listView;
	private MainListAdapter adapter;
	
	/**
	 * Eleven entries each; index i of iconIds, titles and subtitles together form list row i.
	 */
	private int[] iconIds = new int[]{
			R.drawable.icon_shunxu,
			R.drawable.icon_suiji,
			R.drawable.icon_kaoshi,
			R.drawable.li,
			R.drawable.wen,
			R.drawable.icon_cuowu,
			R.drawable.icon_jiaqiang,
			R.drawable.icon_gengxin,
			R.drawable.icon_huaxue,
			R.drawable.icon_lishi,
			R.drawable.logo_dili
	};
	private String[] titles = new String[]{
			"高考语文试卷",
			"高考数学试卷",
			"高考英语试卷",
			"高考理综试卷",
			"高考文综试卷",
			"高考政治试卷",
			"高考物理试卷",
			"高考生物试卷",
			"高考化学试卷",
			"高考历史试卷",
			"高考地理试卷"
	};
	private String[] subtitles = new String[]{
			"全国高考语文试卷练习",
			"全国高考数学试卷练习",
			"全国高考英语试卷练习",
			"全国高考理综试卷练习",
			"全国高考文综试卷练习",
			"三省高考政治试卷练习",
			"三省高考物理试卷练习",
			"三省高考生物试卷练习",
			"三省高考化学试卷练习",
			"三省高考历史试卷练习",
			"三省高考地理试卷练习"
	};
	/**
	 * Opens fileName in QuestionMain only when copyAsset returns true; otherwise the download
	 * dialog is shown instead.
	 */
	public void openTest(String fileName){
			if (! AppUtils.copyAsset(fileName,MiddleTestActivity.this)) {
				AppUtils.showDownloadDialog(MiddleTestActivity.this);
				return;
			}
			intent = new Intent(MiddleTestActivity.this, QuestionMain.class);
			// QuestionMain receives the file name under the "flag" extra.
			intent.putExtra("flag",fileName);
			// If a QuestionMain is already at the top of the task, it is reused and gets this
			// intent through onNewIntent instead of a new instance being created.
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.next);
		aboutButton = (ImageButton) findViewById(R.id.icon_about);
		noteButton = (ImageButton) findViewById(R.id.icon_note);
		updateButton = (ImageButton) findViewById(R.id.icon_update);
		helpButton = (ImageButton) findViewById(R.id.icon_help);
		listView = (ListView) findViewById(R.id.activity_listview);
		adapter = new MainListAdapter(this, iconIds, titles, subtitles);
		listView.setAdapter(adapter);
		aboutButton.setOnClickListener(new TestAboutUsListener(this));
		helpButton.setOnClickListener(new TestHelpListener(this));
		noteButton.setOnClickListener(new TestServiceListener(this));
		updateButton.setOnClickListener(new MiddleTestUpdateListener(this));
		listView.setOnItemClickListener(new MiddleTestItemListener(this));
	}
}
