/*
 * Shows a few jokes from joke.db in the Question folder of external storage, in a shuffled order.
 * If the file is missing, a dialog offers a download. A zero joke count shows a toast and finishes
 * the activity. Otherwise onCreate loads up to five consecutive rows from a random offset, builds
 * a display order, shows the first joke and attaches listener objects to the buttons. currentIndex
 * is a 1-based position in order, and order holds indexes into jokes.
 */
package middle.school.MajorAction;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import middle.school.DBDefinition.Joke;
import middle.school.DBDefinition.JokeDao;
import middle.school.Question.R;

public class RandomJokeActivity extends Activity {

	private static int defaultIndex = 1;

	// 前进，后退
	private Button prevButton, nextButton, shareButton1, shareButton2;

	// problem text-view
	TextView jokeTitle, jokeBody;

	long sampleCount;
	private final String questionDirPath = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/Question";
	private ScrollView scrollView;
	
	TableLayout jokeLayout;
	private TextView headerText, progressText;

	/**
	 * 1-based; the slot read from order is currentIndex - 1.
	 */
	long currentIndex = 1;
	List jokes = null;
	/**
	 * Permutation of 0..sampleCount-1 giving the display order of the loaded jokes.
	 */
	int[] order;
	private String dbFileName = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.randomjoke);

		dbFileName = "joke.db";

		if (new File(questionDirPath + "/" + dbFileName).exists()) {
			JokeDao jokeDao = new JokeDao(this, dbFileName);
			long jokesCount = jokeDao.countJokes();
			// The toast treats a zero count as an incomplete or failed download.
			if (jokesCount == 0) {
				showToast("数据库文件打开失败，请检查文件是否下载完成或下载出错，下载出错请删除SD卡下Question文件夹下"
						+ dbFileName + "，再重新下载！");
				jokeDao.close();
				finish();
			} else {
				jokes = new ArrayList();


				headerText = (TextView) findViewById(R.id.textView1);
				progressText = (TextView) findViewById(R.id.textView2);
				jokeTitle = (TextView) findViewById(R.id.joketitle);
				jokeBody = (TextView) findViewById(R.id.joketext);
				scrollView = (ScrollView) findViewById(R.id.scrollView1);
				jokeLayout = (TableLayout) findViewById(R.id.jokelayout);

				// 从数据库中随机取出笑话
				// Five jokes, or all of them when there are fewer.
				sampleCount = Math.min(5, jokesCount);
				// The offset is drawn from [0, count - sampleCount], so all the rows lie inside
				// the table.
				long start = jokesCount - sampleCount;
				// E.g. with 12 jokes, sampleCount is 5 and start is 7, so the offset is 0..7 and
				// five rows are read from there.
				jokes = jokeDao.getJokes(new Random().nextInt((int) start + 1),
						(int) sampleCount);
				jokeDao.close();

				// previous button
				prevButton = (Button) findViewById(R.id.button1);
				prevButton.setOnClickListener(new PreviousJokeListener(this));

				// next button
				nextButton = (Button) findViewById(R.id.button4);
				nextButton.setOnClickListener(new NextJokeListener(this));
				// randomize the display order
				Random generator = new Random();
				
					order = new int[(int) sampleCount];

				// Fills 1..n-1 and leaves the last slot at its default 0, so order starts as a
				// permutation of 0..n-1, e.g. n = 5 gives [1, 2, 3, 4, 0].
				for (int i = 0; i < (int) sampleCount - 1; i++) {
					order[i] = i + 1;
				}

				int randIndex;
				// Each swap keeps order a permutation, so every loaded joke still appears once;
				// with n = 1 the loop does not run.
				for (int j = 1; j < order.length; j++) {
					randIndex = generator.nextInt((int) sampleCount);
					swap(order, j - 1, randIndex);
				}
				

				// Runs after order is built, because showJoke indexes through it.
				showJoke();

				// 分享轻松一刻
				shareButton1 = (Button) findViewById(R.id.sharebutton1);
				shareButton1.setOnClickListener(new ShareJokeListener(this));

				// 分享单个轻松一刻
				shareButton2 = (Button) findViewById(R.id.sharebutton2);
				shareButton2
						.setOnClickListener(new ShareSelectedJokeListener(this));

			}
		} else {
			// 笑话题库文件不存在
			AlertDialog.Builder builder2 = new AlertDialog.Builder(this)
					.setTitle("温馨提示").setMessage("开心片刻笑话题库已丢失，是否重新下载？")
					.setPositiveButton("暂不下载", new JokeExitListener(this))
					.setNegativeButton("下载笑话", new JokeServiceStartListener(this));
			builder2.show();
		}
	}

	// 显示信息
	public void showToast(String str) {
		Toast toast = Toast.makeText(this, str, Toast.LENGTH_LONG);
		//调整户显示在屏幕的位置
		toast.setGravity(Gravity.TOP, 0, 220);
		toast.show();
	}

	public void swap(int[] a, int i, int j) {
		int swapValue;
		swapValue = a[i];
		a[i] = a[j];
		a[j] = swapValue;
	}

	public void showJoke() {

		showProgress(progressText);

		        // The slot picks the joke, e.g. order [3, 0, ...] with currentIndex 1 shows
		        // jokes.get(3).
		        jokeTitle.setText(((Joke) jokes.get(order[(int) currentIndex - 1])).getTitle());
		        jokeBody.setText(((Joke) jokes.get(order[(int) currentIndex - 1])).getJokeText());
			

	}

	public void showProgress(TextView progressText) {
		String progString = String.valueOf(currentIndex) + "/";
		// E.g. the second of five jokes gives "2/5".
		progString = progString + String.valueOf(sampleCount);
		progressText.setText(progString);

	}
}
