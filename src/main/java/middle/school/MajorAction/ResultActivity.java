/*
 * Builds a result summary from the answered, unanswered and correct counts, score, remaining
 * seconds and exam type passed as intent extras. A comment line is added for top scores, and a
 * HisResult row is written through QuestionStore. The history button opens HisResultActivity and
 * closes this screen, while the title bar's back area is handled by ResultCloseListener.
 */
package middle.school.MajorAction;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import middle.school.DBDefinition.HisResult;
import middle.school.Question.R;
import middle.school.checks.appconnect.QuestionStore;

/**
 * Shows the score of a finished test and stores one history record for it; a recreated screen
 * (for example on rotation) stores none.
 */
public class ResultActivity extends Activity implements View.OnClickListener {

	/**
	 * Intent key for the remaining seconds, which onCreate subtracts from one hour.
	 */
	public static String TIME_EXTRA = "time";

	private String startTime;
	private String examType;

	private TextView totalText, scoreText, answeredText, unansweredText,
			correctText, timeText, commentText, historyButton;
	private int answeredCount, unansweredCount, correctCount, score, remainingSeconds;

	/** Called when the activity is first created. */
	@SuppressLint("SimpleDateFormat")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView, or the custom title bar in
		// setupTitleBar cannot be applied.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		// Taken when this screen opens, not when the test began, and stored as the history row's
		// time.
		startTime = simpleDateFormat.format(Calendar.getInstance().getTime());
		setContentView(R.layout.activity_result);
		setupTitleBar();

		totalText = (TextView) findViewById(R.id.allquetstion);
		scoreText = (TextView) findViewById(R.id.score);
		answeredText = (TextView) findViewById(R.id.yida);
		unansweredText = (TextView) findViewById(R.id.weida);
		correctText = (TextView) findViewById(R.id.dadui);
		timeText = (TextView) findViewById(R.id.haoshi);
		commentText = (TextView) findViewById(R.id.other);
		historyButton = (TextView) findViewById(R.id.hisresult);
		historyButton.setOnClickListener(this);

		answeredCount = getIntent().getIntExtra("yida", 0);
		unansweredCount = getIntent().getIntExtra("weida", 0);
		correctCount = getIntent().getIntExtra("dadui", 0);
		score = getIntent().getIntExtra("fenshu", 0);
		remainingSeconds = getIntent().getIntExtra(TIME_EXTRA, 0);
		examType = getIntent().getStringExtra("type");

		// Elapsed time is one hour minus the remaining seconds: 600 left gives 3000 elapsed, and a
		// missing extra counts as a full hour.
		String time = QuestionUtils.formatTime(60 * 60 - remainingSeconds);
		// The total counts answered plus unanswered; correct answers are a subset of answered, not
		// added.
		int questionCount = answeredCount + unansweredCount;

		totalText.setText("本次测试共：" + questionCount + "题");
		answeredText.setText("已答：" + answeredCount + "题");
		unansweredText.setText("未答：" + unansweredCount + "题");
		correctText.setText("答对：" + correctCount + "题");
		timeText.setText("耗时：" + time);
		scoreText.setText("得分：" + score + "分");
		// Only 100 and 90 to 99 get a remark; lower scores leave the text as the layout set it.
		if (score == 100) {
			commentText.setText("您太厉害了，全答对！");
		} else if (score >= 90) {
			commentText.setText("成绩还不错，再接再厉哦！");
		}

		// 保存考试结果到数据库
		String tempScore = String.valueOf(score);
		tempScore = tempScore + "分";
		HisResult history = new HisResult(startTime, time, tempScore, examType);

		QuestionStore mysqlitedb = new QuestionStore(
				this.getApplicationContext());
		// onCreate runs again when the activity is recreated, for example on rotation; the row
		// was stored the first time.
		mysqlitedb.open();// 打开数据库
		if (savedInstanceState == null)
			mysqlitedb.insertHistory(history);
		mysqlitedb.close();
	}

	/**
	 * 设置标题栏
	 */
	private void setupTitleBar() {
		// The custom title layout is installed after setContentView, which the feature request
		// above allows.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.view_comm_titlebar);
		TextView title = (TextView) findViewById(R.id.titlebar_title);
		LinearLayout backButton = (LinearLayout) findViewById(R.id.titlebar_left_layout);
		title.setText("本次测试结果");
		backButton.setOnClickListener(new ResultCloseListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.hisresult: {
			Intent intent = new Intent(this, HisResultActivity.class);
			startActivity(intent);
			// finish() removes this screen, so going back from the history list skips it.
			finish();
			break;
		}
		default:
			break;
		}
	}

}
