/*
 * Runs a one-hour mock exam over a list of ExamQuestion objects, showing one question at a time
 * and keeping each reply in an AnswerStore keyed by 0-based position. showCurrentSubject chooses
 * the input widgets from the question's getIndex() value and refills them from the stored reply.
 * resetOrSaveAnswer writes the widgets back into the store, so a reply must be saved before
 * currentIndex moves to another question. Navigation, collecting and sharing run through listener
 * objects built with this activity, and SubjectGridAdapter lists every position coloured by
 * whether it has a reply. submitExam saves the last reply, grades every question, writes wrong
 * answers back through QuestionDao and hands the counts and a percentage score to ResultActivity.
 */
package middle.school.MajorAction;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.Vector;

import middle.school.DBDefinition.ExamQuestion;
import middle.school.DBDefinition.QuestionDao;
import middle.school.Question.AppUtils;
import middle.school.Question.R;

public class SimulatingTestActivity extends Activity
{
	/*** 数据存储对象 */
	QuestionDao subjectDb;
	/*** 当前题目 */
	ExamQuestion currentSubject;

	/**
	 * Starts at 60 * 60 = 3600 seconds; whatever value it holds at submission is sent as the
	 * "time" extra.
	 */
	int remainingSeconds = 60 * 60; // 考试的倒计时
	/**
	 * Bounds the grading loop, the progress text and the grid adapter's item count.
	 */
	int subjectCount; // 题目总数
	Timer timer = new Timer();

	/**
	 * 1-based position of the question on screen; every lookup into subjects and answerStore
	 * subtracts 1, so a value of 3 reads element 2.
	 */
	long currentIndex = 1; // 当前题目索引
	int correctCount = 0;
	int score = 0;

	/**
	 * Raw list whose elements are cast to ExamQuestion on each read; its order defines the 0-based
	 * keys used by answerStore.
	 */
	List subjects = null; // 题目列表
	int selectedIndex = 0;

	/**
	 * Compared against 500 in onCreate to decide whether the registration prompt appears.
	 */
	long usageCount; // 使用次数
	/**
	 * Read from the "flag" extra and passed to QuestionDao when grading.
	 */
	String paperFlag = null;

	/***
	 * 本次考试的答案数组
	 */
	AnswerStore answerStore;

	TextView optionATextView;
	TextView optionBTextView;
	TextView optionCTextView;
	TextView optionDTextView;
	CheckBox checkBoxA;
	CheckBox checkBoxB;
	CheckBox checkBoxC;
	CheckBox checkBoxD;
	private LinearLayout fillLayout; // 填空题的布局
	private LinearLayout checkBoxLayout; // 选择题布局

	Dialog dialog;
	SubjectGridAdapter gridAdapter;
	ScrollView scrollView;

	private EditText fillInput1;
	private EditText fillInput2;
	private EditText fillInput3;
	private EditText fillInput4;

	private Button handButton; // 交卷按钮
	private TextView answerText;

	// 四个答题按钮
	private Button button1;
	private Button button2;
	private Button button3;
	private Button button4;

	private Button shareButton1;
	private Button shareButton2;
	TextView titleText;

	TextView questionText;
	private TextView progressText;

	@Override
	public void onBackPressed()
	{
		// Asks for confirmation instead of leaving directly; each of the two buttons is handled by
		// its own listener object.
		AlertDialog.Builder dialog = new AlertDialog.Builder(
				SimulatingTestActivity.this);
		dialog.setMessage("是否结束考试？");
		dialog.setPositiveButton("继续", new EmptyDialogListener(this));
		dialog.setNegativeButton("结束", new FinishActivityDialogListener(this));
		dialog.create().show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.questiontestview);
		paperFlag = getIntent().getStringExtra("flag");
		fillLayout = (LinearLayout) findViewById(R.id.EditTextline);
		checkBoxLayout = (LinearLayout) findViewById(R.id.CheckBoxline);
		checkBoxA = (CheckBox) findViewById(R.id.CheckBoxA);
		checkBoxB = (CheckBox) findViewById(R.id.CheckBoxB);
		checkBoxC = (CheckBox) findViewById(R.id.CheckBoxC);
		checkBoxD = (CheckBox) findViewById(R.id.CheckBoxD);
		// 四个答案文本框
		optionATextView = (TextView) findViewById(R.id.textA);
		optionBTextView = (TextView) findViewById(R.id.textB);
		optionCTextView = (TextView) findViewById(R.id.textC);
		optionDTextView = (TextView) findViewById(R.id.textD);

		answerText = (TextView) findViewById(R.id.answertext);
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		// 题目文本框
		questionText = (TextView) findViewById(R.id.textView1);
		// 进展文本框
		progressText = (TextView) findViewById(R.id.textView2);
		// 四个填空框
		fillInput1 = (EditText) findViewById(R.id.editText1);
		fillInput2 = (EditText) findViewById(R.id.editText2);
		fillInput3 = (EditText) findViewById(R.id.editText3);
		fillInput4 = (EditText) findViewById(R.id.editText4);

		initViews();

		LayoutInflater inflater = getLayoutInflater();
		// Custom start dialog: it is shown first and then has its window content replaced with the
		// inflated layout; the confirm and cancel listeners also receive the dialog.
		View layout = inflater.inflate(R.layout.ship_dialog, null);
		Dialog alertDialog = new Dialog(SimulatingTestActivity.this);
		alertDialog.show();
		alertDialog.getWindow().setContentView(layout);
		TextView titleView = (TextView) layout.findViewById(R.id.title);
		titleView.setText("温馨提示您：");
		Button btn_ok = ((Button) layout.findViewById(R.id.confirm));
		Button btn_cancel = (Button) layout.findViewById(R.id.cancel);
		btn_ok.setOnClickListener(new StartExamClickListener(this, alertDialog));
		btn_cancel.setOnClickListener(new DismissAndFinishClickListener(this,
				alertDialog));
		// Cancelling without a button, for example with the back key, goes to the same listener as
		// the cancel button.
		alertDialog.setOnCancelListener(new DismissAndFinishClickListener(this,
				alertDialog));

		/**** 设计确认试用等 */
		boolean isRegistried = AppUtils
				.isRegistered(getApplicationContext());
		// The prompt appears only when usageCount is above 500 and AppUtils reports the app as
		// unregistered.
		if (this.usageCount > 500 && !isRegistried)
		{
			// 提示注册用户
			AlertDialog.Builder dialog = new AlertDialog.Builder(
					SimulatingTestActivity.this);
			dialog.setTitle("温馨提示");
			dialog.setMessage("对不起，您现在还不是注册用户，为维护软件后续开发和题库管理，请您注册后使用，请点击查看注册帮助！");
			dialog.setPositiveButton("暂不使用", new ExitDialogConfirmListener(this));
			dialog.setNegativeButton("注册帮助", new OpenHelpDialogListener(this));
			dialog.show();
		}

		// 上一题按钮初始化
		button1 = (Button) findViewById(R.id.button1);
		button1.setOnClickListener(new PreviousQuestionListener5(this));

		// 收藏按钮初始化
		button2 = (Button) findViewById(R.id.button2);
		button2.setText("收藏此题");
		button2.setOnClickListener(new SimulatingCollectListener(this));

		// 未做题目按钮初始化
		button3 = (Button) findViewById(R.id.button3);
		button3.setText("未做题目");
		button3.setOnClickListener(new OpenSubjectGridListener(this));

		// 下一题按钮初始化
		button4 = (Button) findViewById(R.id.button4);
		button4.setOnClickListener(new NextQuestionListener4(this));

		// 初始化分享1
		shareButton1 = (Button) findViewById(R.id.sharebutton1);
		shareButton1.setOnClickListener(new ShareQuestionClickListener(this));
		// 初始化分享2
		shareButton2 = (Button) findViewById(R.id.sharebutton2);
		shareButton2.setOnClickListener(new ShareQuestionDialogListener2(this));

		// setChecked calls in resetOrSaveAnswer(0) and in showCurrentSubject fire these listeners
		// whenever a box's state actually changes.
		checkBoxA.setOnCheckedChangeListener(new KeepFirstOptionListener(this));
		checkBoxB.setOnCheckedChangeListener(new KeepSecondOptionListener(this));
		checkBoxC.setOnCheckedChangeListener(new KeepThirdOptionListener(this));
		checkBoxD.setOnCheckedChangeListener(new KeepFourthOptionListener(this));
	}

	/**
	 * Grades the exam in one pass over subjects and then opens the result screen. Type 6 is
	 * skipped and counted as reading, type 7 earns credit per character, types below 5 need the
	 * whole reply to match, and an answered type 5 is left out of the total. The score is
	 * earnedPoints over totalPoints scaled to 100 and truncated, so 45 of 60 points gives 75.
	 */
	final void submitExam()
	{
		// 保存选择的答案
		resetOrSaveAnswer(1);

		// 判定得分
		// 单选 判断（错误需要更新频率）
		int answeredCount = 0;

		int blankCount = 0; // 填空题空格数量
		float totalPoints = 0;// 总分

		int readingCount = 0; // 阅读题数量

		float earnedPoints = 0; // 答对得分
		int correctAnswers = 0;// 答对数
		float blankrating = 0; // 每个空格分数

		// The DAO is opened only for this loop so wrong answers can be written back, and it is
		// closed right after the loop.
		subjectDb = new QuestionDao(SimulatingTestActivity.this, paperFlag);
		for (int i = 0; i < subjectCount; i++)
		{
			String correctAnswer = ((ExamQuestion) subjects.get(i)).getRemark();// 正确答案
			String userAnswer = answerStore.getAnswer(i); // 用户答案
			float essayPoints = 0; // 已答论述题的分值，只从本题扣除

			// 判定分值
			int questionType = ((ExamQuestion) subjects.get(i)).getIndex();
			// Reading questions leave the loop before totalPoints is updated, so their rating
			// never enters the total.
			if (questionType == 6)
			{
				readingCount++;
				continue;// 阅读题跳过
			}

			if (userAnswer.length() > 0)// 有输入
			{
				answeredCount += 1;

				if (questionType == 7)// 填空题
				{
					// 去空格
					correctAnswer = correctAnswer.replace(" ", "");
					userAnswer = userAnswer.replace(" ", "");
					// 用户输入数
					answeredCount = answeredCount + userAnswer.length() - 1;
					// 填空题答案数
					blankCount = blankCount + correctAnswer.length() - 1;
					// 每个空格的分值
					blankrating = ((ExamQuestion) subjects.get(i)).getRating()
							/ correctAnswer.length();
					// Each character position counts as one blank. For a correct "ABC" and a reply
					// "ABD", answeredCount grows by 3, blankCount by 2, and two positions match.
					// With a rating of 6 each blank is worth 2, which adds 4 points. Reply
					// characters beyond the correct length earn nothing.
					for (int j = 0; j < userAnswer.length(); j++)
					{
						if (j < correctAnswer.length()
								&& correctAnswer.charAt(j) == userAnswer.charAt(j))
						{
							correctAnswers++;

							earnedPoints += blankrating;
						}
					}
				}
				else if (questionType < 5)// 选择判断
				{
					// 去空格
					correctAnswer = correctAnswer.replace(" ", "");
					userAnswer = userAnswer.replace(" ", "");

					// Compares the whole string after removing spaces and ignoring case, so a
					// reply "ac" matches "A C" while a partly correct set earns nothing.
					if (correctAnswer.equalsIgnoreCase(userAnswer))
					{
						// 答对
						correctAnswers++;
						earnedPoints += ((ExamQuestion) subjects.get(i))
								.getRating();

					}
					else
					// 答错处理
					{
						((ExamQuestion) subjects.get(i)).setLevel(1);// 更新频率
						// Only a wrong reply sets the question's level to 1 and saves it through
						// the DAO; correct and empty replies are not written.
						subjectDb.updateQuestionStats(((ExamQuestion) subjects
								.get(i)));

					}
				}
				else if (questionType == 5)// 论述题
				{
					// 判卷不计入总分
					essayPoints = ((ExamQuestion) subjects.get(i)).getRating();
				}
			}

			// For an answered essay the rating is added and subtracted again, so it leaves the
			// total unchanged; every other non-reading question adds its rating whether answered
			// or not.
			totalPoints = ((ExamQuestion) subjects.get(i)).getRating()
					+ totalPoints - essayPoints;
		}
		subjectDb.close();

		// 未答题数
		int unansweredCount = subjectCount + blankCount - answeredCount - readingCount;

		// 百分制计算得分
		score = (int) (100 * earnedPoints / totalPoints);
		// Unanswered is subjectCount plus extra blanks, minus replies, minus reading questions.
		// With 10 questions, 1 reading, a type-7 question with correct "ABC" answered "AB", and 5
		// of the other 8 answered, that is 10 + 2 - 7 - 1 = 4. A zero totalPoints makes the float
		// division non-finite before the int cast.
		Intent intent = new Intent(SimulatingTestActivity.this,
				ResultActivity.class);
		// 传送由该类算出的结果
		intent.putExtra("yida", answeredCount);
		intent.putExtra("weida", unansweredCount);
		intent.putExtra("dadui", correctAnswers);
		intent.putExtra("fenshu", score);
		intent.putExtra("time", remainingSeconds);
		intent.putExtra("type", "模拟测试");
		startActivity(intent);
		// Finishing removes the exam from the back stack, so going back from the results screen
		// does not return to it.
		finish();
	}

	@Override
	protected void onDestroy()
	{
		timer.cancel(); // 离开考试后倒计时不再交卷
		super.onDestroy();
	}

	private void initViews()
	{
		titleText = (TextView) findViewById(R.id.titlebar_title);

		handButton = (Button) findViewById(R.id.handbutton);
		handButton.setOnClickListener(new SubmitExamClickListener(this));
	}

	/**
	 * Replies keyed by 0-based question position. The constructor stores "" at each position from
	 * 0 to subjectCount - 1, so in-range lookups return a string that callers can test with
	 * length(). Any other index returns null.
	 */
	class AnswerStore
	{
		private Map answers = new HashMap();

		// 取得指定题目的用户答案
		public String getAnswer(int index)
		{
			return (String) answers.get(index);
		}

		public AnswerStore(int subjectCount)
		{
			for (int i = 0; i < subjectCount; i++)
			{
				answers.put(i, "");
			}
		}
		
		public void setAnswer(int index, String answer)
		{
			answers.put(index, answer);
		}
	}

	// 题目网格适配器
	class SubjectGridAdapter extends BaseAdapter
	{

		@Override
		public int getCount()
		{
			return subjectCount;
		}

		@Override
		public Object getItem(int position)
		{
			// Items are identified only by position, so no item object or id is provided.
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		/**
		 * Reuses convertView when one is given and inflates the item layout only otherwise. The
		 * label is 1-based, so position 0 shows "1", and the background shows whether the stored
		 * reply is empty.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			if (convertView == null)
			{
				convertView = getLayoutInflater().inflate(
						R.layout.item_gridview_selectsubject, null);
			}

			TextView tv = (TextView) ViewFinder.findViewCached(convertView,
					R.id.textView1);
			if (answerStore.getAnswer(position).length() == 0)// 未回答
			{
				tv.setBackgroundResource(R.color.select_default);// 默认颜色
			}
			else
			{
				tv.setBackgroundResource(R.color.select_answered);// 已回答颜色
			}

			tv.setText(position + 1 + "");
			return convertView;
		}
	}

	/**
	 * Shows the question at currentIndex - 1 and chooses widgets by getIndex(). Below 3 it shows
	 * four checkboxes, 3 shows up to four fill boxes, 4 is true/false, 5 and 7 use one tall text
	 * box, and 6 shows only the text. Each input branch clears its widgets before putting the
	 * stored reply back, so nothing carries over from the previous question.
	 */
	public void showCurrentSubject()
	{
		showProgress(progressText);
		currentSubject = (ExamQuestion) subjects.get(((int) currentIndex - 1));
		String userAnswer = answerStore.getAnswer((int) currentIndex - 1);
		// 根据题型分类显示题目内容
		String qestionText;
		// A question marked "Child" is labelled with its getId in brackets, as in "(2) text"; any
		// other is labelled with getRowId and a dot, as in "12.text".
		if (currentSubject.getAnalysis().equalsIgnoreCase("Child"))
		{
			qestionText = "(" + currentSubject.getId() + ") "
					+ currentSubject.getText();
		}
		else
		{
			qestionText = String.valueOf(currentSubject.getRowId()) + "."
					+ currentSubject.getText();
		}
		QuestionUtils.setHtmlText(qestionText, questionText, this);

		// This branch shows the C and D checkboxes again after the true/false branch has hidden
		// them; showOptionText decides whether each option text is visible.
		if (currentSubject.getIndex() < 3)// 选择题
		{
			// 布局显示处理
			fillLayout.setVisibility(View.GONE);
			checkBoxLayout.setVisibility(View.VISIBLE);
			checkBoxC.setVisibility(View.VISIBLE);
			checkBoxD.setVisibility(View.VISIBLE);

			// 取消选中
			resetOrSaveAnswer(0);
			showOptionText(optionATextView, "A." + currentSubject.getOptionA());
			showOptionText(optionBTextView, "B." + currentSubject.getOptionB());
			showOptionText(optionCTextView, "C." + currentSubject.getOptionC());
			showOptionText(optionDTextView, "D." + currentSubject.getOptionD());

			// The reply is restored by substring, so a stored "AC" checks A and C.
			if (userAnswer.length() > 0) // 显示用户已作答
			{
				if (userAnswer.indexOf("A") >= 0)
				{
					checkBoxA.setChecked(true);
				}
				if (userAnswer.indexOf("B") >= 0)
				{
					checkBoxB.setChecked(true);
				}
				if (userAnswer.indexOf("C") >= 0)
				{
					checkBoxC.setChecked(true);
				}
				if (userAnswer.indexOf("D") >= 0)
				{
					checkBoxD.setChecked(true);
				}
			}
		}
		else if (currentSubject.getIndex() == 3)// 填空题
		{
			checkBoxLayout.setVisibility(View.GONE);
			fillLayout.setVisibility(View.VISIBLE);
			// 重置答案框
			resetOrSaveAnswer(-1);
			answerText.setVisibility(View.GONE);
			// 根据答案个数设置答案框数
			String tiankongAnswer = currentSubject.getRemark();
			// The box count comes from the correct answer, so a remark "x|y|z" splits into 3
			// pieces and shows three boxes. A remark without "|" gives one box.
			String[] kong = splitString(tiankongAnswer, "|");
			setAnswerBoxCount(kong.length);

			// 显示用户已作答的结果
			if (userAnswer.length() > 0)
			{
				// Saved replies are split the same way, and only 1 to 4 pieces refill boxes;
				// resetOrSaveAnswer never produces more.
				kong = splitString(userAnswer, "|");
				if (kong.length == 1)
				{
					fillInput1.setText(kong[0]);
				}
				if (kong.length == 2)
				{
					fillInput1.setText(kong[0]);
					fillInput2.setText(kong[1]);
				}
				if (kong.length == 3)
				{
					fillInput1.setText(kong[0]);
					fillInput2.setText(kong[1]);
					fillInput3.setText(kong[2]);
				}
				if (kong.length == 4)
				{
					fillInput1.setText(kong[0]);
					fillInput2.setText(kong[1]);
					fillInput3.setText(kong[2]);
					fillInput4.setText(kong[3]);
				}

			}
		}
		else if (currentSubject.getIndex() == 4)// 判断题
		{
			fillLayout.setVisibility(View.GONE);
			checkBoxLayout.setVisibility(View.VISIBLE);

			// 取消选中，只显示对、错两个选项
			resetOrSaveAnswer(0);
			optionCTextView.setVisibility(View.GONE);
			optionDTextView.setVisibility(View.GONE);
			checkBoxC.setVisibility(View.GONE);
			checkBoxD.setVisibility(View.GONE);
			// Options A and B are reused as "对" and "错", and the saved reply is matched against
			// exactly these strings.
			optionATextView.setText("对");
			optionBTextView.setText("错");

			// 显示记录的用户答案
			if (userAnswer.length() > 0)
			{
				if (userAnswer.equalsIgnoreCase("对"))
				{
					checkBoxA.setChecked(true);
				}
				else if (userAnswer.equalsIgnoreCase("错"))
				{
					checkBoxB.setChecked(true);
				}
			}
		}
		else if (currentSubject.getIndex() == 5) // 论述题
		{
			checkBoxLayout.setVisibility(View.GONE);
			fillLayout.setVisibility(View.VISIBLE);
			answerText.setVisibility(View.GONE);
			// 重置答案框
			resetOrSaveAnswer(-1);

			// A count of 5 selects the single enlarged box in setAnswerBoxCount.
			setAnswerBoxCount(5);

			// 显示用户作答结果（显示为多行文本框）
			if (userAnswer.length() > 0)
			{
				fillInput1.setText(userAnswer);
			}
		}
		else if (currentSubject.getIndex() == 6)
		{
			// Reading questions take no input; when saved they store fixed non-empty text, so the
			// grid shows them as answered.
			checkBoxLayout.setVisibility(View.GONE);
			fillLayout.setVisibility(View.GONE);
			answerText.setVisibility(View.GONE);
		}
		else if (currentSubject.getIndex() == 7) // 填空题
		{
			checkBoxLayout.setVisibility(View.GONE);
			fillLayout.setVisibility(View.VISIBLE);
			answerText.setVisibility(View.GONE);
			// 重置答案框
			resetOrSaveAnswer(-1);
			setAnswerBoxCount(5);
			// 显示用户作答结果（显示为多行文本框）
			if (userAnswer.length() > 0)
			{
				fillInput1.setText(userAnswer);
			}
		}
	}

	
	/**
	 * 重设或保存答题
	 * 
	 * @param type
	 *        -1重置答案；0，取消checkbox选中；1，保存用户选择答案；
	 */
	public void resetOrSaveAnswer(int type)
	{
		if (type == 0)
		{
			checkBoxA.setChecked(false);
			checkBoxB.setChecked(false);
			checkBoxC.setChecked(false);
			checkBoxD.setChecked(false);
		}
		else if (type == -1)
		{
			fillInput1.setText("");
			fillInput2.setText("");
			fillInput3.setText("");
			fillInput4.setText("");
		}
		else
		{
			// Saving reads currentIndex, so it must run before currentIndex changes; otherwise the
			// reply is stored under the new position.
			currentSubject = (ExamQuestion) subjects
					.get(((int) currentIndex - 1));
			String result = "";
			String bResult = "";
			String cResult = "";
			String dResult = "";
			if (currentSubject.getIndex() < 3)
			{
				if (checkBoxA.isChecked())
				{
					result = "A";
				}
				if (checkBoxB.isChecked())
				{
					bResult = "B";
				}
				if (checkBoxC.isChecked())
				{
					cResult = "C";
				}
				if (checkBoxD.isChecked())
				{
					dResult = "D";
				}
				// Letters are joined in A-D order, so checking A and D gives "AD" and checking
				// none gives "".
				result = result + bResult + cResult + dResult;
			}
			else if (currentSubject.getIndex() == 3) // 填空
			{
				// An empty box keeps its separator while a later box has text. For example, boxes
				// "a", "", "c" are saved as "a||c" and restored into boxes 1 and 3.
				if (fillInput1.getText().toString().length() > 0)
				{
					result = fillInput1.getText().toString();
				}
				if ((fillInput2.getText().toString() + fillInput3.getText() + fillInput4.getText()).length() > 0)
				{
					bResult = "|" + fillInput2.getText().toString();
				}
				if ((fillInput3.getText().toString() + fillInput4.getText()).length() > 0)
				{
					cResult = "|" + fillInput3.getText().toString();
				}
				if (fillInput4.getText().toString().length() > 0)
				{
					dResult = "|" + fillInput4.getText().toString();
				}
				result = result + bResult + cResult + dResult;
			}
			else if (currentSubject.getIndex() == 4) //判断题
			{
				if (checkBoxA.isChecked())
				{
					result = "对";
				}
				else
				{
					result = "";
				}
				// If both boxes are checked, B overrides A and "错" is stored.
				if (checkBoxB.isChecked())
				{
					result = "错";
				}
			}
			else if (currentSubject.getIndex() == 5) // 论述
			{
				if (fillInput1.getText().toString().length() > 0)
				{
					result = fillInput1.getText().toString();
				}
			}
			else if (currentSubject.getIndex() == 6)
			{
				// Grading skips type 6 regardless of this text.
				result = "阅读理解";
			}
			else if (currentSubject.getIndex() == 7) // 填空题
			{
				if (fillInput1.getText().toString().length() > 0)
				{
					result = fillInput1.getText().toString();
				}
			}
			else
			{
				result = "";
			}

			answerStore.setAnswer((int) currentIndex - 1, result);
		}
	}

	

	/**
	 * 根据指定的分隔符将一个字符串拆分成多个字符串数组
	 */
	public static String[] splitString(String text, String sep)
	{
		// Keeps empty pieces, including a trailing one: "a||c" gives ["a","","c"] and "a|" gives
		// ["a",""]. Text without sep comes back whole as a single element, so "" gives [""]. sep
		// is matched literally rather than as a regular expression, which matters for "|".
		Vector v = new Vector();
		int start = 0;
		int end = text.length();
		int sepLen = sep.length();
		int i = text.indexOf(sep);
		if (i == -1)
		{
			String array[] = new String[1];
			array[0] = text;
			return array;
		}
		while ((i < end) && (i != -1))
		{
			v.addElement(text.substring(start, i));
			start = i + sepLen;
			i = text.indexOf(sep, i + sepLen);
		}
		v.addElement(text.substring(start));
		String temp[] = new String[v.size()];
		for (int j = 0; j < v.size(); j++)
		{
			temp[j] = (String) v.elementAt(j);
		}
		return temp;
	}

	// 显示题型答案文本框
	public void showOptionText(TextView textView, String text)
	{
		// An empty option text hides its view.
		if (text.length() < 1)
		{
			textView.setVisibility(View.GONE);
		}
		else
		{
			textView.setVisibility(View.VISIBLE);
			QuestionUtils.setHtmlText(text, textView, this);
		}

	}

	public void showProgress(TextView textView)
	{
		// Shows the 1-based position over the total, for example "3/20".
		textView.setText(String.valueOf(currentIndex) + "/"
				+ String.valueOf(subjectCount));

	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		switch (resultCode)
		{

		case RESULT_OK:

			// The returned 0-based position is made 1-based, so 4 shows question 5; any other
			// result code leaves the question unchanged.
			currentIndex = data.getExtras().getInt("PostionFromTable") + 1;
			showCurrentSubject();
			break;

		default:
			break;
		}

	}

	// 自定义显示toast
	public void showToast(String info)
	{
		Toast toast = Toast.makeText(this, info, Toast.LENGTH_LONG);
		// Places the toast at the top of the screen, offset 220 pixels down.
		toast.setGravity(Gravity.TOP, 0, 220); // toast位置
		toast.show();
	}

	/**
	 * Zero means the first box has its normal height; a non-zero value is its saved original
	 * height while the box is enlarged to 400.
	 */
	private int fillBoxHeight = 0; // 填空框高度

	/**
	 * 扩展收缩填空框
	 */
	public void setAnswerBoxExpanded(boolean flag)
	{
		// true restores the saved height and the fill hint, and false enlarges the box for a long
		// answer. Repeating a call with the same flag does nothing, because of the fillBoxHeight
		// checks.
		if (flag)
		{
			if (fillBoxHeight != 0)
			{
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, fillBoxHeight);
				fillInput1.setLayoutParams(params);
				fillInput1.setHint("请输入填空题答案一");
				fillBoxHeight = 0;
			}
		}
		else
		{

			if (fillBoxHeight == 0)
			{
				fillBoxHeight = fillInput1.getLayoutParams().height;
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 400);
				fillInput1.setLayoutParams(params);
				fillInput1.setHint("请输入该题答案.....");
			}
		}
	}

	/**
	 * 设置答案框框数
	 */
	public void setAnswerBoxCount(int filllCount)
	{
		// Counts 0 to 4 show that many boxes at normal height, while 5 shows only the first box
		// enlarged. Any other count changes nothing, and case 5 falls into default, which only
		// breaks.
		switch (filllCount)
		{
		case 0:
			fillInput1.setVisibility(View.GONE);
			fillInput2.setVisibility(View.GONE);
			fillInput3.setVisibility(View.GONE);
			fillInput4.setVisibility(View.GONE);
			break;
		case 1:
			fillInput1.setVisibility(View.VISIBLE);
			setAnswerBoxExpanded(true);
			fillInput2.setVisibility(View.GONE);
			fillInput3.setVisibility(View.GONE);
			fillInput4.setVisibility(View.GONE);
			break;
		case 2:
			fillInput1.setVisibility(View.VISIBLE);
			setAnswerBoxExpanded(true);
			fillInput2.setVisibility(View.VISIBLE);
			fillInput3.setVisibility(View.GONE);
			fillInput4.setVisibility(View.GONE);
			break;
		case 3:
			fillInput1.setVisibility(View.VISIBLE);
			setAnswerBoxExpanded(true);
			fillInput2.setVisibility(View.VISIBLE);
			fillInput3.setVisibility(View.VISIBLE);
			fillInput4.setVisibility(View.GONE);
			break;
		case 4:
			fillInput1.setVisibility(View.VISIBLE);
			setAnswerBoxExpanded(true);
			fillInput2.setVisibility(View.VISIBLE);
			fillInput3.setVisibility(View.VISIBLE);
			fillInput4.setVisibility(View.VISIBLE);
			break;
		case 5: // 论述题
			fillInput1.setVisibility(View.VISIBLE);
			setAnswerBoxExpanded(false);
			fillInput2.setVisibility(View.GONE);
			fillInput3.setVisibility(View.GONE);
			fillInput4.setVisibility(View.GONE);
		default:
			break;
		}
	}

}
