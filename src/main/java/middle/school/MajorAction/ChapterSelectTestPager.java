/*
 * Runs a timed practice test over the questions of one chapter: onCreate loads them from
 * QuestionDao by chapter id, then refreshQuestionView renders the question at the 1-based
 * currentIndex, choosing option boxes, fill-in inputs or neither by the question's index value.
 * Answers live only in AnswerStore, keyed by 0-based position, and handleAnswerMode(1) copies the
 * visible inputs into it, so it must run before currentIndex changes or the test is scored.
 * submitTest then grades every stored answer, writes level 1 back for wrongly answered objective
 * questions, and passes the counts, score and remaining seconds to ResultActivity.
 */
package middle.school.MajorAction;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.Vector;

import middle.school.DBDefinition.ExamQuestion;
import middle.school.DBDefinition.QuestionDao;
import middle.school.Question.R;

public class ChapterSelectTestPager extends Activity {
	private LinearLayout fillBlankLayout;//填空选择题的里面填空的linearlayout
	private LinearLayout choiceLayout;//填空选择题的里面选择输入框
	private EditText answerInput1;// answer1
	private EditText answerInput2;// answer2
	private EditText answerInput3;// answer3
	private EditText answerInput4;// answer4

	QuestionGridAdapter gridAdapter;
	ExamQuestion currentQuestion;// 当前考试题
	QuestionDao examDatabase;

	/**
	 * Size of the loaded question list; it is also the number of answer slots and of grid cells.
	 */
	int questionCount;
	AnswerStore answerStore;// 当前答案第i-1题的答案
	TextView optionTextA;// 选项A,依此为B,C
	TextView optionTextB;
	TextView optionTextC;
	TextView optionTextD;
	CheckBox optionCheckA;// CheckBox A
	CheckBox optionCheckB;
	CheckBox optionCheckC;
	CheckBox optionCheckD;

	TextView questionTitle;// 当前question的Title
	private TextView progressText;// 当前进度
	TextView titleView;
	private TextView answerText;// 答案解析
	ScrollView scrollView;
	private Button previousButton;// 导航按键1
	private Button collectButton;// 导航按键2
	private Button unansweredButton;
	private Button nextButton;
	private Button shareButton1;// 分享按键1
	private Button shareButton2;// 分享按键2
	private Button handButton;// 交卷按键

	int remainingSeconds = 60 * 60;// 考试的倒计时
	private Timer timer = new Timer();// 考试的计时器

	/**
	 * 1-based position of the shown question; every lookup into questions and answerStore
	 * subtracts one.
	 */
	long currentIndex = 1;// 当前question的index

	int startCount = 0;
	int score = 0;

	List questions = null;
	Dialog dialog;

	int lastIndex = 0;
	String flag = null;
	int chapterId = 0;
	private String chapterName="";
	/**
	 * Original layout height of answerInput1 while it is enlarged; zero means the input currently
	 * has its normal height.
	 */
	private int fillInputHeight = 0;

	/**
	 * Asks before leaving; the dialog's two listeners decide whether the test continues or ends.
	 */
	public void onBackPressed() {
		new AlertDialog.Builder(ChapterSelectTestPager.this).setMessage("是否结束考试？")
				.setPositiveButton("继续", new EmptyPagerDialogListener(this))
				.setNegativeButton("结束", new PagerFinishListener(this))
				.create().show();
	}

	/**
	 * Grades all questions in list order and opens the result screen, finishing this activity so
	 * back does not return to the test.
	 */
	final void submitTest() {
		// 先保存当前题的答案
		this.handleAnswerMode(1);
		// A new DAO is opened because the one used in onCreate was closed after loading; it is
		// closed again once the loop ends.
		examDatabase = new QuestionDao(this, flag);
		// blankCount是逐字评分题正确答案多出的字数
		float totalPoints = 0, earnedPoints = 0;
		int answeredCount = 0, blankCount = 0, correctAnswers = 0;
		int readingCount = 0;
		String correctAnswer, userAnswer;
		float eachPoint = 0;
		for (int i = 0; i < questionCount; i++) {
			float essayPoint = 0;
			correctAnswer = ((ExamQuestion) questions.get(i)).getRemark();
			userAnswer = answerStore.getAnswer(i);
			// Reading-comprehension items are only counted in readingCount; they add nothing to
			// answeredCount, to the total or to the earned points.
			if (((ExamQuestion) questions.get(i)).getIndex() == 6) {
				readingCount++;
			} else {
				// An empty stored answer skips grading, but the question's rating is still added
				// to the total below.
				if (userAnswer.length() > 0) {
					answeredCount++;

					if (((ExamQuestion) questions.get(i)).getIndex() == 7) {///逐字比对评分
						correctAnswer = correctAnswer.replace(" ", "");
						userAnswer = userAnswer.replace(" ", "");
						// For a char-by-char question, answeredCount counts characters rather than
						// questions: the answer "ab c" becomes "abc" and adds 1 + 2 = 3 to
						// answeredCount in total.
						answeredCount = answeredCount + userAnswer.length() - 1;
						// blankCount gathers the correct answer's length minus one, so the unanswered
						// count below can offset the per-character additions made to answeredCount.
						blankCount = blankCount + correctAnswer.length() - 1;
						// The rating is shared across the characters of the correct answer, so
						// each matching position earns an equal part.
						eachPoint = ((ExamQuestion) questions.get(i)).getRating()
								/ correctAnswer.length();
						// Positions are compared pairwise from the start, and user characters past
						// the correct answer's length earn nothing. Example: correct "abc", user
						// "abd" gives two matches, so correctAnswers grows by 2 and points by 2 ×
						// rating / 3, while answeredCount grows by 3 and blankCount by 2.
						for (int j = 0; j < userAnswer.length(); j++) {
							if (j < correctAnswer.length() && correctAnswer.charAt(j) == userAnswer.charAt(j)) {
								correctAnswers++;
								earnedPoints += eachPoint;
							}
						}
					} else if (((ExamQuestion) questions.get(i)).getIndex() < 5) {///其他题
						// Whole answers are compared after dropping spaces and ignoring case, so a
						// fill-in answer "x | y" equals "X|Y".
						if (correctAnswer.replace(" ", "").equalsIgnoreCase(
								userAnswer.replace(" ", ""))) {
							correctAnswers++;
							earnedPoints += ((ExamQuestion) questions.get(i)).getRating();
						}else{
							((ExamQuestion) questions.get(i)).setLevel(1);//如果做错了就将难度设为1
							// The changed level is written back at once, one update per wrong
							// answer.
							examDatabase.updateQuestionStats((ExamQuestion) questions.get(i));
						}
					}else if(((ExamQuestion) questions.get(i)).getIndex() == 5){///解答题题
						// Essay answers earn no points here; their rating is only kept in
						// essayPoint, which is then subtracted from this question's share of the total.
						essayPoint=((ExamQuestion) questions.get(i)).getRating();
					}

				}
				// An unanswered essay question has essayPoint 0, so its rating is added here,
				// while an answered one adds and subtracts the same rating.
				totalPoints = ((ExamQuestion) questions.get(i)).getRating() + totalPoints - essayPoint;
			}
		}
		examDatabase.close();
		// Reading items never reach answeredCount, so they are removed here, and blankCount
		// offsets the per-character inflation. Example: 10 questions, 1 reading, 5 plain answers
		// plus one char-by-char answer of 3 characters matching a 3-character key: answeredCount
		// 8, blankCount 2, unanswered 10 + 2 - 8 - 1 = 3.
		int unanswered = questionCount + blankCount - answeredCount - readingCount;
		// Percentage truncated toward zero by the int cast; 7 points earned of 9 gives 77.
		score = (int) (earnedPoints * 100 / totalPoints);
		Intent intent = new Intent();
		intent.setClass(this, ResultActivity.class);
		intent.putExtra("yida", answeredCount);
		intent.putExtra("weida", unanswered);
		intent.putExtra("dadui", correctAnswers);
		intent.putExtra("fenshu", score);
		// remainingSeconds is passed as it stands; onCreate sets it to 3600 before the countdown
		// starts.
		intent.putExtra("time", remainingSeconds);
		intent.putExtra("type", "模拟测试");
		startActivity(intent);
		finish();
	}

	/**
	 * Binds the title bar and the hand-in button and attaches SubmitClickListener to that button.
	 */
	private void bindViews() {
		titleView = (TextView) this.findViewById(R.id.titlebar_title);
		handButton = (Button) this.findViewById(R.id.handbutton);
		handButton.setOnClickListener(new SubmitClickListener(this));
	}

	@Override
	protected void onDestroy() {
		timer.cancel();// 离开考试后倒计时不再交卷
		super.onDestroy();
	}

	/**
	 * Reads the subject flag, chapter id and chapter name from the launching Intent, binds every
	 * view, loads the chapter's questions, then starts the countdown and wires the buttons.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.questiontestview);
		Intent intent = this.getIntent();
		flag = intent.getStringExtra("flag");
		chapterId = intent.getIntExtra("chapter_id", 0);
		chapterName = intent.getStringExtra("Chapter_Name");
		fillBlankLayout = (LinearLayout) findViewById(R.id.EditTextline);
		choiceLayout = (LinearLayout) findViewById(R.id.CheckBoxline);
		optionCheckA = (CheckBox) this.findViewById(R.id.CheckBoxA);
		optionCheckB = (CheckBox) this.findViewById(R.id.CheckBoxB);
		optionCheckC = (CheckBox) this.findViewById(R.id.CheckBoxC);
		optionCheckD = (CheckBox) this.findViewById(R.id.CheckBoxD);
		optionTextA = (TextView) this.findViewById(R.id.textA);
		optionTextB = (TextView) this.findViewById(R.id.textB);
		optionTextC = (TextView) this.findViewById(R.id.textC);
		optionTextD = (TextView) this.findViewById(R.id.textD);
		answerText = (TextView) this.findViewById(R.id.answertext);
		scrollView = (ScrollView) this.findViewById(R.id.scrollView1);
		questionTitle = (TextView) this.findViewById(R.id.textView1);
		progressText = (TextView) this.findViewById(R.id.textView2);
		answerInput1 = (EditText) findViewById(R.id.editText1);
		answerInput2 = (EditText) findViewById(R.id.editText2);
		answerInput3 = (EditText) findViewById(R.id.editText3);
		answerInput4 = (EditText) findViewById(R.id.editText4);
		this.bindViews();

		examDatabase = new QuestionDao(this, flag);
		questions = new ArrayList();
		// The query's list replaces the empty ArrayList created above, and the count is taken
		// before the DAO is closed.
		questions=examDatabase.querySuperQuestionsByChapter(chapterId);
		questionCount = questions.size();
		examDatabase.close();
		// With no questions a notice dialog appears, yet setup still continues, so the timer and
		// the buttons are created anyway.
		if (questionCount == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("暂无收藏数据！");
			builder.setTitle("提示");
			builder.setPositiveButton("确认", new PagerExitListener(this));
			builder.setOnCancelListener(new PagerCancelListener(this));
			builder.create().show();
		}
		// One empty slot per question, so getAnswer for any position in range returns a string and
		// never null.
		answerStore = new AnswerStore(questionCount);

		CountdownTask2 task = new CountdownTask2(this);
		remainingSeconds = 60 * 60;
		// The first run is immediate, then one every 1000 ms on the Timer's own thread; onDestroy
		// cancels it.
		timer.schedule(task, 0, 1000);

		previousButton = (Button) findViewById(R.id.button1);
		previousButton.setOnClickListener(new PreviousQuestionListener(this));
		collectButton = (Button) findViewById(R.id.button2);
		collectButton.setText("收藏此题");
		collectButton.setOnClickListener(new FavoriteQuestionListener(this));
		unansweredButton = (Button) findViewById(R.id.button3);
		unansweredButton.setText("未做题目");
		unansweredButton.setOnClickListener(new SubjectSelectListener(this));
		nextButton = (Button) this.findViewById(R.id.button4);
		nextButton.setOnClickListener(new PagerNextListener(this));

		shareButton1 = (Button) findViewById(R.id.sharebutton1);
		shareButton1.setOnClickListener(new ShareQuestionListener3(this));
		shareButton2 = (Button) findViewById(R.id.sharebutton2);
		shareButton2.setOnClickListener(new ChapterShareListener(this));

		// 没有题目时只显示提示框
		if (questionCount > 0) {
			// On an empty list questions.get(0) would throw, so the first render happens only when
			// questions exist.
			this.refreshQuestionView();
		}

		// These listeners are attached after the first render, so restoring saved ticks there does
		// not trigger them.
		optionCheckA.setOnCheckedChangeListener(new ExclusiveOptionAListener(
				this));
		optionCheckB.setOnCheckedChangeListener(new ExclusiveOptionBListener(
				this));
		optionCheckC.setOnCheckedChangeListener(new ExclusiveOptionCListener(
				this));
		optionCheckD.setOnCheckedChangeListener(new ExclusiveOptionDListener(
				this));
	}

	/*
	 * 改变当前Question
	 */
	public void refreshQuestionView() {
		// Updates the "n/total" label, then loads the question at currentIndex - 1 together with
		// its stored answer.
		this.updateProgressText(progressText);
		currentQuestion = (ExamQuestion) questions
				.get((int) currentIndex - 1);
		String savedAnswer = answerStore.getAnswer((int) currentIndex - 1);

		// Questions whose analysis is "Child" are numbered "(id) ", the rest "id.".
		if (currentQuestion.getAnalysis().equalsIgnoreCase("Child")) {
			QuestionUtils.setHtmlText("(" + currentQuestion.getId() + ") "
					+ currentQuestion.getText(), questionTitle, this);
		} else {
			QuestionUtils.setHtmlText(currentQuestion.getId() + "."
					+ currentQuestion.getText(), questionTitle, this);
		}
		
		//选择题
		if (currentQuestion.getIndex() < 3) {
			// Index below 3: boxes C and D are made visible again because the true/false branch
			// hides them, and every box is cleared before the saved letters are restored.
			fillBlankLayout.setVisibility(View.GONE);
			choiceLayout.setVisibility(View.VISIBLE);
			optionCheckC.setVisibility(View.VISIBLE);
			optionCheckD.setVisibility(View.VISIBLE);
			handleAnswerMode(0);

			setOptionText(optionTextA, currentQuestion.getOptionA());
			setOptionText(optionTextB, currentQuestion.getOptionB());
			setOptionText(optionTextC, currentQuestion.getOptionC());
			setOptionText(optionTextD, currentQuestion.getOptionD());

			if (savedAnswer.length() > 0) {
				// Saved choice answers are letter strings, so "AC" ticks boxes A and C.
				if (savedAnswer.indexOf("A") >= 0) {
					optionCheckA.setChecked(true);
				}
				if (savedAnswer.indexOf("B") >= 0) {
					optionCheckB.setChecked(true);
				}
				if (savedAnswer.indexOf("C") >= 0) {
					optionCheckC.setChecked(true);
				}
				if (savedAnswer.indexOf("D") >= 0) {
					optionCheckD.setChecked(true);
				}
			}
		} else if (currentQuestion.getIndex() == 3) {
			//填空题
			choiceLayout.setVisibility(View.GONE);
			fillBlankLayout.setVisibility(View.VISIBLE);
			handleAnswerMode(-1);
			answerText.setVisibility(View.GONE);// 影藏解析
			// One input per "|"-separated part of the correct answer, so a remark "x|y|z" shows
			// three inputs; more than four parts leave visibility as it was.
			setFillInputCount(splitString(currentQuestion.getRemark(), "|").length);
			if (savedAnswer.length() > 0) {
				// A saved answer with more than four parts matches none of the cases below and
				// restores nothing.
				String[] temp = splitString(savedAnswer, "|");
				if (temp.length == 1) {
					answerInput1.setText(temp[0]);
				}
				if (temp.length == 2) {
					answerInput1.setText(temp[0]);
					answerInput2.setText(temp[1]);
				}
				if (temp.length == 3) {
					answerInput1.setText(temp[0]);
					answerInput2.setText(temp[1]);
					answerInput3.setText(temp[2]);
				}
				if (temp.length == 4) {
					answerInput1.setText(temp[0]);
					answerInput2.setText(temp[1]);
					answerInput3.setText(temp[2]);
					answerInput4.setText(temp[3]);
				}
			}
		} else if (currentQuestion.getIndex() == 4) {
			//判断题
			fillBlankLayout.setVisibility(View.GONE);
			choiceLayout.setVisibility(View.VISIBLE);
			handleAnswerMode(0);
			// True/false reuses boxes A and B with fixed labels; C and D, text and box, are
			// hidden.
			optionTextC.setVisibility(View.GONE);
			optionTextD.setVisibility(View.GONE);
			optionCheckC.setVisibility(View.GONE);
			optionCheckD.setVisibility(View.GONE);
			optionTextA.setText("对");
			optionTextB.setText("错");
			if (savedAnswer.length() > 0) {
				// The saved answer is the label text itself, as written by handleAnswerMode.
				if (savedAnswer.equalsIgnoreCase("对")) {
					optionCheckA.setChecked(true);
				} else if (savedAnswer.equalsIgnoreCase("错")) {
					optionCheckB.setChecked(true);
				}
			}
		} else if (currentQuestion.getIndex() == 7) {
			choiceLayout.setVisibility(View.GONE);
			fillBlankLayout.setVisibility(View.VISIBLE);
			answerText.setVisibility(View.GONE);// 没有考试的过程中显示答案解析
	        handleAnswerMode(-1);
	        // Mode 5 shows one enlarged input, so the whole saved answer goes into answerInput1.
	        setFillInputCount(5);
			if (savedAnswer.length() > 0) {
				answerInput1.setText(savedAnswer);
			}
		}else if (currentQuestion.getIndex() == 6) {
			//阅读理解
			choiceLayout.setVisibility(View.GONE);
			// Reading items show only the title; the boxes and inputs are neither cleared nor
			// used.
			fillBlankLayout.setVisibility(View.GONE);
			answerText.setVisibility(View.GONE);// 没有考试的过程中显示答案解析
		}else if (currentQuestion.getIndex() == 5) {
			//解答题
			choiceLayout.setVisibility(View.GONE);
			fillBlankLayout.setVisibility(View.VISIBLE);
			answerText.setVisibility(View.GONE);// 没有考试的过程中显示答案解析
	        handleAnswerMode(-1);
	        setFillInputCount(5);
			if (savedAnswer.length() > 0) {
				answerInput1.setText(savedAnswer);
			}
		}
	}

	public void showToast(String content) {
		Toast toast = Toast.makeText(this, content, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.TOP, 0, 220);
		toast.show();
	}

	/*
	 * 0：清空选项，-1：清空输入框，其他：保存当前题的答案
	 */
	public void handleAnswerMode(int type) {
		// Unchecking a box that was checked fires its change listener set in onCreate.
		if (type == 0) {
			optionCheckA.setChecked(false);
			optionCheckB.setChecked(false);
			optionCheckC.setChecked(false);
			optionCheckD.setChecked(false);

		} else if (type == -1) {
			answerInput1.setText("");
			answerInput2.setText("");
			answerInput3.setText("");
			answerInput4.setText("");
		} else {
			// Any other mode saves: the answer is rebuilt from the visible inputs according to the
			// current question's index and overwrites slot currentIndex - 1.
			currentQuestion = (ExamQuestion) questions
					.get((int) currentIndex - 1);

			String temp = "";
			String temp1 = "";
			String temp2 = "";
			String temp3 = "";
			if (currentQuestion.getIndex() < 3) {
				if (optionCheckA.isChecked()) {
					temp = "A";
				}
				if (optionCheckB.isChecked()) {
					temp1 = "B";
				}
				if (optionCheckC.isChecked()) {
					temp2 = "C";
				}
				if (optionCheckD.isChecked()) {
					temp3 = "D";
				}
				// Letters are joined in fixed A to D order whatever the click order, giving for
				// example "BD".
				temp = temp + temp1 + temp2 + temp3;
			} else if (currentQuestion.getIndex() == 3) {
				
				// An empty input keeps its separator while a later input has text, so entries "a",
				// "", "c" are saved as "a||c" and restore into the first and third inputs.
				if (answerInput1.getText().toString().length() > 0) {
					temp = answerInput1.getText().toString();
				}
				if ((answerInput2.getText().toString() + answerInput3.getText() + answerInput4.getText()).length() > 0) {
					temp1 = "|" + answerInput2.getText().toString();
				}
				if ((answerInput3.getText().toString() + answerInput4.getText()).length() > 0) {
					temp2 = "|" + answerInput3.getText().toString();
				}
				if (answerInput4.getText().toString().length() > 0) {
					temp3 = "|" + answerInput4.getText().toString();
				}
				temp = temp + temp1 + temp2 + temp3;
			} else if (currentQuestion.getIndex() == 4) {
				if (optionCheckA.isChecked()) {
					temp = "对";
				} else {
					temp = "";
				}
				if (optionCheckB.isChecked()) {
					// If both boxes are checked, "错" wins because it is assigned last; with
					// neither checked the answer stays empty.
					temp = "错";
				}
			}
			else if (currentQuestion.getIndex() == 6) {
				// Reading items always store a fixed non-empty text, so the grid shows them as
				// answered.
				temp="阅读理解";
			}else if (currentQuestion.getIndex() == 5 || currentQuestion.getIndex() == 7) {
				// Essay and char-by-char answers are the first input's raw text with spaces kept;
				// submitTest removes spaces only when grading char-by-char answers.
				if (answerInput1.getText().toString().length() > 0) {
					temp = answerInput1.getText().toString();
				}
			}
			answerStore.setAnswer(
					(int) currentIndex - 1, temp);
		}
	}


	/**
	 * Splits on every occurrence of the delimiter by plain text matching and keeps empty parts:
	 * "a||c" gives ["a","","c"], "a|" gives ["a",""], and a string without the delimiter comes
	 * back as a one-element array.
	 */
	public static String[] splitString(String string, String delimeter) {
		String[] strAry;
		String token;
		Vector strVec = new Vector();
		int beginIdx = 0;
		int tokenStart = 0;
		if ((beginIdx = string.indexOf(delimeter)) == -1) {
			strAry = new String[1];
			strAry[0] = string;
			return strAry;
		}

		while (beginIdx < string.length() && beginIdx != -1) {
			token = string.substring(tokenStart, beginIdx);
			strVec.addElement(token);
			tokenStart = beginIdx + delimeter.length();
			beginIdx = string.indexOf(delimeter, tokenStart);
		}
		token = string.substring(tokenStart);
		strVec.addElement(token);
		strAry = new String[strVec.size()];
		for (int i = 0; i < strAry.length; i++) {
			strAry[i] = (String) strVec.elementAt(i);
		}
		return strAry;
	}

	/**
	 * Hides an option whose text is empty and renders any other text through
	 * QuestionUtils.setHtmlText.
	 */
	public void setOptionText(TextView control, String text) {
		if (text.length() < 1) {
			control.setVisibility(View.GONE);
		} else {
			control.setVisibility(View.VISIBLE);
			QuestionUtils.setHtmlText(text, control, this);
		}
	}

	/**
	 * Shows the 1-based position over the total, for example "3/20".
	 */
	public void updateProgressText(TextView control) {
		String stringBuffer;
		stringBuffer = String.valueOf(currentIndex) + "/";
		control.setText(stringBuffer + String.valueOf(questionCount));
	}

	/**
	 * Answers keyed by 0-based question position; an empty string means unanswered, which both the
	 * grid colouring and submitTest rely on.
	 */
	class AnswerStore {
		private Map answers = new HashMap();

		public AnswerStore(int count) {
			for (int i = 0; i < count; i++) {
				answers.put(i, "");
			}
		}

		public String getAnswer(int index) {
			return (String) this.answers.get(index);
		}

		public void setAnswer(int index, String answer) {
			this.answers.put(index, answer);
		}
	}

	/**
	 * Grid cells are numbered from 1 and coloured by whether their position holds a non-empty
	 * stored answer.
	 */
	class QuestionGridAdapter extends BaseAdapter {
		public int getCount() {
			return questionCount;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			TextView textItem = null;
			// A recycled cell is reused, and only a missing one is inflated.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_gridview_selectsubject, null);
			}
			textItem = (TextView) ViewFinder.findViewCached(convertView,
					R.id.textView1);
			if (answerStore.getAnswer(position).length() == 0) {
				textItem.setBackgroundResource(R.color.select_default);
			} else {
				textItem.setBackgroundResource(R.color.select_answered);
			}
			textItem.setText("" + (position + 1));
			return convertView;
		}
	}
	/**
	 * RESULT_OK carries a 0-based grid position under "PostionFromTable", which becomes the
	 * 1-based currentIndex, so position 4 shows question 5; any other result changes nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	       switch (resultCode) {
	 		case Activity.RESULT_OK:
	 			Bundle bundle = data.getExtras();
	 			//取得传递过来的数据
	 			int position = bundle.getInt("PostionFromTable");
	 			currentIndex = position + 1L;
	 			this.refreshQuestionView();
	 			break;
	 		default:
	 			break;
	 		}
	}

	/**
	 * 设置填空输入框高度
	 * 
	 * @param big
	 *            ：false为400，true为恢复原来的输入框高度
	 */
	public void setFillInputHeight(boolean big) {
		// The zero check on fillInputHeight records the original height only once and restores it
		// only when it was recorded, so repeated calls in the same direction leave the saved
		// height intact.
		if (big) {
			if (fillInputHeight != 0) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, fillInputHeight);
				answerInput1.setLayoutParams(params);
				answerInput1.setHint("请输入填空题答案一");
				fillInputHeight = 0;
			}
		} else {
			if (fillInputHeight == 0) {
				fillInputHeight = answerInput1.getLayoutParams().height;
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 400);
				answerInput1.setLayoutParams(params);
				answerInput1.setHint("请输入该题答案.....");
			}
		}

	}

	/**
	 * 设置填空输入框即可见可输入框个数。1到4为可见的填空框个数，5为只显示一个加高的输入框
	 * 
	 * @param n 可见输入框的个数，5为加高的单个输入框
	 */
	public void setFillInputCount(int n) {

		// Counts 1 to 4 also restore the first input's normal height, which an essay or
		// char-by-char question may have enlarged; any value above 5 leaves every input as it was.
		switch (n) {
		case 0:
			answerInput1.setVisibility(View.GONE);
			answerInput2.setVisibility(View.GONE);
			answerInput3.setVisibility(View.GONE);
			answerInput4.setVisibility(View.GONE);
			break;
		case 1:
			answerInput1.setVisibility(View.VISIBLE);
			setFillInputHeight(true);
			answerInput2.setVisibility(View.GONE);
			answerInput3.setVisibility(View.GONE);
			answerInput4.setVisibility(View.GONE);
			break;
		case 2:
			answerInput1.setVisibility(View.VISIBLE);
			setFillInputHeight(true);
			answerInput2.setVisibility(View.VISIBLE);
			answerInput3.setVisibility(View.GONE);
			answerInput4.setVisibility(View.GONE);
			break;
		case 3:
			answerInput1.setVisibility(View.VISIBLE);
			setFillInputHeight(true);
			answerInput2.setVisibility(View.VISIBLE);
			answerInput3.setVisibility(View.VISIBLE);
			answerInput4.setVisibility(View.GONE);
			break;
		case 4:
			answerInput1.setVisibility(View.VISIBLE);
			setFillInputHeight(true);
			answerInput2.setVisibility(View.VISIBLE);
			answerInput3.setVisibility(View.VISIBLE);
			answerInput4.setVisibility(View.VISIBLE);
			break;
		case 5:
			answerInput1.setVisibility(View.VISIBLE);
			setFillInputHeight(false);
			answerInput2.setVisibility(View.GONE);
			answerInput3.setVisibility(View.GONE);
			answerInput4.setVisibility(View.GONE);
			break;
		default:
			break;

		}

	}
}
