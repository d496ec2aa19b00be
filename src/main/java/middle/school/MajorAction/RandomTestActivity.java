/*
 * Runs a random practice session: onCreate finds the views, attaches one listener object per
 * control and opens a dialog asking how many questions to practise, whose confirm button is
 * handled by LoadQuestionsListener. Questions sit in the list questions and are addressed by the
 * 1-based currentIndex, while typed answers sit in an AnswerStore under the 0-based key
 * currentIndex - 1. showQuestion draws the current question according to its getIndex() type,
 * saveAnswer copies the fill-in boxes back into the store, and highlightAnswer colours a tapped
 * option against getRemark(). questions and answers start null, so those three methods need both
 * set before they run.
 */
package middle.school.MajorAction;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import middle.school.DBDefinition.ExamQuestion;
import middle.school.DBDefinition.QuestionDao;
import middle.school.Question.R;
import middle.school.Question.AppUtils;

public class RandomTestActivity extends Activity {

	static int collectedScore = 1;

	private LinearLayout editTextLayout;
	List questions = null;
	ExamQuestion currentQuestion;
	/**
	 * 1-based position of the question on screen; every lookup into questions and answers
	 * subtracts 1 from it.
	 */
	long currentIndex = 1;
	QuestionDao dataRecord;
	AnswerStore answers;
	String mode = null;
	/**
	 * Used only as the denominator of the progress text in updateProgress.
	 */
	int totalCount;
	// user's choice
	RadioGroup optionGroup;
	MyRadioButton optionA;
	MyRadioButton optionB;
	MyRadioButton optionC;
	MyRadioButton optionD;

	TextView answerText;

	ScrollView scrollView;
	private Button prevButton, answerButton, collectButton, nextButton, shareButton1,shareButton2;
	Button searchButton, feedbackButton;
	TextView questionText;
	private TextView progressText;
	private EditText fillBlank1, fillBlank2, fillBlank3, fillBlank4;
	/**
	 * Compared against 500 in onCreate to decide whether the registration prompt appears.
	 */
	long trialCount;

	TableLayout sequentialLayout;

	/**
	 * 返回键监听
	 * 
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		// Leaving needs a confirmation: the positive button only closes the dialog, while the
		// negative one finishes the activity and then ends the whole process with System.exit.
		new AlertDialog.Builder(this).setMessage("是否结束练习？").setPositiveButton(
				"继续", new OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
					}
				}).setNegativeButton("结束", new OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
				finish();
				System.exit(0);
			}
		}).create().show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.questionview);
		mode = this.getIntent().getStringExtra("flag");

		// views
		optionGroup = (RadioGroup) findViewById(R.id.RadioGroup1);
		editTextLayout = (LinearLayout) findViewById(R.id.EditTextline);
		optionA = (MyRadioButton) findViewById(R.id.radioButton1);
		optionB = (MyRadioButton) findViewById(R.id.radioButton2);
		optionC = (MyRadioButton) findViewById(R.id.radioButton3);
		optionD = (MyRadioButton) findViewById(R.id.radioButton4);
		answerText = (TextView) findViewById(R.id.answertext);
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		questionText = (TextView) findViewById(R.id.textView1);
		progressText = (TextView) findViewById(R.id.textView2);
		fillBlank1 = (EditText) findViewById(R.id.editText1);
		fillBlank2 = (EditText) findViewById(R.id.editText2);
		fillBlank3 = (EditText) findViewById(R.id.editText3);
		fillBlank4 = (EditText) findViewById(R.id.editText4);
		sequentialLayout = (TableLayout) findViewById(R.id.sequentiallayout);


		// 弹出输入题量对话框
		View view = LayoutInflater.from(this).inflate(
				R.layout.alert_dialog_random_count, null);
		// The inflated view is handed to the confirm listener, so the listener works with the same
		// widgets the user typed into; cancelling the dialog goes to ExitOnCancelListener instead.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("随机练习题量");
		builder.setView(view);
		builder.setPositiveButton("确认", new LoadQuestionsListener(this, view));
		builder.setOnCancelListener(new ExitOnCancelListener(this));
		// show() does not block, so everything below runs immediately while the count dialog is
		// still open and before any question is loaded.
		builder.create().show();

		//检查是否注册
	    boolean regsigned=AppUtils.isRegistered(this.getApplicationContext());
		// The prompt needs both conditions: more than 500 trials and no registration reported by
		// AppUtils.
		if (trialCount > 500&&!regsigned) {
			AlertDialog.Builder pg = new AlertDialog.Builder(this);
			pg.setTitle("温馨提示");
			pg.setMessage("对不起，您现在还不是注册用户，为维护软件后续开发和题库管理，请您注册后使用，请点击查看注册帮助！");
			pg.setPositiveButton("暂不使用", new DismissAndExitListener(this));
			pg.setNegativeButton("注册帮助", new OpenHelpListener(this));
			pg.show();
		}

		// set events
		prevButton = (Button) findViewById(R.id.button1);
		// Each listener is built with a reference to this activity rather than being an inner
		// class.
		prevButton.setOnClickListener(new PreviousQuestionListener4(this));
		answerButton = (Button) findViewById(R.id.button2);
		answerButton.setOnClickListener(new ShowAnswerListener3(this));
		collectButton = (Button) findViewById(R.id.button3);
		collectButton.setOnClickListener(new CollectQuestionListener2(this));
		nextButton = (Button) findViewById(R.id.button4);
		nextButton.setOnClickListener(new NextTestQuestionListener(this));
		feedbackButton = (Button) findViewById(R.id.feedbackbutton);
		feedbackButton.setOnClickListener(new CustomerServiceListener(this));
		searchButton = (Button) findViewById(R.id.searchButton);
		searchButton.setOnClickListener(new CopyQuestionListener2(this));
		optionGroup
				.setOnCheckedChangeListener(new OnTestOptionCheckedListener(
						this));
		shareButton1 = (Button) findViewById(R.id.sharebutton1);
		shareButton1.setOnClickListener(new ShareQuestionListener2(this));
		shareButton2 = (Button) findViewById(R.id.sharebutton2);
		shareButton2.setOnClickListener(new ShareQuestionToFriendsListener(this));
	}

	public void showToast(String str) {
		Toast toast = Toast.makeText(RandomTestActivity.this, str,
				Toast.LENGTH_LONG);
		toast.setGravity(Gravity.TOP, 0, 220); // 第一个参数设置位置，第二三个参数表示偏移量。
		toast.show();
	}

	/**
	 * 显示问题内容及答案按钮
	 */
	public void showQuestion() {
		// currentIndex must lie between 1 and questions.size(), because get() is called with
		// currentIndex - 1.
		updateProgress(progressText);

		currentQuestion = (ExamQuestion) questions.get((int) currentIndex - 1);

		searchButton.setVisibility(View.GONE);
		feedbackButton.setVisibility(View.GONE);
		// The saved answer is read before the boxes are cleared further down, so the fill-in cases
		// can write it back into them.
		String answer = answers.getAnswer((int) currentIndex - 1);
		String questionstring;
		// A question whose getAnalysis() is "Child" is numbered by id in brackets, e.g. "(3)
		// text"; every other one by row id, e.g. "12.text".
		if (currentQuestion.getAnalysis().equalsIgnoreCase("Child")) {
			questionstring = "(" + currentQuestion.getId() + ") "
					+ currentQuestion.getText();
		} else {
			questionstring = currentQuestion.getRowId() + "."
					+ currentQuestion.getText();
		}

		QuestionUtils.setHtmlText(questionstring, questionText,
				RandomTestActivity.this);
		// getIndex() picks the layout: below 3 shows the four option buttons, 3 shows one box per
		// '|'-separated part of getRemark(), 4 shows two buttons labelled 对 and 错, 5 and 7 show
		// one enlarged box, and 6 hides every input.
		if (currentQuestion.getIndex() < 3) {//选择题
			editTextLayout.setVisibility(View.GONE);
			optionGroup.setVisibility(View.VISIBLE);
			// The letter prefix makes each text at least two characters long, so setOption always
			// shows these buttons here.
			setOption(optionA, "A." + currentQuestion.getOptionA());
			setOption(optionB, "B." + currentQuestion.getOptionB());
			setOption(optionC, "C." + currentQuestion.getOptionC());
			setOption(optionD, "D." + currentQuestion.getOptionD());
		} else if (currentQuestion.getIndex() == 3) {//填空题
			optionGroup.setVisibility(View.GONE);
			editTextLayout.setVisibility(View.VISIBLE);
			answerText.setVisibility(View.GONE);
			// saveAnswer(-1) only blanks the four boxes; it must run before the saved answer is
			// written back, or text from the previous question would stay in boxes the saved
			// answer does not fill.
			saveAnswer(-1);
			// For example, a remark "x|y|z" splits into 3 parts, so three single-line boxes are
			// shown.
			int fillBlankCount = splitString(currentQuestion.getRemark(), "|").length;
			setFillBlankCount(fillBlankCount);
			if (answer.length() > 0) {
				// The saved string splits into 1 to 4 parts and fills that many boxes in order;
				// more than 4 parts fill none.
				String[] inputAnswer = splitString(answer, "|");
				if (inputAnswer.length == 1) {
					fillBlank1.setText(inputAnswer[0]);
				}
				if (inputAnswer.length == 2) {
					fillBlank1.setText(inputAnswer[0]);
					fillBlank2.setText(inputAnswer[1]);
				}
				if (inputAnswer.length == 3) {
					fillBlank1.setText(inputAnswer[0]);
					fillBlank2.setText(inputAnswer[1]);
					fillBlank3.setText(inputAnswer[2]);
				}
				if (inputAnswer.length == 4) {
					fillBlank1.setText(inputAnswer[0]);
					fillBlank2.setText(inputAnswer[1]);
					fillBlank3.setText(inputAnswer[2]);
					fillBlank4.setText(inputAnswer[3]);
				}
			}

		} else if (currentQuestion.getIndex() == 4) { //判断题
			editTextLayout.setVisibility(View.GONE);
			optionGroup.setVisibility(View.VISIBLE);
			// C and D stay hidden until a later multiple-choice question runs setOption on them
			// again.
			optionC.setVisibility(View.GONE);
			optionD.setVisibility(View.GONE);
			optionA.setText("对");
			optionB.setText("错");
		} else if (currentQuestion.getIndex() == 5) {
			optionGroup.setVisibility(View.GONE);
			editTextLayout.setVisibility(View.VISIBLE);
			answerText.setVisibility(View.GONE);
			saveAnswer(-1);
			// 5 is not a blank count but the setFillBlankCount case that shows only box 1,
			// enlarged; the whole saved answer goes into it without splitting.
			int fillBlankCount = 5;
			setFillBlankCount(fillBlankCount);
			if (answer.length() > 0)
				fillBlank1.setText(answer);
		} else if (currentQuestion.getIndex() == 6) {
			// Type 6 shows no input at all: the option group, the boxes and the answer text are
			// all hidden.
			optionGroup.setVisibility(View.GONE);
			editTextLayout.setVisibility(View.GONE);
			answerText.setVisibility(View.GONE);
		} else if (currentQuestion.getIndex() == 7) {
			optionGroup.setVisibility(View.GONE);
			editTextLayout.setVisibility(View.VISIBLE);
			answerText.setVisibility(View.GONE);
			saveAnswer(-1);
			int fillBlankCount = 5;
			setFillBlankCount(fillBlankCount);
			if (answer.length() > 0)
				fillBlank1.setText(answer);
		}

	}

	/*
	 * 用户答案保存或重置
	 */
	public void saveAnswer(int isresave) {
		// -1 only blanks the four boxes and stores nothing; any other argument stores the current
		// boxes into answers under currentIndex - 1.
		if (isresave == -1) {
			fillBlank1.setText("");
			fillBlank2.setText("");
			fillBlank3.setText("");
			fillBlank4.setText("");
		} else {
			currentQuestion = (ExamQuestion) questions.get((int) currentIndex - 1);
			String answer = "";
			String answer1 = "";
			String answer2 = "";
			String answer3 = "";
			// An empty box keeps its separator while a later box has text, so boxes "a", "", "c"
			// are saved as "a||c" and later restored into boxes 1 and 3.
			if (currentQuestion.getIndex() == 3) { // 填空题处理
				if (fillBlank1.getText().toString().length() > 0) {
					answer = fillBlank1.getText().toString();
				}
				// Worked case: boxes "", "b", "", "" give "|b", which splitString turns back into
				// ["", "b"], so b returns to box 2.
				if ((fillBlank2.getText().toString() + fillBlank3.getText() + fillBlank4.getText()).length() > 0) {
					answer1 = "|" + fillBlank2.getText().toString();
				}
				if ((fillBlank3.getText().toString() + fillBlank4.getText()).length() > 0) {
					answer2 = "|" + fillBlank3.getText().toString();
				}
				if (fillBlank4.getText().toString().length() > 0) {
					answer3 = "|" + fillBlank4.getText().toString();
				}
				// Trailing empty boxes add nothing, so "a", "", "", "" is saved as just "a" and
				// restores into one box.
				answer = answer + answer1 + answer2 + answer3;
			} else if (currentQuestion.getIndex() > 3) {
				if (fillBlank1.getText().toString().length() > 0) {
					answer = fillBlank1.getText().toString();
				}
			} else
				answer = "";

			answers.setAnswer((int) currentIndex - 1, answer);
		}

	}

	/**
	 * 按分隔符分割字符串。
	 */
	public static String[] splitString(String original, String seperator) {
		// Splits at every occurrence and keeps empty parts: "a||c" gives ["a", "", "c"] and "a|"
		// gives ["a", ""]. Without a separator the result is a one-element array holding the
		// input, so "" gives [""], which is why an empty remark still shows one box. A null
		// original throws NullPointerException at indexOf.
		Vector nodes = new Vector();
		String[] temp = new String[1];
		// Parse nodes into vector
		int index = original.indexOf(seperator);
		if (index != -1) {
			int oldIndex = 0;
			while (index < original.length() && index != -1) {
				nodes.addElement(original.substring(oldIndex, index));
				oldIndex = index + seperator.length();
				index = original.indexOf(seperator, index
						+ seperator.length());
			}
			nodes.addElement(original.substring(oldIndex));
			// Parse vector into array
			String[] outputArray = new String[nodes.size()];
			for (int loop = 0; loop < nodes.size(); loop++) {
				outputArray[loop] = (String) nodes.elementAt(loop);
			}
			return outputArray;
		} else {
			temp[0] = original;
			return temp;
		}
	}

	/**
	 * 设置选项内容
	 */
	public void setOption(RadioButton option, String text) {
		if (text.length() < 1)
			option.setVisibility(View.GONE);
		else {
			option.setVisibility(View.VISIBLE);
			QuestionUtils.setHtmlText(text, option, RandomTestActivity.this);
		}
	}

	/**
	 * 显示进度
	 */
	public void updateProgress(TextView progressText) {
		// Writes "current/total" into the TextView passed in, e.g. currentIndex 3 and totalCount
		// 20 give "3/20".
		String current = String.valueOf(currentIndex);
		String slash = "/";
		String total = String.valueOf(totalCount);
		String current_slash_total = current + slash;
		progressText.setText(current_slash_total + total);
	}

	/**
	 * 高亮选项（状态 2 为普通，3 为答对，4 为答错）
	 */
	public void highlightAnswer(int answerID) {
		// answerID is a view id from the option group, with 0 meaning reset; the reset sets all
		// four states to 2 but leaves the background colours.
		currentQuestion = (ExamQuestion) questions.get((int) currentIndex - 1);
		if (answerID == 0) {
			optionA.setState(2);
			optionB.setState(2);
			optionC.setState(2);
			optionD.setState(2);
		} else if (currentQuestion.getIndex() == 1) {
			if (answerID == optionA.getId()) {
				if (currentQuestion.getRemark().equalsIgnoreCase("A")) {
					optionA.setState(3);
					optionA.setBackgroundColor(0xFF00FF00);
					optionB.setState(2);
					optionC.setState(2);
					optionD.setState(2);
				} else {
					optionA.setState(4);
					optionA.setBackgroundColor(0xFFFF0000);
					optionB.setState(2);
					optionC.setState(2);
					optionD.setState(2);
				}
			} else if (answerID == optionB.getId()) {
				if (currentQuestion.getRemark().equalsIgnoreCase("B")) {
					optionA.setState(2);
					optionB.setState(3);
					optionB.setBackgroundColor(0xFF00FF00);
					optionC.setState(2);
					optionD.setState(2);
				} else {
					optionA.setState(2);
					optionB.setState(4);
					optionB.setBackgroundColor(0xFFFF0000);
					optionC.setState(2);
					optionD.setState(2);
				}
			} else if (answerID == optionC.getId()) {
				if (currentQuestion.getRemark().equalsIgnoreCase("C")) {
					optionA.setState(2);
					optionB.setState(2);
					optionC.setState(3);
					optionC.setBackgroundColor(0xFF00FF00);
					optionD.setState(2);
				} else {
					optionA.setState(2);
					optionB.setState(2);
					optionC.setState(4);
					optionC.setBackgroundColor(0xFFFF0000);
					optionD.setState(2);
				}
			} else if (answerID == optionD.getId()) {
				if (currentQuestion.getRemark().equalsIgnoreCase("D")) {
					optionA.setState(2);
					optionB.setState(2);
					optionC.setState(2);
					optionD.setState(3);
					optionD.setBackgroundColor(0xFF00FF00);
				} else {
					optionA.setState(2);
					optionB.setState(2);
					optionC.setState(2);
					optionD.setState(4);
					optionD.setBackgroundColor(0xFFFF0000);
				}
			}
		} else if (currentQuestion.getIndex() == 2) {
			// Multiple choice: a tapped button is right when its letter occurs anywhere in the
			// remark, e.g. remark "ACD" marks A right and B wrong. indexOf is case-sensitive,
			// unlike the type 1 check, and untapped buttons keep their earlier marks.
			if (currentQuestion.getRemark().indexOf("A") >= 0) {
				if (answerID == optionA.getId()) {
					optionA.setState(3);
					optionA.setBackgroundColor(0xFF00FF00);
				}
			} else {
				if (answerID == optionA.getId()) {
					optionA.setState(4);
					optionA.setBackgroundColor(0xFFFF0000);
				}
			}
			if (currentQuestion.getRemark().indexOf("B") >= 0) {
				if (answerID == optionB.getId()) {
					optionB.setState(3);
					optionB.setBackgroundColor(0xFF00FF00);
				}
			} else {
				if (answerID == optionB.getId()) {
					optionB.setState(4);
					optionB.setBackgroundColor(0xFFFF0000);
				}
			}
			if (currentQuestion.getRemark().indexOf("C") >= 0) {
				if (answerID == optionC.getId()) {
					optionC.setState(3);
					optionC.setBackgroundColor(0xFF00FF00);
				}
			} else {
				if (answerID == optionC.getId()) {
					optionC.setState(4);
					optionC.setBackgroundColor(0xFFFF0000);
				}
			}
			if (currentQuestion.getRemark().indexOf("D") >= 0) {
				if (answerID == optionD.getId()) {
					optionD.setState(3);
					optionD.setBackgroundColor(0xFF00FF00);
				}
			} else {
				if (answerID == optionD.getId()) {
					optionD.setState(4);
					optionD.setBackgroundColor(0xFFFF0000);
				}
			}
		} else if (currentQuestion.getIndex() == 4) {
			// True/false: A stands for 对 and B for 错, each matched against the whole remark; other
			// types and unmatched ids change nothing.
			if (answerID == optionA.getId()) {
				if (currentQuestion.getRemark().equalsIgnoreCase("对")) {
					optionA.setState(3); // 对
					optionA.setBackgroundColor(0xFF00FF00);
					optionB.setState(2);
				} else {
					optionA.setState(4);
					optionA.setBackgroundColor(0xFFFF0000);
					optionB.setState(2);
				}
			} else if (answerID == optionB.getId()) {
				if (currentQuestion.getRemark().equalsIgnoreCase("错")) {
					optionA.setState(2);
					optionB.setState(3);
					optionB.setBackgroundColor(0xFF00FF00);
				} else {
					optionA.setState(2);
					optionB.setState(4);
					optionB.setBackgroundColor(0xFFFF0000);
				}
			}
		}
	}

	public void setFillBlankMode(boolean b) {
		// true returns box 1 to its saved height with a one-line hint; false saves its current
		// height and makes it 400 pixels tall. fillBlankHeight is nonzero only while enlarged, so
		// a repeated call in the same mode does nothing.
		if (b) {
			// change fill-blank textbox to one line
			if (fillBlankHeight != 0) {
				LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, fillBlankHeight);
				fillBlank1.setLayoutParams(lparam);
				fillBlank1.setHint("请输入填空题答案一");
				fillBlankHeight = 0;
			}
		} else {
			// enlarge fill-blank textbox, remembering its original height
			if (fillBlankHeight == 0) {
				fillBlankHeight = fillBlank1.getLayoutParams().height;
				LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 400);
				fillBlank1.setLayoutParams(lparam);
				fillBlank1.setHint("请输入该题答案.....");
			}
		}
	}

	/**
	 * Box 1's layout height saved before enlarging; 0 while the box is at its normal size.
	 */
	private int fillBlankHeight = 0;

	/**
	 * 加载时显示可编辑数量
	 */
	public void setFillBlankCount(int n) {
		// 1 to 4 show that many single-line boxes in order, 5 shows only box 1 enlarged and 0
		// hides all; any other value, such as a remark with 6 parts, matches no case and leaves
		// visibility unchanged.
		switch (n) {
		case 0:
			fillBlank1.setVisibility(View.GONE);
			fillBlank2.setVisibility(View.GONE);
			fillBlank3.setVisibility(View.GONE);
			fillBlank4.setVisibility(View.GONE);
			break;
		case 1:
			fillBlank1.setVisibility(View.VISIBLE);
			setFillBlankMode(true);
			fillBlank2.setVisibility(View.GONE);
			fillBlank3.setVisibility(View.GONE);
			fillBlank4.setVisibility(View.GONE);
			break;
		case 2:
			fillBlank1.setVisibility(View.VISIBLE);
			setFillBlankMode(true);
			fillBlank2.setVisibility(View.VISIBLE);
			fillBlank3.setVisibility(View.GONE);
			fillBlank4.setVisibility(View.GONE);
			break;
		case 3:
			fillBlank1.setVisibility(View.VISIBLE);
			setFillBlankMode(true);
			fillBlank2.setVisibility(View.VISIBLE);
			fillBlank3.setVisibility(View.VISIBLE);
			fillBlank4.setVisibility(View.GONE);
			break;
		case 4:
			fillBlank1.setVisibility(View.VISIBLE);
			setFillBlankMode(true);
			fillBlank2.setVisibility(View.VISIBLE);
			fillBlank3.setVisibility(View.VISIBLE);
			fillBlank4.setVisibility(View.VISIBLE);
			break;
		case 5:
			fillBlank1.setVisibility(View.VISIBLE);
			setFillBlankMode(false);
			fillBlank2.setVisibility(View.GONE);
			fillBlank3.setVisibility(View.GONE);
			fillBlank4.setVisibility(View.GONE);
			break;

		}
	}

	/**
	 * 重置选项的背景为黑色，字体为白色
	 */
	public void resetOptionColors() {
		// Clears the green and red backgrounds from highlightAnswer, which its state-2 reset
		// leaves in place.
		optionA.setBackgroundColor(0xFF000000);
		optionB.setBackgroundColor(0xFF000000);
		optionC.setBackgroundColor(0xFF000000);
		optionD.setBackgroundColor(0xFF000000);

		optionA.setTextColor(0xFFFFFFFF);
		optionB.setTextColor(0xFFFFFFFF);
		optionC.setTextColor(0xFFFFFFFF);
		optionD.setTextColor(0xFFFFFFFF);
	}

	
	/**
	 * 题目答案管理类
	 */
	class AnswerStore {
		/**
		 * Keys are 0-based question positions. The constructor fills 0 to size - 1 with "", so
		 * getAnswer gives "" for an unanswered slot and null outside that range, where
		 * showQuestion's length() call on a fill-in question would throw. setAnswer overwrites any
		 * earlier value.
		 */
		private Map answers = new HashMap();

		public AnswerStore(int size) {
			for (int i = 0; i < size; i++) {
				answers.put(i, "");
			}
		}

		public String getAnswer(int index) {
			return (String) answers.get(index);
		}

		public void setAnswer(int index, String answer) {
			answers.put(index, answer);
		}
	}

}
