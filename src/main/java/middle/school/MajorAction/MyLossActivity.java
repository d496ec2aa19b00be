/*
 * Shows the questions returned by QuestionDao.querySuperQuestionsWithErrors one at a time. Each is
 * drawn according to its type code, and chosen options are marked right or wrong. onCreate loads
 * the list and sizes an AnswerStore to it. It then attaches listener objects, each given this
 * activity, to the buttons and radio group, and shows the first question. The shared position is
 * currentIndex, which is 1-based. showQuestion, saveAnswer and highlightAnswer all read
 * questions.get(currentIndex - 1), so currentIndex must lie within 1..questionCount whenever they
 * run. saveAnswer writes typed answers per question into answerStore, and showQuestion puts them
 * back into the boxes.
 */
package middle.school.MajorAction;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import middle.school.DBDefinition.ExamQuestion;
import middle.school.DBDefinition.QuestionDao;
import middle.school.Question.AppUtils;
import middle.school.Question.R;

public class MyLossActivity extends Activity {

	// 答题记录
	class AnswerStore {

		/**
		 * Keys are boxed positions 0..total-1, each preset to "", so getAnswer returns "" rather
		 * than null for an unanswered question. A position outside that range gets null from the
		 * map.
		 */
		private Map answers = new HashMap();

		/**
		 * A total of 0, as when there are no wrong questions, leaves the map empty.
		 */
		public AnswerStore(int total) {
			// 装载答案
			for (int i = 0; i < total; i++) {
				answers.put(i, "");
			}
		}

		public String getAnswer(int index) {
			return (String) answers.get(index);
		}

		public void setAnswer(int index, String answer) {
			// Overwrites any earlier answer at that position; a position at or above total adds a
			// new key.
			answers.put(index, answer);
		}

	}

	// 答案存储
	AnswerStore answerStore;

	ScrollView scrollView;
	private Button prevButton, answerButton, deleteButton, nextButton,
			shareButton1, shareButton2;

	Button searchButton, feedbackButton;
	// problem text-view
	TextView questionText, answerText, progressText;
	// 选择题，单选选项
	RadioGroup optionGroup;

	private EditText blankEdit1, blankEdit2, blankEdit3, blankEdit4;

	MyRadioButton optionA, optionB, optionC, optionD;

	/**
	 * Size of the loaded list, fixed after onCreate; used as the denominator of the progress text.
	 */
	long questionCount;

	/**
	 * 1-based position of the shown question; the list index is always currentIndex - 1.
	 */
	long currentIndex = 1;
	List questions = null;

	// 当前问题
	ExamQuestion currentQuestion;

	// 此变量来选择题目显示
	String flag = null;
	TableLayout sequentialLayout;
	private LinearLayout editLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.questionview);

		flag = getIntent().getStringExtra("flag");

		optionGroup = (RadioGroup) findViewById(R.id.RadioGroup1);
		editLayout = (LinearLayout) findViewById(R.id.EditTextline);
		optionA = (MyRadioButton) findViewById(R.id.radioButton1);
		optionB = (MyRadioButton) findViewById(R.id.radioButton2);
		optionC = (MyRadioButton) findViewById(R.id.radioButton3);
		optionD = (MyRadioButton) findViewById(R.id.radioButton4);

		answerText = (TextView) findViewById(R.id.answertext);
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		questionText = (TextView) findViewById(R.id.textView1);
		progressText = (TextView) findViewById(R.id.textView2);
		blankEdit1 = (EditText) findViewById(R.id.editText1);
		blankEdit2 = (EditText) findViewById(R.id.editText2);
		blankEdit3 = (EditText) findViewById(R.id.editText3);
		blankEdit4 = (EditText) findViewById(R.id.editText4);
		sequentialLayout = (TableLayout) findViewById(R.id.sequentiallayout);

		// The DAO is used only to load the list and is closed at once; the returned ExamQuestion
		// list stays referenced by the activity.
		QuestionDao questionDao = new QuestionDao(this, flag);
		questions = new ArrayList();
		// 错题记录
		questions = questionDao.querySuperQuestionsWithErrors();
		questionCount = questions.size();
		questionDao.close();
		boolean isRegistered = AppUtils.isRegistered(getApplicationContext());
	
		// With more than 100 records on an unregistered install a dialog opens, but onCreate
		// carries on building the screen underneath it; the dialog's listeners decide what
		// follows.
		if(questionCount>100&&!isRegistered) {	
			AlertDialog.Builder builder3=new AlertDialog.Builder(this)
			.setTitle("温馨提示")
			.setMessage("对不起，您现在还不是注册用户，为维护软件后续开发和题库管理，请您注册后使用，请点击查看注册帮助！")
			.setPositiveButton("暂不使用", new DismissAndFinishListener2(this))
			.setNegativeButton("注册帮助", new HelpActivityListener(this));
			
			builder3.show();
			
		}

		// With no records the dialog is shown and onCreate still runs to the end; the later
		// questionCount == 0 branch blanks the views instead of calling showQuestion, so the empty
		// list is never indexed.
		if (questionCount == 0) {
			Log.i("MyLossActivity", "记录数" + String.valueOf(questionCount));
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("暂无错题数据！");
			builder.setTitle("提示");
			builder.setPositiveButton("确认", new DismissAndFinishListener2(
					this));
			builder.setOnCancelListener(new FinishOnCancelListener2(this));
			AlertDialog alertDialog = builder.create();

			alertDialog.show();

		}

		// 创建答案存储
		answerStore = new AnswerStore((int) questionCount);

		// 试题反馈 (assigned before showQuestion below, which hides them)
		feedbackButton = (Button) findViewById(R.id.feedbackbutton);
		feedbackButton.setOnClickListener(new FeedbackClickListener(this));
		// 关键词查询
		searchButton = (Button) findViewById(R.id.searchButton);
		searchButton.setOnClickListener(new SearchClickListener(this));

		prevButton = (Button) findViewById(R.id.button1);
		prevButton.setOnClickListener(new PreviousQuestionListener3(this));

		answerButton = (Button) findViewById(R.id.button2);
		answerButton.setOnClickListener(new ShowAnswerListener2(this));

		// 删除错题记录
		deleteButton = (Button) findViewById(R.id.button3);
		deleteButton.setText("删除此题");
		deleteButton.setOnClickListener(new DeleteWrongQuestionListener(this));

		nextButton = (Button) findViewById(R.id.button4);
		nextButton.setOnClickListener(new NextQuestionListener2(this));

		// setOptionLabel with "" hides each option, so an empty list shows no choices.
		if (questionCount == 0) {
			questionText.setText("");
			progressText.setText("");
			setOptionLabel(optionA, "");
			setOptionLabel(optionB, "");
			setOptionLabel(optionC, "");
			setOptionLabel(optionD, "");
		} else {

			// Colours, check and option states are reset before the first question is drawn, so
			// nothing set in the layout appears marked; highlightAnswer(0) puts all four options
			// in state 2.
			resetOptionColors();
			optionGroup.clearCheck();
			highlightAnswer(0);
			showQuestion();
		}

		// The listener is attached after the clearCheck above, so that initial clear does not
		// reach it.
		optionGroup.setOnCheckedChangeListener(new OnOptionCheckedListener(this));

		// 分享错题
		shareButton1 = (Button) findViewById(R.id.sharebutton1);
		shareButton1.setOnClickListener(new ShareWrongQuestionListener(this));

		// 分享单个习题
		shareButton2 = (Button) findViewById(R.id.sharebutton2);
		shareButton2.setOnClickListener(new ShareQuestionDialogListener(this, scrollView));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// A first back press (repeat count 0) finishes the activity; the key event is still passed
		// on to the superclass handler.
		Log.i("SimulatingTestActivity", "keyevent:" + keyCode);
		// 如果是返回键，退出程序
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			Log.i("SimulatingTestActivity", "keyevent:" + keyCode);
			finish();
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	// 显示信息
	public void showToast(String str) {
		Toast toast = Toast.makeText(this, str, Toast.LENGTH_LONG);
		//调整户显示在屏幕的位置
		toast.setGravity(Gravity.TOP, 0, 220);
		toast.show();
	}

	public void showQuestion() {

		showProgress(progressText);

		// Reads the question at currentIndex - 1; the progress text is updated first from the same
		// currentIndex.
		currentQuestion = (ExamQuestion) questions.get((int) currentIndex - 1);

		searchButton.setVisibility(View.GONE);
		feedbackButton.setVisibility(View.GONE);
		// 当前索引答案
		String answer = answerStore.getAnswer((int) (currentIndex - 1));

		// 正常显示问题
		String questionName = "";
		// An analysis value of "Child" (any case) labels the question "(id) text"; any other gives
		// "rowId.text", e.g. rowId 12 gives "12.text".
		if ((currentQuestion.getAnalysis()).equalsIgnoreCase("Child"))
			questionName = "(" + currentQuestion.getId() + ") "
					+ currentQuestion.getText();
		else {
			
				questionName = currentQuestion.getRowId() + "."
						+ currentQuestion.getText();
			

		}
		QuestionUtils.setHtmlText(questionName, questionText,
				this);

		// 选择题的 setup
		if (currentQuestion.getIndex() < 3) {
			// Types below 3 are choice questions. The letter prefix makes every label non-empty,
			// so setOptionLabel keeps all four options visible.
			editLayout.setVisibility(View.GONE);
			optionGroup.setVisibility(View.VISIBLE);
			optionC.setVisibility(View.VISIBLE);
			optionD.setVisibility(View.VISIBLE);

			setOptionLabel(optionA, "A." + currentQuestion.getOptionA());
			setOptionLabel(optionB, "B." + currentQuestion.getOptionB());
			setOptionLabel(optionC, "C." + currentQuestion.getOptionC());
			setOptionLabel(optionD, "D." + currentQuestion.getOptionD());
		}

		// 填空题的 setup
		else if (currentQuestion.getIndex() == 3) {
			// Fill-in: the radio group is hidden and the text boxes are shown.
			optionGroup.setVisibility(View.GONE);
			editLayout.setVisibility(View.VISIBLE);
			answerText.setVisibility(View.GONE);
			// Clears all four boxes so text typed for another question does not remain before the
			// stored answer is put back.
			saveAnswer(-1);
			// 根据答案个数显示编辑框
			String answers[] = splitString(currentQuestion.getRemark(), "|");

			// One box per part of the remark, e.g. remark "x|y|z" gives three boxes. A count
			// setBlankCount has no case for leaves box visibility as it was.
			setBlankCount(answers.length);
			if (answer.length() > 0) {
				// The stored answer is split the same way and its parts fill the boxes in order. A
				// stored answer with more than four parts fills no box.
				String existAnswers[] = splitString(answer, "|");
				if (existAnswers.length == 1) {
					blankEdit1.setText(existAnswers[0]);
				}
				if (existAnswers.length == 2) {
					blankEdit1.setText(existAnswers[0]);
					blankEdit2.setText(existAnswers[1]);

				}
				if (existAnswers.length == 3) {
					blankEdit1.setText(existAnswers[0]);
					blankEdit2.setText(existAnswers[1]);
					blankEdit3.setText(existAnswers[2]);
				}
				if (existAnswers.length == 4) {
					blankEdit1.setText(existAnswers[0]);
					blankEdit2.setText(existAnswers[1]);
					blankEdit3.setText(existAnswers[2]);
					blankEdit4.setText(existAnswers[3]);
				}
			}

		}
		// 判断题的 setup

		else if (currentQuestion.getIndex() == 4) {
			// True/false: only options A and B are used, and they are labelled 对 and 错 with
			// setText directly.
			editLayout.setVisibility(View.GONE);
			optionGroup.setVisibility(View.VISIBLE);
			optionC.setVisibility(View.GONE);
			optionD.setVisibility(View.GONE);
			optionA.setText("对");
			optionB.setText("错");

		}
		// 计算题的 setup

		else if (currentQuestion.getIndex() == 5) {
			// Types 5 and 7 take one enlarged box through setBlankCount(5). The stored answer goes
			// back into blankEdit1 whole, without splitting.
			optionGroup.setVisibility(View.GONE);
			editLayout.setVisibility(View.VISIBLE);
			answerText.setVisibility(View.GONE);

			saveAnswer(-1);
			setBlankCount(5);

			if (answer.length() > 0)
				blankEdit1.setText(answer);

		}
		// 综合分析题的 setup
		else if (currentQuestion.getIndex() == 6) {

			// Type 6 shows no input at all, only the question text.
			optionGroup.setVisibility(View.GONE);
			editLayout.setVisibility(View.GONE);
			answerText.setVisibility(View.GONE);

		}

		else if (currentQuestion.getIndex() == 7) {

			optionGroup.setVisibility(View.GONE);
			editLayout.setVisibility(View.VISIBLE);
			answerText.setVisibility(View.GONE);

			saveAnswer(-1);
			setBlankCount(5);

			if (answer.length() > 0)
				blankEdit1.setText(answer);

		}

	}

	// 保存答案
	public void saveAnswer(int questionIndex) {

		// -1 is a sentinel that only clears the boxes and stores nothing. Any other value saves
		// the on-screen answer for the question at currentIndex; the argument is not otherwise
		// read.
		if (questionIndex == -1) {

			blankEdit1.setText("");
			blankEdit2.setText("");
			blankEdit3.setText("");
			blankEdit4.setText("");
		} else {

			// The question is looked up again from currentIndex, so the answer always goes to the
			// question currently shown.
			currentQuestion = (ExamQuestion) questions
					.get((int) currentIndex - 1);
			String allAnswer = "";
			// 填空题
			if (currentQuestion.getIndex() == 3) {
				String answer1 = "";
				String answer2 = "";
				String answer3 = "";
				String answer4 = "";
				// Trailing empty boxes add nothing, so "x", "", "", "" is stored as "x". An empty
				// first box with "y" in the second gives "|y", which splits back to ["", "y"].
				if (blankEdit1.getText().toString().length() > 0) {
					answer1 = blankEdit1.getText().toString();
				}
				if ((blankEdit2.getText().toString() + blankEdit3.getText() + blankEdit4.getText()).length() > 0) {
					answer2 = "|" + blankEdit2.getText().toString();
				}
				if ((blankEdit3.getText().toString() + blankEdit4.getText()).length() > 0) {
					answer3 = "|" + blankEdit3.getText().toString();
				}
				if (blankEdit4.getText().toString().length() > 0) {
					answer4 = "|" + blankEdit4.getText().toString();
				}
				// An empty box keeps its separator while a later box has text, so the boxes "x",
				// "", "z" are stored as "x||z". When this is split again, "z" lands in the third box.
				allAnswer = answer1 + answer2 + answer3 + answer4;
			}

			// 判断题
			else if (currentQuestion.getIndex() == 4) {
				// Stores 对 when A is checked, 错 when B is checked, and "" when neither is; B is
				// tested last.
				if (optionA.isChecked()) {
					allAnswer = "对";
				} else {
					allAnswer = "";
				}
				if (optionB.isChecked()) {
					allAnswer = "错";
				}
			}
			// 计算题
			else if (currentQuestion.getIndex() == 5 || currentQuestion.getIndex() == 7) {
				// Only blankEdit1 is read; if it is empty, allAnswer stays "".
				if (blankEdit1.getText().toString().length() > 0) {
					allAnswer = blankEdit1.getText().toString();
				}
			} else if (currentQuestion.getIndex() == 6) {

				// No input exists for type 6, so a fixed text is stored in its place.
				allAnswer = "阅读理解";
			} else {
				// Choice questions (1, 2) store "" here.
				allAnswer = "";
			}
			// 保存答案
			answerStore.setAnswer((int) (currentIndex - 1), allAnswer);
		}

	}

	static int noErrorLevel = 0;

	// 字符串中含有多余内容的分割
	public static String[] splitString(String inputString, String splitKey) {

		Vector strVector = new Vector();
		String outStr[] = new String[1];

		int index;
		int offset = 0;

		// The key is matched literally with indexOf, so "|" needs no regex escaping. Empty parts
		// are kept: "a||b" gives ["a", "", "b"] and "a|" gives ["a", ""]. A string without the key
		// returns a one-element array holding the input, so the result always has at least one
		// element.
		index = inputString.indexOf(splitKey);

		if (index != -1) { // string contains splitKey, so split works
			while ((index != -1) && (index < inputString.length())) {
				strVector.addElement(inputString.substring(offset, index));
				// Moves past the key so the next part starts just after it.
				offset = index + splitKey.length();
				index = inputString.indexOf(splitKey, index
						+ splitKey.length());
			}

			strVector.addElement(inputString.substring(offset));

			outStr = new String[strVector.size()];
			for (int j = 0; j < strVector.size(); j++)
				outStr[j] = (String) strVector.elementAt(j);
		} else
			outStr[0] = inputString;

		return outStr;
	}

	// 显示中文选择项
	public void setOptionLabel(RadioButton op, String text) {

		// An empty label hides the option instead of showing a blank one.
		if (text.length() < 1) {
			op.setVisibility(View.GONE);
		} else {
			op.setVisibility(View.VISIBLE);
			QuestionUtils.setHtmlText(text, op, this);
		}
	}

	public void showProgress(TextView textView) {
		// E.g. question 3 of 12 gives "3/12".
		String text = String.valueOf(currentIndex) + "/";
		text = text + String.valueOf(questionCount);
		textView.setText(text);

	}

	// solution checking section

	// 答案高亮显示
	public void highlightAnswer(int selectedOptionId) {
		// selectedOptionId is the view id of the checked option, or 0. Types 3 and 5 to 7 match no
		// branch below, so a non-zero id changes nothing for them.
		currentQuestion = (ExamQuestion) questions.get((int) currentIndex - 1);
		if (selectedOptionId == 0) { // this is the case, which would occur
			// only when starting the question set
			optionA.setState(2);
			optionB.setState(2);
			optionC.setState(2);
			optionD.setState(2);

		} else if (currentQuestion.getIndex() == 1) {
			// Type 1: the remark is a single letter, compared ignoring case. The chosen option
			// gets state 3 and green, or state 4 and red. The other three are set to state 2,
			// which repaints their background black when they next draw.
			if (selectedOptionId == optionA.getId()) {
				if ((currentQuestion.getRemark()).equalsIgnoreCase("A")) {
					optionA.setState(3);
					optionA.setBackgroundColor(Color.GREEN);
					optionB.setState(2);
					optionC.setState(2);
					optionD.setState(2);
				} else {
					optionA.setState(4);
					optionA.setBackgroundColor(Color.RED);
					optionB.setState(2);
					optionC.setState(2);
					optionD.setState(2);
				}
			} else if (selectedOptionId == optionB.getId()) {
				if ((currentQuestion.getRemark()).equalsIgnoreCase("B")) {
					optionA.setState(2);
					optionB.setState(3);
					optionB.setBackgroundColor(Color.GREEN);
					optionC.setState(2);
					optionD.setState(2);
				} else {
					optionA.setState(2);
					optionB.setState(4);
					optionB.setBackgroundColor(Color.RED);
					optionC.setState(2);
					optionD.setState(2);
				}
			} else if (selectedOptionId == optionC.getId()) {
				if ((currentQuestion.getRemark()).equalsIgnoreCase("C")) {
					optionA.setState(2);
					optionB.setState(2);
					optionC.setState(3);
					optionC.setBackgroundColor(Color.GREEN);
					optionD.setState(2);
				} else {
					optionA.setState(2);
					optionB.setState(2);
					optionC.setState(4);
					optionC.setBackgroundColor(Color.RED);
					optionD.setState(2);
				}
			} else if (selectedOptionId == optionD.getId()) {
				if ((currentQuestion.getRemark()).equalsIgnoreCase("D")) {
					optionA.setState(2);
					optionB.setState(2);
					optionC.setState(2);
					optionD.setState(3);
					optionD.setBackgroundColor(Color.GREEN);

				} else {
					optionA.setState(2);
					optionB.setState(2);
					optionC.setState(2);
					optionD.setState(4);
					optionD.setBackgroundColor(Color.RED);
				}
			}
		}

		else if (currentQuestion.getIndex() == 2) {
			// Type 2: an option counts as right if its letter occurs anywhere in the remark, e.g.
			// remark "ACD" makes C right and B wrong. Only the chosen option's state changes, so
			// marks made on other options stay.
			if ((currentQuestion.getRemark()).indexOf("A") >= 0) {
				if (selectedOptionId == optionA.getId()) {
					optionA.setState(3);
					optionA.setBackgroundColor(Color.GREEN);
				}
			} else if (selectedOptionId == optionA.getId()) {
				optionA.setState(4);
				optionA.setBackgroundColor(Color.RED);
			}
			if ((currentQuestion.getRemark()).indexOf("B") >= 0) {
				if (selectedOptionId == optionB.getId()) {
					optionB.setState(3);
					optionB.setBackgroundColor(Color.GREEN);
				}
			} else if (selectedOptionId == optionB.getId()) {
				optionB.setState(4);
				optionB.setBackgroundColor(Color.RED);
			}
			if ((currentQuestion.getRemark()).indexOf("C") >= 0) {
				if (selectedOptionId == optionC.getId()) {
					optionC.setState(3);
					optionC.setBackgroundColor(Color.GREEN);
				}
			} else if (selectedOptionId == optionC.getId()) {
				optionC.setState(4);
				optionC.setBackgroundColor(Color.RED);
			}
			if ((currentQuestion.getRemark()).indexOf("D") >= 0) {
				if (selectedOptionId == optionD.getId()) {
					optionD.setState(3);
					optionD.setBackgroundColor(Color.GREEN);
				}
			} else if (selectedOptionId == optionD.getId()) {
				optionD.setState(4);
				optionD.setBackgroundColor(Color.RED);
			}
		}

		else if (currentQuestion.getIndex() == 4) {
			// Type 4 compares the remark with 对 for A and 错 for B, and resets the other option to
			// state 2.
			if (selectedOptionId == optionA.getId()) {
				if ((currentQuestion.getRemark()).equalsIgnoreCase("对")) {
					optionA.setState(3);
					optionA.setBackgroundColor(Color.GREEN);
					optionB.setState(2);
				} else {
					optionA.setState(4);
					optionA.setBackgroundColor(Color.RED);
					optionB.setState(2);
				}
			} else if (selectedOptionId == optionB.getId()) {
				if ((currentQuestion.getRemark()).equalsIgnoreCase("错")) {
					optionA.setState(2);
					optionB.setState(3);
					optionB.setBackgroundColor(Color.GREEN);
				} else {
					optionA.setState(2);
					optionB.setState(4);
					optionB.setBackgroundColor(Color.RED);

				}
			}

		}

	}

	/**
	 * savedBlankHeight 0 means blankEdit1 is at normal size. Any other value means it is enlarged
	 * and holds the layout height (wrap_content) to restore.
	 */
	public void setBlankInputSize(boolean isSmallSize) {
		if (isSmallSize) {
			// The restore runs only while enlarged, so repeated calls at normal size leave the
			// layout params alone.
			if (savedBlankHeight != 0) {
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, savedBlankHeight);
				blankEdit1.setLayoutParams(lp);

				blankEdit1.setHint("请输入填空题答案一");
				savedBlankHeight = 0;
			}
		} else {
			// Guarding on 0 keeps a second enlarge from overwriting the saved height with 400.
			if (savedBlankHeight == 0) {
				savedBlankHeight = blankEdit1.getLayoutParams().height; // 保存输入框的高度
				// 400 pixels tall and full width, for long free-text answers.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 400);
				blankEdit1.setLayoutParams(lp);
				blankEdit1.setHint("请输入该题答案.....");
			}
		}

	}

	private int savedBlankHeight = 0;

	// 设置答案输入框
	public void setBlankCount(int blankCount) {
		// Cases 1 to 4 show that many boxes at normal size, 5 shows only blankEdit1 enlarged, and
		// 0 hides all. Cases 1 to 5 also set the size of blankEdit1; other counts change nothing.
		switch (blankCount) {
		case 1:
			blankEdit1.setVisibility(View.VISIBLE);
			setBlankInputSize(true);
			blankEdit2.setVisibility(View.GONE);
			blankEdit3.setVisibility(View.GONE);
			blankEdit4.setVisibility(View.GONE);
			break;

		case 2:
			blankEdit1.setVisibility(View.VISIBLE);
			setBlankInputSize(true);
			blankEdit2.setVisibility(View.VISIBLE);
			blankEdit3.setVisibility(View.GONE);
			blankEdit4.setVisibility(View.GONE);
			break;

		case 3:
			blankEdit1.setVisibility(View.VISIBLE);
			setBlankInputSize(true);
			blankEdit2.setVisibility(View.VISIBLE);
			blankEdit3.setVisibility(View.VISIBLE);
			blankEdit4.setVisibility(View.GONE);
			break;

		case 4:
			blankEdit1.setVisibility(View.VISIBLE);
			setBlankInputSize(true);
			blankEdit2.setVisibility(View.VISIBLE);
			blankEdit3.setVisibility(View.VISIBLE);
			blankEdit4.setVisibility(View.VISIBLE);
			break;

		case 5:
			blankEdit1.setVisibility(View.VISIBLE);
			setBlankInputSize(false);
			blankEdit2.setVisibility(View.GONE);
			blankEdit3.setVisibility(View.GONE);
			blankEdit4.setVisibility(View.GONE);
			break;

		case 0:
			blankEdit1.setVisibility(View.GONE);
			blankEdit2.setVisibility(View.GONE);
			blankEdit3.setVisibility(View.GONE);
			blankEdit4.setVisibility(View.GONE);
			break;
		default:
			break;

		}
	}

	public void resetOptionColors() {
		// Black background with white text is the unmarked look; a MyRadioButton in state 2 also
		// sets its background back to black each time it draws.
		optionA.setBackgroundColor(Color.BLACK);
		optionB.setBackgroundColor(Color.BLACK);
		optionC.setBackgroundColor(Color.BLACK);
		optionD.setBackgroundColor(Color.BLACK);
		
		optionA.setTextColor(Color.WHITE);
		optionB.setTextColor(Color.WHITE);
		optionC.setTextColor(Color.WHITE);
		optionD.setTextColor(Color.WHITE);

	}
}
