/*
 * Shows the menu of nine study features for one subject bank and starts the feature the user taps.
 * onCreate saves the subject flag from the launching intent. It then registers this activity as
 * click listener on both the icon and the enclosing layout of each option, so a tap on either one
 * reaches onClick. onClick maps each of those eighteen view ids to one of nine target activities.
 * It forwards the saved flag, so every feature works on the subject the menu was opened for.
 */
package middle.school.Question;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import middle.school.MajorAction.ChapterInfoDisplayActivity;
import middle.school.MajorAction.ChapterSelectActivity;
import middle.school.MajorAction.MyCollectionActivity;
import middle.school.MajorAction.MyLossActivity;
import middle.school.MajorAction.RandomJokeActivity;
import middle.school.MajorAction.RandomTestActivity;
import middle.school.MajorAction.SequentialTestActivity;
import middle.school.MajorAction.SimulatingTestActivity;
import middle.school.MajorAction.TypeSelectActivity;

/**
 * 类描述：进入题库后欢迎界面
 * 功能：加载并实现进入各功能的点击事件。
 */
public class QuestionMain extends Activity implements View.OnClickListener {

	// 九个功能选项的LinearLayout
	private LinearLayout rootLayout1;
	private LinearLayout rootLayout2;
	private LinearLayout rootLayout3;
	private LinearLayout rootLayout4;
	private LinearLayout rootLayout5;
	private LinearLayout rootLayout6;
	private LinearLayout rootLayout7;
	private LinearLayout rootLayout8;
	private LinearLayout rootLayout9;
	private ImageView iconView1;
	private ImageView iconView2;
	private ImageView iconView3;
	private ImageView iconView4;
	private ImageView iconView5;
	private ImageView iconView6;
	private ImageView iconView7;
	private ImageView iconView8;
	private ImageView iconView9;
	/**
	 * Null until onCreate runs, and still null if the launching intent has no "flag" extra; it is
	 * then forwarded as null to the chosen feature.
	 */
	private String subjectFlag = null;

	/*
	 * 加载该Activity并初始化事件监听
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede every findViewById below, since the ids resolve only inside this inflated
		// layout.
		setContentView(R.layout.mainlayout);
		// 获取题库科目约定标志
		subjectFlag = getIntent().getStringExtra("flag");

		// 获得每个选项的ImageView
		iconView1 = (ImageView) findViewById(R.id.imageView1);
		iconView2 = (ImageView) findViewById(R.id.imageView2);
		iconView3 = (ImageView) findViewById(R.id.imageView3);
		iconView4 = (ImageView) findViewById(R.id.imageView4);
		iconView5 = (ImageView) findViewById(R.id.imageView5);
		iconView6 = (ImageView) findViewById(R.id.imageView6);
		iconView7 = (ImageView) findViewById(R.id.imageView7);
		iconView8 = (ImageView) findViewById(R.id.imageView8);
		iconView9 = (ImageView) findViewById(R.id.imageView9);

		// 初始化选项按钮监听
		iconView1.setOnClickListener(this);
		iconView2.setOnClickListener(this);
		iconView3.setOnClickListener(this);
		iconView4.setOnClickListener(this);
		iconView5.setOnClickListener(this);
		iconView6.setOnClickListener(this);
		iconView7.setOnClickListener(this);
		iconView8.setOnClickListener(this);
		iconView9.setOnClickListener(this);

		// 获得每个选项的LinearLayout元素
		rootLayout1 = (LinearLayout) findViewById(R.id.root1);
		rootLayout2 = (LinearLayout) findViewById(R.id.root2);
		rootLayout3 = (LinearLayout) findViewById(R.id.root3);
		rootLayout4 = (LinearLayout) findViewById(R.id.root4);
		rootLayout5 = (LinearLayout) findViewById(R.id.root5);
		rootLayout6 = (LinearLayout) findViewById(R.id.root6);
		rootLayout7 = (LinearLayout) findViewById(R.id.root7);
		rootLayout8 = (LinearLayout) findViewById(R.id.root8);
		rootLayout9 = (LinearLayout) findViewById(R.id.root9);

		// 初始化选项监听
		rootLayout1.setOnClickListener(this);
		rootLayout2.setOnClickListener(this);
		rootLayout3.setOnClickListener(this);
		rootLayout4.setOnClickListener(this);
		rootLayout5.setOnClickListener(this);
		rootLayout6.setOnClickListener(this);
		rootLayout7.setOnClickListener(this);
		rootLayout8.setOnClickListener(this);
		rootLayout9.setOnClickListener(this);
	}

	/*
	 * 点击跳转到不同功能，对应不同模块
	 */
	@Override
	public void onClick(View view) {
		Intent intent = null;
		// Each option appears as two cases, one for its ImageView id and one for its LinearLayout
		// id, and both build the same intent; for example, root3 and imageView3 both open
		// ChapterInfoDisplayActivity.
		switch (view.getId()) {
		// 顺序测试
		case R.id.imageView1:
			intent = new Intent(QuestionMain.this, SequentialTestActivity.class);
			break;
		case R.id.root1:
			intent = new Intent(QuestionMain.this, SequentialTestActivity.class);
			break;
		// 随机测试
		case R.id.root2:
			intent = new Intent(QuestionMain.this, RandomTestActivity.class);
			break;
		case R.id.imageView2:
			intent = new Intent(QuestionMain.this, RandomTestActivity.class);
			break;
		// 分章测试
		case R.id.root3:
			intent = new Intent(QuestionMain.this,
					ChapterInfoDisplayActivity.class);
			break;
		case R.id.imageView3:
			intent = new Intent(QuestionMain.this,
					ChapterInfoDisplayActivity.class);
			break;
		// 模拟测试
		case R.id.root4:
			intent = new Intent(QuestionMain.this, SimulatingTestActivity.class);
			break;
		case R.id.imageView4:
			intent = new Intent(QuestionMain.this, SimulatingTestActivity.class);
			break;
		// 我的收藏
		case R.id.root5:
			intent = new Intent(QuestionMain.this, MyCollectionActivity.class);
			break;
		case R.id.imageView5:
			intent = new Intent(QuestionMain.this, MyCollectionActivity.class);
			break;
		// 我的错题
		case R.id.root6:
			intent = new Intent(QuestionMain.this, MyLossActivity.class);
			break;
		case R.id.imageView6:
			intent = new Intent(QuestionMain.this, MyLossActivity.class);
			break;
		// 类型过滤
		case R.id.root7:
			intent = new Intent(QuestionMain.this, TypeSelectActivity.class);
			break;
		case R.id.imageView7:
			intent = new Intent(QuestionMain.this, TypeSelectActivity.class);
			break;
		// 分章选择
		case R.id.imageView8:
			intent = new Intent(QuestionMain.this, ChapterSelectActivity.class);
			break;
		case R.id.root8:
			intent = new Intent(QuestionMain.this, ChapterSelectActivity.class);
			break;
		// 随机笑话
		case R.id.imageView9:
			intent = new Intent(QuestionMain.this, RandomJokeActivity.class);
			break;
		case R.id.root9:
			intent = new Intent(QuestionMain.this, RandomJokeActivity.class);
			break;
		default:
			break;
		}
		// Every target receives the subject under the same "flag" key the list screens used to
		// start this menu, so the choice made there carries through.
		intent.putExtra("flag", subjectFlag);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
