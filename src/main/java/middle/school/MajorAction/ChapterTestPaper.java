/*
 * Runs a chapter practice screen. onCreate loads the chapter's questions through QuestionDao,
 * using the intent's flag and chapter_id, then wires the buttons and shows the first question.
 * Navigation is kept in currentIndex, a 1-based position into questions, so every method that
 * reads the current question subtracts one from it. showQuestion switches the layout by the
 * question's getIndex() type, filling radio options or text inputs and restoring any text answer
 * saved in AnswerStore. Typed answers go back into AnswerStore through applyBlankInputs, and
 * highlightChoice marks a checked radio option right or wrong against the question's remark.
 */
package middle.school.MajorAction;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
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
import middle.school.Question.R;

public class ChapterTestPaper extends Activity {

	ScrollView scrollView;
	/**
	 * currentIndex is 1-based, so the first question is 1, and totalCount is the number of loaded
	 * questions; showProgress prints them as currentIndex/totalCount.
	 */
	long currentIndex = 1, totalCount;
	static int collectedScore = 1;
	Button searchButton, feedbackButton;
	ExamQuestion currentQuestion;
	RadioGroup optionGroup;
	MyRadioButton optionA, optionB, optionC, optionD;
	TextView questionText, answerText;
	private LinearLayout blankLayout;
	private EditText blankInput1;
	private EditText blankInput2;
	private EditText blankInput3;
	private EditText blankInput4;
	private Button button1;
	private Button button2;
	private Button button3;
	private Button button4;
	private Button shareButton1, shareButton2;

	private TextView progressText;
	List questions = null;
	AnswerStore answers;
	/**
	 * Passed to the QuestionDao constructor together with chapterId.
	 */
	String flag = null;
	int chapterId = 0;
	TableLayout sequentialLayout;

	@Override
	public void onBackPressed() {
		// super is not called, so the back key doesn't close the activity by itself; what happens
		// next is left to the two dialog listeners.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);  
		builder.setMessage("是否结束练习？").setPositiveButton("继续", new NoOpDialogListener(this)).setNegativeButton("结束", new FinishActivityListener(this)).create()
		.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.questionview);

		Intent intent = getIntent();
		flag = intent.getStringExtra("flag");
		chapterId = intent.getIntExtra("chapter_id", 0);

		optionGroup = (RadioGroup) findViewById(R.id.RadioGroup1);
		blankLayout = (LinearLayout) findViewById(R.id.EditTextline);
		optionA = (MyRadioButton) findViewById(R.id.radioButton1);
		optionB = (MyRadioButton) findViewById(R.id.radioButton2);
		optionC = (MyRadioButton) findViewById(R.id.radioButton3);
		optionD = (MyRadioButton) findViewById(R.id.radioButton4);
		answerText = (TextView) findViewById(R.id.answertext);
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		questionText = (TextView) findViewById(R.id.textView1);
		progressText = (TextView) findViewById(R.id.textView2);
		blankInput1 = (EditText) findViewById(R.id.editText1);
		blankInput2 = (EditText) findViewById(R.id.editText2);
		blankInput3 = (EditText) findViewById(R.id.editText3);
		blankInput4 = (EditText) findViewById(R.id.editText4);
		sequentialLayout = (TableLayout) findViewById(R.id.sequentiallayout);

		QuestionDao questionDao = new QuestionDao(this, flag);
		questions = new ArrayList();
		// The DAO is queried for the chapter given in the intent (chapter_id defaults to 0) and
		// closed once the list and its size have been taken.
		questions = questionDao.querySuperQuestionsByChapter(chapterId);
		totalCount = questions.size();
		questionDao.close();

		// An empty result shows a dialog, but onCreate keeps going, so the listeners below are
		// still attached and AnswerStore is built with zero entries.
		if (totalCount == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("暂无收藏数据！");
			builder.setTitle("提示");
			builder.setPositiveButton("确认",
					new DismissAndFinishListener(this));
			builder.setOnCancelListener(new ChapterTestCancelListener(this));
			builder.create().show();
		}

		// One empty-string slot per question, keyed 0 to totalCount - 1.
		answers = new AnswerStore((int) totalCount);

		// 上一题 行为
		button1 = (Button) findViewById(R.id.button1);
		button1.setOnClickListener(new PreviousQuestionListener2(this));

		button2 = (Button) findViewById(R.id.button2);
		button2.setOnClickListener(new ShowAnswerListener(this));
		
		// 收藏,缓存
		button3 = (Button) findViewById(R.id.button3);
		button3.setOnClickListener(new CollectQuestionListener(this));

		// 下一题 行为
		button4 = (Button) findViewById(R.id.button4);
		button4.setOnClickListener(new NextQuestionListener(this));

		// 设置 报错行为
		feedbackButton = (Button) findViewById(R.id.feedbackbutton);
		feedbackButton.setOnClickListener(new ChapterTestContactListener(this)); 
		
		// 设置 搜索题 行为
		searchButton = (Button) findViewById(R.id.searchButton);
		searchButton.setOnClickListener(new CopyAndSearchListener(this));

		// 设置 分享
		shareButton1 = (Button) findViewById(R.id.sharebutton1);
		shareButton1.setOnClickListener(new ShareClickListener(this));
		shareButton2 = (Button) findViewById(R.id.sharebutton2);
		shareButton2.setOnClickListener(new ShareToFriendsListener(this));

		// 初始化 @show question
		if (totalCount > 0) {
			// questions.get(currentIndex - 1) in showQuestion and highlightChoice would fail on an
			// empty list, so the first question is drawn only when one exists.
			resetOptionColors();
			// The selection is cleared and highlightChoice(0) resets the button states before
			// OptionCheckedListener is attached, so these steps don't reach that listener.
			optionGroup.clearCheck();
			highlightChoice(0);
			showQuestion();

			// 设置 答案选择
			optionGroup.setOnCheckedChangeListener(new OptionCheckedListener(this));

		} else {
			// With no questions, the text and all four options are blanked; setOptionText hides
			// each option because its text is empty.
			questionText.setText("");
			setOptionText(optionA, "");
			setOptionText(optionB, "");
			setOptionText(optionC, "");
			setOptionText(optionD, "");
		}
	}

	/**
	 * Shows the text as a long toast anchored at the top, offset 220 pixels down.
	 */
	public void showToast(String textContent) {
		Toast toast = Toast.makeText(this, textContent, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.TOP, 0, 220);// 设置toast显示的位置
		toast.show();
	}

	/**
	 * Holds each question's saved text answer by 0-based position. Prefilling with "" lets
	 * showQuestion call length() on an answer that was never saved; a key outside 0..totalCount-1
	 * that was never set returns null.
	 */
	class AnswerStore {
		private Map answers = new HashMap();

		public AnswerStore(int totalCount) {
			for (int i = 0; i < totalCount; i++) {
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
	/**
	 * 0 while the first input has its short height; otherwise the short height saved by
	 * setBlankHeight(false), kept so it can be restored.
	 */
	private int blankHeight = 0;
	/**
	 * Draws the question at currentIndex, which must lie in 1..totalCount. Types below 3 use four
	 * radio options, 3 uses one input per remark part, 4 uses two radio options, 5 and 7 use one
	 * tall input, and 6 hides both answer areas.
	 */
	public void showQuestion() {
		showProgress(progressText); 
		currentQuestion = (ExamQuestion)questions.get((int) currentIndex - 1); 
		searchButton.setVisibility(View.GONE);
		feedbackButton.setVisibility(View.GONE);

		String userAnswer = answers.getAnswer((int) currentIndex - 1); 
		String qText;
		// A question whose analysis is "Child" gets a bracketed number: id 3 with text "x" gives
		// "(3) x", and any other question gives "3.x".
		if (currentQuestion.getAnalysis().equalsIgnoreCase("Child")) {
			qText = "(" + currentQuestion.getId() + ") "
					+ currentQuestion.getText();
		}else
		{
			qText = String.valueOf(currentQuestion.getId())
					+ "." + currentQuestion.getText();
		}
		QuestionUtils.setHtmlText(qText, questionText, this);

		if (currentQuestion.getIndex() < 3) {// 单选题 多选题
			blankLayout.setVisibility(View.GONE);
			optionGroup.setVisibility(View.VISIBLE);
			optionC.setVisibility(View.VISIBLE);
			optionD.setVisibility(View.VISIBLE);

			setOptionText(optionA, "A." + currentQuestion.getOptionA());
			setOptionText(optionB, "B." + currentQuestion.getOptionB());
			setOptionText(optionC, "C." + currentQuestion.getOptionC());
			setOptionText(optionD, "D." + currentQuestion.getOptionD());
		} else if (currentQuestion.getIndex() == 3) {// 填空题
			optionGroup.setVisibility(View.GONE);
			blankLayout.setVisibility(View.VISIBLE);
			answerText.setVisibility(View.GONE);
			// The inputs are emptied first so that text from the previous question doesn't stay
			// behind when the saved answer has fewer parts.
			applyBlankInputs(-1);
			// The number of inputs follows the remark's parts: remark "a|b|c" splits into 3, so
			// three short inputs show.
			showBlankFields(splitString(currentQuestion.getRemark(), "|").length);

			if (userAnswer.length() > 0) {
				// The saved answer is split the same way: "|b" gives ["", "b"], which leaves input
				// 1 empty and puts b in input 2. Only lengths 1 to 4 are restored.
				String[] strs = splitString(userAnswer, "|"); 
				
				if (strs.length == 1) {
					blankInput1.setText(strs[0]);
				}
				if (strs.length == 2) {
					blankInput1.setText(strs[0]);
					blankInput2.setText(strs[1]);
				}
				if (strs.length == 3) {
					blankInput1.setText(strs[0]);
					blankInput2.setText(strs[1]); 
					blankInput3.setText(strs[2]); 
				}
				if (strs.length == 4) {
					blankInput1.setText(strs[0]);
					blankInput2.setText(strs[1]);
					blankInput3.setText(strs[2]); 
					blankInput4.setText(strs[3]); 
				}
			}
		} else if (currentQuestion.getIndex() == 4) { // 判断题
			blankLayout.setVisibility(View.GONE);
			optionGroup.setVisibility(View.VISIBLE);
			optionC.setVisibility(View.GONE);
			optionD.setVisibility(View.GONE);
			// Plain setText is used here rather than setOptionText, so the labels are not parsed
			// as HTML and the visibility of A and B is not changed.
			optionA.setText("对");
			optionB.setText("错");
		} else if (currentQuestion.getIndex() == 5) {
			optionGroup.setVisibility(View.GONE);
			blankLayout.setVisibility(View.VISIBLE);
			answerText.setVisibility(View.GONE);
			applyBlankInputs(-1);
			// 5 is not a blank count here: showBlankFields(5) shows only the first input and makes
			// it tall, and the whole saved answer goes back into it.
			showBlankFields(5);
			if (userAnswer.length() > 0) {
				blankInput1.setText(userAnswer);
			}
		} else if (currentQuestion.getIndex() == 6) {
			optionGroup.setVisibility(View.GONE);
			blankLayout.setVisibility(View.GONE);
			answerText.setVisibility(View.GONE);
		} else if (currentQuestion.getIndex() == 7) {
			optionGroup.setVisibility(View.GONE);
			blankLayout.setVisibility(View.VISIBLE);
			answerText.setVisibility(View.GONE);
			applyBlankInputs(-1);
			showBlankFields(5);
			if (userAnswer.length() > 0) {
				blankInput1.setText(userAnswer);
			}
		}
	}

	/**
	 * -1 clears the inputs. Any other value saves the current inputs into AnswerStore for the
	 * current question.
	 */
	public void applyBlankInputs(int mode) {

		if (mode == -1) {
			blankInput1.setText("");
			blankInput2.setText("");
			blankInput3.setText("");
			blankInput4.setText(""); 
		} else {
			// currentQuestion is reloaded so the type check and the save at currentIndex - 1 refer
			// to the same question; the save must run before currentIndex moves to another
			// question.
			currentQuestion = (ExamQuestion)questions.get((int) currentIndex - 1); 
			String result = "";

			String inputText = "";
			String inputText1 = "";
			String inputText2 = "";
			String inputText3 = "";
			// An empty input keeps its separator while a later input has text, so inputs "a", "",
			// "c" store "a||c" and restore into inputs 1 and 3. Types below 3 store "".
			if (currentQuestion.getIndex() == 3) { 
				// Trailing empty inputs add nothing: "a", "", "", "" stores just "a", while a
				// leading empty one gives "|b".
				if (blankInput1.getText().toString().length() > 0)
					inputText = blankInput1.getText().toString();
				if ((blankInput2.getText().toString() + blankInput3.getText() + blankInput4.getText()).length() > 0)
					inputText1 = "|" + blankInput2.getText().toString();
				if ((blankInput3.getText().toString() + blankInput4.getText()).length() > 0)
					inputText2 = "|" + blankInput3.getText().toString();
				if (blankInput4.getText().toString().length() > 0)
					inputText3 = "|" + blankInput4.getText().toString();
				result = inputText + inputText1 + inputText2 + inputText3;
			} else if (currentQuestion.getIndex() > 3) {
				// Longer types keep only input 1, the single box that showBlankFields(5) shows.
				if (blankInput1.getText().toString().length() > 0) {
					inputText = blankInput1.getText().toString();
				}
				result = inputText;
			}

			answers.setAnswer((int) currentIndex - 1, result); 
		}
	}

	/**
	 * Splits str on every occurrence of the literal separator and keeps empty fields, including a
	 * trailing one: "a||c" gives ["a", "", "c"] and "a|" gives ["a", ""]. Text without the
	 * separator, even "", comes back as a one-element array. The parameter flag is separate from
	 * the field of the same name.
	 */
	public static String[] splitString(String str, String flag) {
		Vector vector = new Vector();
		int i = 0;
		int k = 0;
		String arr[] = new String[1];
		k = str.indexOf(flag, i);

		if (k != -1) {
			while (k < str.length() && k != -1) {
				vector.addElement(str.substring(i, k));
				// Scanning resumes right after the separator, so a separator of several characters
				// is skipped as a whole.
				i = k + flag.length();
				k = str.indexOf(flag, i);
			}

			vector.addElement(str.substring(i));
			arr = new String[vector.size()];

			for (i = 0; i < vector.size(); i++) {
				arr[i] = (String) vector.elementAt(i);
			}
		} else {
			arr[0] = str;

		}

		return arr;
	}

	/**
	 * Empty text hides the option instead of showing a blank button; any other text is rendered
	 * through QuestionUtils.setHtmlText.
	 */
	public void setOptionText(RadioButton button, String text) {
		if (text.length() < 1) {
			button.setVisibility(View.GONE);
			return;
		} else
			button.setVisibility(View.VISIBLE);

		QuestionUtils.setHtmlText(text, button, this);
	}

	/**
	 * Writes, for example, "3/10" for the third of ten questions; the view written to is the
	 * parameter, not the field.
	 */
	public void showProgress(TextView progressText) { 
		String progressText1 = String.valueOf(currentIndex) + "/";
		progressText.setText(progressText1 + String.valueOf(totalCount));
	}

	/**
	 * Marks the option whose view id is checkedId by comparing it with the question's remark: a
	 * match gets state 3 and a green background, a miss gets state 4 and red. Other options'
	 * backgrounds are not touched here; resetOptionColors restores them. Types other than 1, 2 and
	 * 4 get no marking.
	 */
	public void highlightChoice(int checkedId) {

		currentQuestion = (ExamQuestion)questions.get((int) currentIndex - 1); 

		// 0 sets all four options back to state 2 without changing colors; onCreate passes it
		// before the first question is shown.
		if (checkedId == 0) {
			optionA.setState(2);
			optionB.setState(2);
			optionC.setState(2);
			optionD.setState(2);

		} else if (currentQuestion.getIndex() == 1) {
			// Single choice needs the remark to equal the option's letter, ignoring case, and
			// every other option is set to state 2.
			if (checkedId == optionA.getId()) {
				if (currentQuestion.getRemark().equalsIgnoreCase("A")) {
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
			} else if (checkedId == optionB.getId()) {

				if (currentQuestion.getRemark().equalsIgnoreCase("B")) {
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
			} else if (checkedId == optionC.getId()) {

				if (currentQuestion.getRemark().equalsIgnoreCase("C")) {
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
			} else if (checkedId == optionD.getId()) {

				if (currentQuestion.getRemark().equalsIgnoreCase("D")) {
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
		} else if (currentQuestion.getIndex() == 2) {
			// Multiple choice checks whether the remark contains the letter: with remark "ACD",
			// checking B marks B red, while C stays unmarked until it is checked. Only the checked
			// option changes, so earlier marks remain.
			if ((currentQuestion.getRemark().indexOf("A")) >= 0) {
				if (checkedId == optionA.getId()) {
					optionA.setState(3);
					optionA.setBackgroundColor(Color.GREEN);
				}
			} else {
				if (checkedId == optionA.getId()) {
					optionA.setState(4);
					optionA.setBackgroundColor(Color.RED);
				}
			}

			if ((currentQuestion.getRemark().indexOf("B")) >= 0) {
				if (checkedId == optionB.getId()) {
					optionB.setState(3);
					optionB.setBackgroundColor(Color.GREEN);
				}
			} else {
				if (checkedId == optionB.getId()) {
					optionB.setState(4);
					optionB.setBackgroundColor(Color.RED);
				}
			}

			if ((currentQuestion.getRemark().indexOf("C")) >= 0) {
				if (checkedId == optionC.getId()) {
					optionC.setState(3);
					optionC.setBackgroundColor(Color.GREEN);
				}
			} else {
				if (checkedId == optionC.getId()) {
					optionC.setState(4);
					optionC.setBackgroundColor(Color.RED);
				}
			}

			if ((currentQuestion.getRemark().indexOf("D")) >= 0) {
				if (checkedId == optionD.getId()) {
					optionD.setState(3);
					optionD.setBackgroundColor(Color.GREEN);
				}
			} else {
				if (checkedId == optionD.getId()) {
					optionD.setState(4);
					optionD.setBackgroundColor(Color.RED);
				}
			}

		} else if (currentQuestion.getIndex() == 4) {
			// True/false compares the remark with the two labels that showQuestion puts on options
			// A and B.
			if (checkedId == optionA.getId()) {
				if (currentQuestion.getRemark().equalsIgnoreCase("对")) {
					optionA.setState(3);
					optionA.setBackgroundColor(Color.GREEN);

					optionB.setState(2);
				} else {
					optionA.setState(4);
					optionA.setBackgroundColor(Color.RED);

					optionB.setState(2);
				}
			} else if (checkedId == optionB.getId()) {

				if (currentQuestion.getRemark().equalsIgnoreCase("错")) {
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
	 * Switches the first input between its remembered short height and a tall 400-pixel box. A
	 * blankHeight of 0 means it is currently short. The short height is the input's layout height
	 * (wrap_content), which is known before layout too.
	 */
	public void setBlankHeight(boolean isShort) {
		// The guards make repeated calls harmless: a second setBlankHeight(false) won't overwrite
		// the saved short height with 400.
		if (isShort) { 
			if (blankHeight != 0) {

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, blankHeight);// 设置布局参数
				blankInput1.setLayoutParams(params); 
				blankInput1.setHint("请输入填空题答案一"); 
				// 0 marks the input as short again.
				blankHeight = 0;
			} 
		} else { 
			if (blankHeight == 0) {
				// The current layout height is saved before switching so that the short branch can
				// put it back.
				blankHeight = blankInput1.getLayoutParams().height;  

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 400);// 设置布局参数
				blankInput1.setLayoutParams(params); 
				blankInput1.setHint("请输入该题答案.....");
		 }
		}
	}

	/**
	 * Counts 1 to 4 show that many short inputs in order, 5 shows only the first input at the tall
	 * height, and 0 hides all four. Any other count leaves visibility as it was.
	 */
	public void showBlankFields(int blankCount) {
		switch (blankCount) {
		case 0: 
			blankInput1.setVisibility(View.GONE);
			blankInput2.setVisibility(View.GONE);
			blankInput3.setVisibility(View.GONE);
			blankInput4.setVisibility(View.GONE);
			break;
		case 1: 
			blankInput1.setVisibility(View.VISIBLE);
			setBlankHeight(true);
			blankInput2.setVisibility(View.GONE);
			blankInput3.setVisibility(View.GONE);
			blankInput4.setVisibility(View.GONE);
			break;
		case 2: 
			blankInput1.setVisibility(View.VISIBLE);
			setBlankHeight(true);
			blankInput2.setVisibility(View.VISIBLE);
			blankInput3.setVisibility(View.GONE);
			blankInput4.setVisibility(View.GONE);
			break;
		case 3: 
			blankInput1.setVisibility(View.VISIBLE);
			setBlankHeight(true);
			blankInput2.setVisibility(View.VISIBLE);
			blankInput3.setVisibility(View.VISIBLE);
			blankInput4.setVisibility(View.GONE);
			break;
		case 4: 
			blankInput1.setVisibility(View.VISIBLE);
			setBlankHeight(true);
			blankInput2.setVisibility(View.VISIBLE);
			blankInput3.setVisibility(View.VISIBLE);
			blankInput4.setVisibility(View.VISIBLE);
			break;
		case 5: 
			blankInput1.setVisibility(View.VISIBLE);
			setBlankHeight(false);
			blankInput2.setVisibility(View.GONE);
			blankInput3.setVisibility(View.GONE);
			blankInput4.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Puts every option back to a black background with white text, undoing the green and red set
	 * by highlightChoice.
	 */
	public void resetOptionColors() {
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
