/*
 * Practice screen for the questions of one type. onCreate reads flag and type_id from the
 * launching intent, loads that type's questions through QuestionDao, gives this activity to a
 * listener object for each button and the option group, and renders the first question.
 * showQuestion draws the question at the 1-based currentIndex. It chooses radio options, fill-in
 * boxes or no input from the question's getIndex value, and refills the boxes from the AnswerStore
 * that saveAnswer writes. highlightOption marks the checked option green or red by comparing it
 * with getRemark.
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

public class TypeSelectTestPaper extends Activity {
	TextView questionText;
	TextView answerText;
	private TextView progressText;
	private EditText blankInput1, blankInput2, blankInput3, blankInput4;
	static int collectedScore = 1;
	private Button button1, button2, button3, button4, shareButton1,
			shareButton2;
	Button searchButton, feedbackButton;
	private LinearLayout blankInputLayout;
	RadioGroup optionGroup;
	MyRadioButton optionA, optionB, optionC, optionD;
	ScrollView scrollView;
	private int originalBlankHeight = 0;
	/**
	 * 1-based position of the question on screen; every list lookup subtracts 1, and showProgress
	 * prints the value as is.
	 */
	long currentIndex = 1;
	/**
	 * Holds the DAO's result from onCreate; entries are read through casts to ExamQuestion.
	 */
	List questions = null;
	/**
	 * Size of questions, taken once in onCreate; it sizes the AnswerStore and is the total in the
	 * progress text.
	 */
	long questionCount;
	ExamQuestion currentQuestion;
	TableLayout sequentialLayout;
	/**
	 * type_id picks which questions are loaded and is 0 when the extra is missing; flag is passed
	 * to the QuestionDao opened in onCreate.
	 */
	int typeId = 0;
	String flag = null;

	/**
	 * Back does not finish directly. A dialog asks whether to end the practice, and its continue
	 * and end buttons are handled by listener objects that receive this activity.
	 */
	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this)
				.setMessage("是否结束练习？").setPositiveButton("继续",
						new TypeSelectEmptyDialogListener(this))
		.setNegativeButton("结束",
								new FinishConfirmListener(this))
						.create().show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.questionview);
		Intent intent = getIntent();
		// getStringExtra gives null when the extra is absent, and that null is passed on to
		// QuestionDao.
		flag = intent.getStringExtra("flag");
		typeId = intent.getIntExtra("type_id", 0);

		this.optionGroup = (RadioGroup) findViewById(R.id.RadioGroup1);
		this.blankInputLayout = ((LinearLayout) findViewById(R.id.EditTextline));
		this.optionA = ((MyRadioButton) findViewById(R.id.radioButton1));
		this.optionB = ((MyRadioButton) findViewById(R.id.radioButton2));
		this.optionC = ((MyRadioButton) findViewById(R.id.radioButton3));
		this.optionD = ((MyRadioButton) findViewById(R.id.radioButton4));
		this.answerText = ((TextView) findViewById(R.id.answertext));
		this.scrollView = ((ScrollView) findViewById(R.id.scrollView1));
		this.questionText = ((TextView) findViewById(R.id.textView1));
		this.progressText = ((TextView) findViewById(R.id.textView2));
		this.blankInput1 = ((EditText) findViewById(R.id.editText1));
		this.blankInput2 = ((EditText) findViewById(R.id.editText2));
		this.blankInput3 = ((EditText) findViewById(R.id.editText3));
		this.blankInput4 = ((EditText) findViewById(R.id.editText4));
		this.sequentialLayout = ((TableLayout) findViewById(R.id.sequentiallayout));

		QuestionDao examDatabase = new QuestionDao(this, flag);
		questions = new ArrayList<ExamQuestion>();
		// The empty ArrayList is replaced by the DAO's list. The DAO is closed once the size is
		// read, and the list is kept for the whole session.
		questions = examDatabase.querySuperQuestionsByType(typeId);

		questionCount = questions.size();

		examDatabase.close();
		// An empty type gets a notice whose button and cancel both go to listener objects.
		// onCreate does not return here, so the wiring below still runs and the final else branch
		// blanks the views.
		if(questionCount == 0){
			AlertDialog.Builder dialog =new  AlertDialog.Builder(this);
			dialog.setMessage("暂无该题型数据！");
			dialog.setTitle("提示");
			dialog.setPositiveButton("确认",new DismissFinishListener(this));
			dialog.setOnCancelListener(new FinishCancelListener(this));
			dialog.create().show();//显示对话框
		}
		// One empty answer per question, at positions 0 to questionCount - 1; with no questions
		// the store is empty.
		this.answerStore = new AnswerStore((int) questionCount);


		this.button1 = ((Button) findViewById(R.id.button1));
		this.button1.setOnClickListener(new PreviousQuestionListener6(this));

		this.button2 = ((Button) findViewById(R.id.button2));
		this.button2.setOnClickListener(new ShowAnswerListener4(this));

		this.button3 = ((Button) findViewById(R.id.button3));
		this.button3.setOnClickListener(new FavoriteQuestionListener2(this));

		this.button4 = ((Button) findViewById(R.id.button4));
		this.button4.setOnClickListener(new NextQuestionListener5(this));
		this.feedbackButton = (Button) findViewById(R.id.feedbackbutton);
		this.feedbackButton.setOnClickListener(new CustomerServiceListener2(this));
		this.searchButton = (Button) findViewById(R.id.searchButton);
		this.searchButton.setOnClickListener(new CopyAndSearchListener2(this));

		this.shareButton1 = (Button) findViewById(R.id.sharebutton1);
		this.shareButton1.setOnClickListener(new TypeSelectShareListener(this));


		this.shareButton2 = (Button) findViewById(R.id.sharebutton2);
		this.shareButton2.setOnClickListener(new ShareTestPaperListener(this));


		// The first render clears the colours and the checked option, and sets every option to
		// state 2 through highlightOption(0), before showQuestion runs. The checked-change
		// listener is attached last, so the clearCheck here fires nothing into it.
		if (questionCount > 0) {
			resetOptionColors();
			optionGroup.clearCheck();
			highlightOption(0);
			showQuestion();
			optionGroup
					.setOnCheckedChangeListener(new OptionCheckListener2(this));
		} else {
			// With no questions, showQuestion is never called; setOptionText with "" hides all
			// four options.
			questionText.setText("");
			setOptionText(optionA, "");
			setOptionText(optionB, "");
			setOptionText(optionC, "");
			setOptionText(optionD, "");
		}
	}

	/**
	 * Long toast at the top of the screen, pushed 220 pixels down.
	 */
	public void showToast(String message) {
		Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.TOP, 0, 220);
		toast.show();
	}

	/**
	 * Draws the question at the 1-based currentIndex and stores it in currentQuestion; get()
	 * throws unless currentIndex is between 1 and questionCount. It branches on getIndex: below 3
	 * gives four labelled options, 3 gives one to four blanks, 4 gives true/false on A and B, 5
	 * and 7 give one enlarged box, and 6 gives no input. Values above 7 match no branch and leave
	 * the previous question's inputs on screen.
	 */
	public void showQuestion() {
		showProgress(this.progressText);
		currentQuestion = ((ExamQuestion) this.questions
				.get((int) currentIndex - 1));
		this.searchButton.setVisibility(View.GONE);
		this.feedbackButton.setVisibility(View.GONE);
		// Read before saveAnswer(-1) empties the boxes below, so the stored text is still there to
		// refill them.
		String answerString = answerStore.getAnswer(((int) currentIndex) - 1);
		// A row whose analysis is "Child" is numbered by its id in brackets; any other row is
		// numbered by row id and a dot. Id 2 gives "(2) text", and row id 15 gives "15.text".
		if (currentQuestion.getAnalysis().equalsIgnoreCase("Child")) {
			QuestionUtils.setHtmlText("(" + this.currentQuestion.getId() + ") "
					+ currentQuestion.getText(), this.questionText, this);
		} else
			QuestionUtils.setHtmlText(this.currentQuestion.getRowId() + "."
					+ currentQuestion.getText(), this.questionText, this);

		// Covers index 1, 2 and anything below 3. The A. to D. prefixes keep each label non-empty,
		// so setOptionText shows all four options.
		if (currentQuestion.getIndex() < 3) {
			this.blankInputLayout.setVisibility(View.GONE);
			this.optionGroup.setVisibility(View.VISIBLE);
			optionC.setVisibility(View.VISIBLE);
			optionD.setVisibility(View.VISIBLE);
			setOptionText(this.optionA, "A." + currentQuestion.getOptionA());
			setOptionText(this.optionB, "B." + currentQuestion.getOptionB());
			setOptionText(this.optionC, "C." + currentQuestion.getOptionC());
			setOptionText(this.optionD, "D." + currentQuestion.getOptionD());

		} else if (currentQuestion.getIndex() == 3) {
			this.optionGroup.setVisibility(View.GONE);
			this.blankInputLayout.setVisibility(View.VISIBLE);
			this.answerText.setVisibility(View.GONE);
			saveAnswer(-1);
			// One box per "|"-separated part of remark, so "x|y|z" gives 3 boxes. Past 4 parts,
			// setBlankVisibility matches no case and leaves the boxes as they were.
			setBlankVisibility(splitText(currentQuestion.getRemark(), "|").length);
			if (answerString.length() > 0) {
				// saveAnswer keeps the separator of an empty box, so each piece refills its own box.
				// Answers typed in boxes 1 and 3 come back in boxes 1 and 3.
				String[] parts = splitText(answerString, "|");
				// Only 1 to 4 parts are put back; more parts leave every box empty.
				if (parts.length == 1)
					this.blankInput1.setText(parts[0]);
				if (parts.length == 2) {
					this.blankInput1.setText(parts[0]);
					this.blankInput2.setText(parts[1]);
				}
				if (parts.length == 3) {
					this.blankInput1.setText(parts[0]);
					this.blankInput2.setText(parts[1]);
					this.blankInput3.setText(parts[2]);
				}
				if (parts.length == 4) {
					this.blankInput1.setText(parts[0]);
					this.blankInput2.setText(parts[1]);
					this.blankInput3.setText(parts[2]);
					this.blankInput4.setText(parts[3]);
				}
			}
		} else if (currentQuestion.getIndex() == 4) {
			blankInputLayout.setVisibility(View.GONE);
			optionGroup.setVisibility(View.VISIBLE);
			optionC.setVisibility(View.GONE);
			optionD.setVisibility(View.GONE);
			// Plain setText, not setOptionText, so there is no HTML rendering and no visibility
			// change; the group was made visible above.
			optionA.setText("对");
			optionB.setText("错");
		} else if (currentQuestion.getIndex() == 5) {
			this.optionGroup.setVisibility(View.GONE);
			this.blankInputLayout.setVisibility(View.VISIBLE);
			this.answerText.setVisibility(View.GONE);
			saveAnswer(-1);
			// Case 5 shows box 1 alone at 400 px with the whole-answer hint; only box 1 is
			// refilled, with the entire stored text.
			setBlankVisibility(5);
			if (answerString.length() > 0)
				this.blankInput1.setText(answerString);
		} else if (currentQuestion.getIndex() == 6) {
			// Index 6 shows no input; saveAnswer stores a fixed text for it rather than anything
			// typed.
			this.optionGroup.setVisibility(View.GONE);
			this.blankInputLayout.setVisibility(View.GONE);
			this.answerText.setVisibility(View.GONE);
		} else if (currentQuestion.getIndex() == 7) {
			this.optionGroup.setVisibility(View.GONE);
			this.blankInputLayout.setVisibility(View.VISIBLE);
			this.answerText.setVisibility(View.GONE);
			saveAnswer(-1);
			setBlankVisibility(5);
			if (answerString.length() > 0)
				this.blankInput1.setText(answerString);
		}
	}

	/**
	 * Splits on every literal occurrence of separator and keeps empty pieces at the start, middle
	 * and end: "a||b" gives [a, "", b], "|y" gives ["", y] and "a|" gives [a, ""]. Text without
	 * the separator, including "", returns a one-element array holding the text. Unlike
	 * String.split, there is no regex and trailing empty pieces stay, so the part count matches
	 * the boxes saveAnswer joined.
	 */
	public static String[] splitText(String text, String separator) {
		Vector vector = new Vector();
		String[] result = new String[1];

		int pieceStart = 0;

		int separatorIndex = text.indexOf(separator);
		if (separatorIndex != -1) {
			while (separatorIndex < text.length() && separatorIndex != -1) {
				vector.addElement(text.substring(pieceStart, separatorIndex));
				// The next piece starts after the whole separator, so separators longer than one
				// character also work.
				pieceStart = separatorIndex + separator.length();
				separatorIndex = text.indexOf(separator, separatorIndex
						+ separator.length());
			}
			vector.addElement(text.substring(pieceStart));
			result = new String[vector.size()];
			for (int i = 0; i < vector.size(); i++)
				result[i] = ((String) vector.elementAt(i));
		} else {
			result[0] = text;
		}
		return result;
	}

	/**
	 * An empty label hides the button; any other label makes it visible and is rendered as HTML
	 * through QuestionUtils.
	 */
	public void setOptionText(RadioButton button, String optionLabel) {
		if (optionLabel.length() < 1)
			button.setVisibility(View.GONE);
		else {
			button.setVisibility(View.VISIBLE);
			QuestionUtils.setHtmlText(optionLabel, button, this);
		}
	}

	/**
	 * Writes current/total into the given view; question 3 of 20 shows "3/20".
	 */
	public void showProgress(TextView progressText) {
		String questionProgress = String.valueOf(currentIndex);
		questionProgress = questionProgress + "/";
		progressText.setText(questionProgress + String.valueOf(questionCount));
	}

	// checkedId 0 resets all options, otherwise it is the id of the checked option
	public void highlightOption(int checkedId) {
		// Reloads currentQuestion from currentIndex, because onCreate calls this method with 0
		// before showQuestion first sets the field.
		currentQuestion = ((ExamQuestion) this.questions.get((int) currentIndex - 1));
		// The 0 path sets every state to 2 but leaves the colours alone; resetOptionColors handles
		// those. Throughout this method, state 3 goes with a green background and state 4 with
		// red.
		if (checkedId==0) {
			optionA.setState(2);
			optionB.setState(2);
			optionC.setState(2);
			optionD.setState(2);
		} else if (currentQuestion.getIndex() == 1) {
			if (checkedId==optionA.getId()) {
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
			} else if (checkedId==optionB.getId()) {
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
			} else if (checkedId==optionC.getId()) {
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
			} else if (checkedId==optionD.getId()) {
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
			// Multiple choice: each letter is searched for in remark case-sensitively, so remark
			// "AC" turns a checked A or C green and a checked B or D red. Only the checked option
			// changes and nothing is reset, so earlier picks keep their colour.
			if (currentQuestion.getRemark().indexOf("A") >= 0) {
				if (checkedId==optionA.getId()) {
					optionA.setState(3);
					optionA.setBackgroundColor(Color.GREEN);
				}
			} else if (checkedId==optionA.getId()) {
				optionA.setState(4);
				optionA.setBackgroundColor(Color.RED);
			}

			if (currentQuestion.getRemark().indexOf("B") >= 0) {
				if (checkedId==optionB.getId()) {
					optionB.setState(3);
					optionB.setBackgroundColor(Color.GREEN);
				}
			} else if (checkedId==optionB.getId()) {
				optionB.setState(4);
				optionB.setBackgroundColor(Color.RED);
			}

			if (currentQuestion.getRemark().indexOf("C") >= 0) {
				if (checkedId==optionC.getId()) {
					optionC.setState(3);
					optionC.setBackgroundColor(Color.GREEN);
				}
			} else if (checkedId==optionC.getId()) {
				optionC.setState(4);
				optionC.setBackgroundColor(Color.RED);
			}

			if (currentQuestion.getRemark().indexOf("D") >= 0) {
				if (checkedId==optionD.getId()) {
					optionD.setState(3);
					optionD.setBackgroundColor(Color.GREEN);
				}
			} else if (checkedId==optionD.getId()) {
				optionD.setState(4);
				optionD.setBackgroundColor(Color.RED);
			}
		} else if (currentQuestion.getIndex() == 4) {
			// True/false compares remark with the labels 对 and 错 that showQuestion put on options
			// A and B.
			if (checkedId==optionA.getId()) {
				if (currentQuestion.getRemark().equalsIgnoreCase("对")) {
					optionA.setState(3);
					optionA.setBackgroundColor(Color.GREEN);
					optionB.setState(2);
				} else {
					optionA.setState(4);
					optionA.setBackgroundColor(Color.RED);
					optionB.setState(2);
				}
			} else if (checkedId==optionB.getId()) {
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
	 * originalBlankHeight doubles as the flag "box is enlarged", where 0 means normal height. The
	 * saved height is the box's layout height (wrap_content), known before the box is laid out too.
	 */
	public void setBlankHeight(boolean normal) {
		if (normal) {
			if (this.originalBlankHeight != 0) {
				// Restores box 1 to the saved height with the first-blank hint. Zeroing the field
				// makes a repeated call with true a no-op.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, this.originalBlankHeight);
				this.blankInput1.setLayoutParams(params);
				this.blankInput1.setHint("请输入填空题答案一");
				this.originalBlankHeight = 0;
			}
		} else {
			if (this.originalBlankHeight == 0) {
				// The height is saved only on the first enlarging call; a second save would
				// capture 400 and lose the normal height.
				this.originalBlankHeight = this.blankInput1.getLayoutParams().height;
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 400);
				this.blankInput1.setLayoutParams(params);
				this.blankInput1.setHint("请输入该题答案.....");
			}
		}
	}

	/**
	 * A number from 1 to 4 shows that many boxes in order, with box 1 at normal height; 5 shows
	 * box 1 alone, enlarged; 0 hides all boxes. Any other number changes nothing.
	 */
	public void setBlankVisibility(int number) {
		switch (number) {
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

	// flag -1 clears the inputs, any other value stores the current answer
	public void saveAnswer(int flag) {
		if (flag == -1) {
			this.blankInput1.setText("");
			this.blankInput2.setText("");
			this.blankInput3.setText("");
			this.blankInput4.setText("");
		} else {
			// Writes only slot currentIndex - 1, the question on screen.
			currentQuestion = ((ExamQuestion) this.questions.get((int) currentIndex - 1));
			String answerString = "";
			// Boxes are joined with "|", an empty one keeping its separator while a later box has
			// text: "x", "", "z" gives "x||z". If box 1 is empty but box 2 holds "y", the result is
			// "|y", which splits back to ["", "y"].
			if (currentQuestion.getIndex() == 3) {
				if (blankInput1.getText().toString().length() > 0)
					answerString = answerString
							+ this.blankInput1.getText().toString();
				// If only box 3 holds "z", the result is "||z": boxes 2 and 3 each add a
				// separator. That splits back to ["", "", "z"], which refills box 3.
				if ((this.blankInput2.getText().toString() + this.blankInput3.getText() + this.blankInput4.getText()).length() > 0)
					answerString = answerString
							+ "|"
							+ this.blankInput2.getText().toString();

				if ((this.blankInput3.getText().toString() + this.blankInput4.getText()).length() > 0)
					answerString = answerString
							+ "|"
							+ this.blankInput3.getText().toString();

				if (this.blankInput4.getText().toString().length() > 0) {
					answerString = answerString
							+ "|"
							+ this.blankInput4.getText().toString();
				}
			} else if (currentQuestion.getIndex() == 4) {
				// B is tested last, so it wins if both read as checked; if neither is checked, ""
				// is stored.
				if (this.optionA.isChecked()) {
					answerString = "对";
				} else
					answerString = "";
				if (this.optionB.isChecked())
					answerString = "错";
			} else if (currentQuestion.getIndex() == 5 || currentQuestion.getIndex() == 7) {
				if (this.blankInput1.getText().toString().length() > 0)
					answerString = this.blankInput1.getText().toString();
			} else if (currentQuestion.getIndex() == 6)
				answerString = "阅读理解";
			else {
				// Index 1, 2 and any other value store "", so radio picks are not kept in the
				// store.
				answerString = "";
			}

			this.answerStore.setAnswer((int) currentIndex - 1, answerString);
		}
	}

	/**
	 * Answers by 0-based position, pre-filled with "" so getAnswer never returns null for a valid
	 * position; outside 0 to count-1 it returns null. setAnswer overwrites and can add keys beyond
	 * that range.
	 */
	class AnswerStore {
		private Map answers = new HashMap();

		public AnswerStore(int questionCount) {
			for (int i = 0; i < questionCount; i++) {
				this.answers.put(i, "");
			}
		}

		public String getAnswer(int index) {
			return (String) this.answers.get(index);
		}

		public void setAnswer(int index, String answerString) {
			this.answers.put(index, answerString);
		}
	}

	/**
	 * Built in onCreate once questionCount is known; showQuestion and saveAnswer need it to be
	 * set.
	 */
	AnswerStore answerStore;

	/**
	 * Sets white text on black for all four options, clearing the green and red backgrounds left
	 * by highlightOption.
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
