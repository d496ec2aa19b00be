/*
 * Runs a sequential practice session over a whole question bank: onCreate loads every question for
 * the bank named by the "flag" intent extra into an in-memory list and sizes an AnswerStore to
 * match. It then hands this activity to listener objects for its buttons and option group.
 * currentIndex is a 1-based cursor into that list, shared by every method. showCurrentQuestion
 * renders the item at that cursor, choosing radio options, one to four blank boxes, one large box
 * or no input from the item's getIndex() type code. saveAnswer reads the inputs back into the
 * 0-based AnswerStore slot, and highlightOption colours a chosen option green or red against the
 * item's getRemark().
 */
package middle.school.MajorAction;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import middle.school.DBDefinition.ExamQuestion;
import middle.school.DBDefinition.QuestionDao;
import middle.school.Question.R;
import middle.school.Question.AppUtils;

/**
 * 顺序考试训练模式
 */
public class SequentialTestActivity extends Activity
{
	TableLayout sequentialLayout;
	RadioGroup optionGroup;
	MyRadioButton optionA, optionB, optionC, optionD;
	TextView questionText, answerText;
	ExamQuestion currentItem;
	/**
	 * 1-based position of the question on screen; every list and answer lookup subtracts 1, so it
	 * must stay between 1 and questionCount.
	 */
	long currentIndex = 1;
	private Button firstButton, secondButton, thirdButton, fourthButton;
	private Button shareButton1,shareButton2;
	Button feedbackButton;
	long questionCount;// 试题数
	/**
	 * Raw list of ExamQuestion items, cast back on each read.
	 */
	List questionItems = null;
	ScrollView scrollView;
	int startPosition = 0;	

	private LinearLayout editLineLayout;
	private TextView progressText;
	private EditText blankEdit1, blankEdit2, blankEdit3, blankEdit4;
	/**
	 * Zero while the first blank box has its normal height; while the box is enlarged, holds the
	 * height to restore.
	 */
	private int savedBlankHeight = 0;
	/**
	 * Bank name from the "flag" extra; passed to QuestionDao and also shown as the file name in
	 * the empty-bank message.
	 */
	String flagValue = null;
	Button searchButton;
	AnswerStore answers;
	static int collectedScore = 1;
	
	@Override
	public void onBackPressed() {
		// Asks before leaving: "继续" (continue) and "结束" (end) each get their own listener, so a
		// back press never finishes the activity by itself.
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setMessage("是否结束练习？").setPositiveButton("继续", new NoOpClickListener(this)).setNegativeButton("结束", new ExitSequentialListener(this)).create().show();		
	}
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.questionview);
		Intent intent = getIntent();
		flagValue = intent.getStringExtra("flag");
		QuestionDao questionDao = new QuestionDao(this,flagValue);
		questionItems = new ArrayList();
		optionGroup = (RadioGroup) findViewById(R.id.RadioGroup1);
		editLineLayout = (LinearLayout) findViewById(R.id.EditTextline);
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
		
		// Fetches the whole bank as one page from offset 0 sized to the DAO's count; the DAO is
		// closed right after, so everything later works from this list.
		questionItems = questionDao.querySuperQuestionsPage(0, (int)questionDao.countSuperQuestions());
		questionCount = questionItems.size();
		questionDao.close();
		// One answer slot per loaded question, keys 0 to questionCount-1.
		answers=new AnswerStore((int)questionCount);	
		
		boolean isReged = AppUtils.isRegistered(getApplicationContext());
		// show() does not block, so onCreate keeps going after each of these dialogs and binds the
		// buttons; after the empty-bank dialog it stops there, with no question to show.
		if (questionCount>500 &&!isReged)
		{
			// Shown only for more than 500 questions without registration: 501 unregistered
			// questions get it, 500 do not.
			AlertDialog.Builder builder=new AlertDialog.Builder(this);
			builder.setTitle("温馨提示");
			builder.setMessage("对不起，您现在还不是注册用户，为维护软件后续开发和题库管理，请您注册后使用，请点击查看注册帮助！");
			builder.setPositiveButton("暂不使用", new DismissAndExitSequentialListener(this));
			builder.setNegativeButton("注册帮助", new OpenHelpSequentialListener(this));
			builder.show();
		}
		if(questionCount == 0)
		{
			AlertDialog.Builder builder=new AlertDialog.Builder(this);
			// Names the bank file so the user knows which file to delete and download again.
			builder.setMessage("题库数据为零，题库数据库可能损坏！请删除SD卡Question文件夹下" + flagValue + "文件后从新下载初始题库!");
			builder.setTitle("提示");
			builder.setPositiveButton("确认", new DismissExitSequentialListener(this));
			builder.setOnCancelListener(new SequentialCancelListener(this));
			builder.create().show();
		}		
	
		// Each listener receives this activity and runs after onCreate, when questionItems and
		// answers are already filled.
		firstButton = (Button) findViewById(R.id.button1);
		firstButton.setOnClickListener(new PreviousSequentialListener(this));
		secondButton = (Button) findViewById(R.id.button2);
		secondButton.setOnClickListener(new ShowAnswerClickListener(this));
		thirdButton = (Button) findViewById(R.id.button3);
		thirdButton.setOnClickListener(new SequentialCollectListener(this));
		fourthButton = (Button) findViewById(R.id.button4);
		fourthButton.setOnClickListener(new NextQuestionListener3(this));
		feedbackButton = (Button) findViewById(R.id.feedbackbutton);
		feedbackButton.setOnClickListener(new ContactServiceListener(this));
		searchButton = (Button)findViewById(R.id.searchButton);
		searchButton.setOnClickListener(new CopyQuestionListener3(this));		
		shareButton1 = (Button) findViewById(R.id.sharebutton1);
		shareButton1.setOnClickListener(new ShareSequentialQuestionListener(this));		
		shareButton2 = (Button) findViewById(R.id.sharebutton2);
		shareButton2.setOnClickListener(new ShareSequentialDialogListener(this));
		
		questionText = (TextView) findViewById(R.id.textView1);
		// An empty bank has no question to show: only its warning stays up.
		if (questionCount == 0)
			return;
	
		// Start-position dialog; the listener gets the inflated view so it can read the user's
		// entry, and since show() does not block, question 1 is rendered behind it.
		LayoutInflater li = LayoutInflater.from(this);
		View editDialogView = li.inflate(R.layout.alert_dialog_questions_from,
				null);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("开始位置");
		builder.setView(editDialogView);
		builder.setPositiveButton("确认",new JumpToQuestionListener(this, editDialogView));
		builder.setOnCancelListener(new SequentialCancelExitListener(this));
		builder.create().show();

		// Colours and check are reset before the check-change listener is attached, so
		// clearCheck() here cannot fire AnswerCheckedListener.
		resetOptionColors();
		optionGroup.clearCheck();
		highlightOption(0);
		showCurrentQuestion();
		optionGroup.setOnCheckedChangeListener(new AnswerCheckedListener(this));
	}
	public void showToast(String msg)
	{
		// Long toast pinned near the top, 220 px down, so it does not cover the option area.
		Toast toast=Toast.makeText(this,msg,Toast.LENGTH_LONG);
		toast.setGravity(Gravity.TOP, 0, 220);
		toast.show();
	}
	
	// 显示当前索引序号的题目
	public void showCurrentQuestion()
	{
		// Progress text and the hidden search and feedback buttons are refreshed on every question
		// change.
		showProgress(progressText);
		searchButton.setVisibility(View.GONE);
		feedbackButton.setVisibility(View.GONE);
		
		// Refreshes currentItem for the other methods and fetches this slot's saved answer, "" if
		// none was stored.
		currentItem = (ExamQuestion) questionItems.get((int) currentIndex - 1);
		String currentAnswer = answers.getAnswer((int) currentIndex - 1);
		// Items whose analysis is "Child" are numbered "(id) ", others "rowId.", e.g. "12.text".
		QuestionUtils.setHtmlText(currentItem.getAnalysis().equalsIgnoreCase(
				"Child") ? "(" + currentItem.getId() + ") "
				+ currentItem.getText() : currentItem.getRowId() + "."
				+ currentItem.getText(), questionText, this);		
		// Codes below 3 are choice questions (1 single, 2 multiple, as highlightOption treats
		// them); all four option rows are shown and filled.
		if (currentItem.getIndex() < 3)// 选择题
		{
			editLineLayout.setVisibility(View.GONE);
			optionGroup.setVisibility(View.VISIBLE);
			optionC.setVisibility(View.VISIBLE);
			optionD.setVisibility(View.VISIBLE);			
			setOptionText(optionA, "A." + currentItem.getOptionA());
			setOptionText(optionB, "B." + currentItem.getOptionB());
			setOptionText(optionC, "C." + currentItem.getOptionC());
			setOptionText(optionD, "D." + currentItem.getOptionD());
		} else if (currentItem.getIndex() == 3)
		{
			optionGroup.setVisibility(View.GONE);
			editLineLayout.setVisibility(View.VISIBLE);
			answerText.setVisibility(View.GONE);
			// Boxes are cleared first so text from the previous question never carries over, then
			// refilled from the saved answer.
			saveAnswer(-1);
			// The blank count comes from the correct answer in remark: "a|b|c" gives 3 boxes.
			int blanksCount = splitString(currentItem.getRemark(), "|").length;
			showBlanks(blanksCount);
			if (currentAnswer.length() > 0)
			{
				// Saved "x||z" splits into 3 parts, filling box 1 with "x", box 2 with "", box 3
				// with "z".
				String answerArray[] = splitString(currentAnswer, "|");
				if (answerArray.length == 1)
				{
					blankEdit1.setText(answerArray[0]);
				}
				if (answerArray.length == 2)
				{
					blankEdit1.setText(answerArray[0]);
					blankEdit2.setText(answerArray[1]);
				}
				if (answerArray.length == 3)
				{
					blankEdit1.setText(answerArray[0]);
					blankEdit2.setText(answerArray[1]);
					blankEdit3.setText(answerArray[2]);
				}
				if (answerArray.length == 4)
				{
					blankEdit1.setText(answerArray[0]);
					blankEdit2.setText(answerArray[1]);
					blankEdit3.setText(answerArray[2]);
					blankEdit4.setText(answerArray[3]);
				}
			}

		} else if (currentItem.getIndex() == 4)// 判断题
		{
			// True/false: only options A and B are used, relabelled 对 and 错.
			editLineLayout.setVisibility(View.GONE);
			optionGroup.setVisibility(View.VISIBLE);
			optionC.setVisibility(View.GONE);
			optionD.setVisibility(View.GONE);
			optionA.setText("对");
			optionB.setText("错");

		} else if (currentItem.getIndex() == 5)
		{
			optionGroup.setVisibility(View.GONE);
			editLineLayout.setVisibility(View.VISIBLE);
			answerText.setVisibility(View.GONE);
			saveAnswer(-1);
			// Codes 5 and 7 use one enlarged free-text box holding the whole answer.
			showBlanks(5);
			if (currentAnswer.length() > 0)
			{
				blankEdit1.setText(currentAnswer);
			}

		} else if (currentItem.getIndex() == 6)// 阅读理解
		{
			// Reading comprehension takes no input, so every answer widget is hidden.
			optionGroup.setVisibility(View.GONE);
			editLineLayout.setVisibility(View.GONE);
			answerText.setVisibility(View.GONE);
		} else if (currentItem.getIndex() == 7)
		{
			optionGroup.setVisibility(View.GONE);
			editLineLayout.setVisibility(View.VISIBLE);
			answerText.setVisibility(View.GONE);
			saveAnswer(-1);
			showBlanks(5);
			if (currentAnswer.length() > 0)
			{
				blankEdit1.setText(currentAnswer);
			}
		}

	}

	// 保存答案到集合中
	public void saveAnswer(int position)
	{
		// -1 clears the four boxes and stores nothing; any other value saves the current inputs.
		if (position == -1)// 清空答案
		{
			blankEdit1.setText("");
			blankEdit2.setText("");
			blankEdit3.setText("");
			blankEdit4.setText("");
		} else
		{
			// Re-reads the item at currentIndex so the answer lands in the slot of the question
			// actually shown.
			currentItem = (ExamQuestion) questionItems.get((int) currentIndex - 1);
			String answerStr = "";
			if (currentItem.getIndex() == 3)
			{
				if (blankEdit1.getText().toString().length() > 0)
				{
					answerStr = blankEdit1.getText().toString();
				}
				String val1 = "";
				String val2 = "";
				String val3 = "";
				if ((blankEdit2.getText().toString() + blankEdit3.getText() + blankEdit4.getText()).length() > 0)
				{
					val1 = "|" + blankEdit2.getText().toString();
				}
				if ((blankEdit3.getText().toString() + blankEdit4.getText()).length() > 0)
				{
					val2 = "|" + blankEdit3.getText().toString();
				}
				if (blankEdit4.getText().toString().length() > 0)
				{
					val3 = "|" + blankEdit4.getText().toString();
				}
				// An empty blank keeps its separator while a later blank has text, so blanks "x",
				// "", "z" are stored as "x||z" and read back into boxes 1 and 3. An empty first
				// blank with "y" in the second gives "|y".
				answerStr = answerStr + val1 + val2 + val3;
			} else if (currentItem.getIndex() == 4)// 判断题
			{
				// 对 if A is checked, 错 if B is checked (B wins if both), else "".
				answerStr = optionA.isChecked() ? "对" : "";
				if (optionB.isChecked())
				{
					answerStr = "错";
				}
			} else if (currentItem.getIndex() == 5 || currentItem.getIndex() == 7)
			{
				if (blankEdit1.getText().toString().length() > 0)
				{
					answerStr = blankEdit1.getText().toString();
				}
			} else if (currentItem.getIndex() == 6)// 阅读理解
			{
				// Reading comprehension stores a fixed marker, so its slot is not empty.
				answerStr = "阅读理解";
			} else
			{
				// Choice questions (codes 1 and 2) store "" here.
				answerStr = "";
			}
			answers.setAnswer((int) currentIndex - 1, answerStr);
		}
	}

	/**
	 * Splits on a literal separator and keeps empty pieces, including trailing ones; unlike
	 * String.split, "|" is not read as a regex and "a|" gives ["a", ""].
	 */
	public static String[] splitString(String s, String seperator)
	{
		int isIndex = 0;
		int i, nPos = 0;
		String retStr[] = new String[1];
		Vector vStr = new Vector();
		isIndex = s.indexOf(seperator, 0);
		// No separator: the whole string is the single element, so "" yields one empty piece and a
		// blank count of 1.
		if (isIndex == -1)
		{
			retStr[0] = s;
			return retStr;
		}
		nPos = 0;
		// Trace "x|y": the separator is found at 1, "x" is added, nPos becomes 2, the next search
		// returns -1 and the loop breaks.
		while (isIndex < s.length())
		{
			if (isIndex == -1)
				break;
			vStr.addElement(s.substring(nPos, isIndex));
			nPos = isIndex + seperator.length();
			isIndex = s.indexOf(seperator, isIndex + seperator.length());
		}
		// The text after the last separator, possibly "", is always added as the final piece.
		vStr.addElement(s.substring(nPos));
		retStr = new String[vStr.size()];
		for (i = 0; i < vStr.size(); i++)
		{
			retStr[i] = (String) vStr.elementAt(i);
		}
		return retStr;
	}

	public void setOptionText(RadioButton option, String itemTitle)
	{
		// An empty title hides the row; otherwise it is shown and rendered as HTML.
		if (itemTitle.length() < 1)
		{
			option.setVisibility(View.GONE);
		} else
		{
			option.setVisibility(View.VISIBLE);
			QuestionUtils.setHtmlText(itemTitle, option, this);
		}
	}

	public void showProgress(TextView txtview)
	{
		// Shows position over total, e.g. "3/120".
		String temp = String.valueOf(currentIndex) + "/";
		txtview.setText(temp + String.valueOf(questionCount));

	}

	// 根据所选选项和正确答案标记选项状态与颜色
	public void highlightOption(int position)
	{
		currentItem = ((ExamQuestion) questionItems.get((int) currentIndex - 1));
		// Position 0 puts all four options in state 2; any other value is a view id compared with
		// the option ids.
		if (position == 0)
		{
			optionA.setState(2);
			optionB.setState(2);
			optionC.setState(2);
			optionD.setState(2);
		} else
		{
			// Single choice: the picked option gets state 3 and green if remark equals its letter,
			// ignoring case, else state 4 and red; the other three go to state 2.
			if ((currentItem.getIndex() == 1))// 单选
			{
				if (position == optionA.getId())
				{
					if (currentItem.getRemark().equalsIgnoreCase("A"))
					{
						optionA.setState(3);
						optionA.setBackgroundColor(Color.GREEN);
						optionB.setState(2);
						optionC.setState(2);
						optionD.setState(2);
					} else
					{
						optionA.setState(4);
						optionA.setBackgroundColor(Color.RED);
						optionB.setState(2);
						optionC.setState(2);
						optionD.setState(2);
					}
				} else if (position == optionB.getId())
				{
					if (currentItem.getRemark().equalsIgnoreCase("B"))
					{
						optionA.setState(2);
						optionB.setState(3);
						optionB.setBackgroundColor(Color.GREEN);
						optionC.setState(2);
						optionD.setState(2);
					} else
					{
						optionA.setState(2);
						optionB.setState(4);
						optionB.setBackgroundColor(Color.RED);
						optionC.setState(2);
						optionD.setState(2);
					}
				} else if (position == optionC.getId())
				{
					if (currentItem.getRemark().equalsIgnoreCase("C"))
					{
						optionA.setState(2);
						optionB.setState(2);
						optionC.setState(3);
						optionC.setBackgroundColor(Color.GREEN);
						optionD.setState(2);
					} else
					{
						optionA.setState(2);
						optionB.setState(2);
						optionC.setState(4);
						optionC.setBackgroundColor(Color.RED);
						optionD.setState(2);
					}
				} else if (position == optionD.getId())
				{
					if (currentItem.getRemark().equalsIgnoreCase("D"))
					{
						optionA.setState(2);
						optionB.setState(2);
						optionC.setState(2);
						optionD.setState(3);
						optionD.setBackgroundColor(Color.GREEN);
					} else
					{
						optionA.setState(2);
						optionB.setState(2);
						optionC.setState(2);
						optionD.setState(4);
						optionD.setBackgroundColor(Color.RED);
					}
				}

			} else if (currentItem.getIndex() == 2)// 多选
			{
				// Multiple choice marks only the picked option, correct if remark contains its
				// letter (case-sensitive); earlier marks on other options stay, so remark "AC"
				// with A then B picked shows A green and B red.
				if (currentItem.getRemark().indexOf("A") >= 0)
				{
					if (position == optionA.getId())
					{
						optionA.setState(3);
						optionA.setBackgroundColor(Color.GREEN);
					}
				} else
				{
					if (position == optionA.getId())
					{
						optionA.setState(4);
						optionA.setBackgroundColor(Color.RED);
					}
				}

				if (currentItem.getRemark().indexOf("B") >= 0)
				{
					if (position == optionB.getId())
					{
						optionB.setState(3);
						optionB.setBackgroundColor(Color.GREEN);
					}
				} else
				{
					if (position == optionB.getId())
					{
						optionB.setState(4);
						optionB.setBackgroundColor(Color.RED);
					}
				}

				if (currentItem.getRemark().indexOf("C") >= 0)
				{
					if (position == optionC.getId())
					{
						optionC.setState(3);
						optionC.setBackgroundColor(Color.GREEN);
					}
				} else
				{
					if (position == optionC.getId())
					{
						optionC.setState(4);
						optionC.setBackgroundColor(Color.RED);
					}
				}
				if (currentItem.getRemark().indexOf("D") >= 0)
				{
					if (position == optionD.getId())
					{
						optionD.setState(3);
						optionD.setBackgroundColor(Color.GREEN);
					}
				} else
				{
					if (position == optionD.getId())
					{
						optionD.setState(4);
						optionD.setBackgroundColor(Color.RED);
					}
				}
			} else if (currentItem.getIndex() == 4)// 判断题
			{
				// True/false compares remark with 对 for A and 错 for B.
				if (position == optionA.getId())
				{
					if (currentItem.getRemark().equalsIgnoreCase("对"))
					{
						optionA.setState(3);
						optionA.setBackgroundColor(Color.GREEN);
						optionB.setState(2);
					} else
					{
						optionA.setState(4);
						optionA.setBackgroundColor(Color.RED);
						optionB.setState(2);
					}
				} else if (position == optionB.getId())
				{
					if (currentItem.getRemark().equalsIgnoreCase("错"))
					{
						optionA.setState(2);
						optionB.setState(3);
						optionB.setBackgroundColor(Color.GREEN);
					} else
					{
						optionA.setState(2);
						optionB.setState(4);
						optionB.setBackgroundColor(Color.RED);
					}
				}
			}
		}

	}

	// 切换第一个输入框的普通高度与多行大输入框高度
	public void setBlankLayout(boolean multi)
	{
		// true restores the saved normal height, false enlarges the box to 400 px; the
		// savedBlankHeight checks make repeated calls with the same value do nothing.
		LinearLayout.LayoutParams param;
		if (multi)
		{
			if (savedBlankHeight != 0)
			{
				param = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, savedBlankHeight);
				blankEdit1.setLayoutParams(param);
				blankEdit1.setHint("请输入填空题答案一");
				savedBlankHeight = 0;
			}
		} else
		{
			if (savedBlankHeight == 0)
			{
				// The current height is stored before enlarging, so a later true call can restore
				// it.
				savedBlankHeight = blankEdit1.getLayoutParams().height;
				param = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 400);
				blankEdit1.setLayoutParams(param);
				blankEdit1.setHint("请输入该题答案.....");
			}
		}
	}

	public void showBlanks(int blankNums)
	{
		// 1 to 4 show that many normal-height boxes, 5 shows only box 1 enlarged, 0 hides all;
		// other counts leave visibility unchanged.
		switch (blankNums)
		{
			case 0 :
				blankEdit1.setVisibility(View.GONE);
				blankEdit2.setVisibility(View.GONE);
				blankEdit3.setVisibility(View.GONE);
				blankEdit4.setVisibility(View.GONE);
				break;
			case 1 :
				blankEdit1.setVisibility(View.VISIBLE);
				setBlankLayout(true);
				blankEdit2.setVisibility(View.GONE);
				blankEdit3.setVisibility(View.GONE);
				blankEdit4.setVisibility(View.GONE);
				break;
			case 2 :
				blankEdit1.setVisibility(View.VISIBLE);
				setBlankLayout(true);
				blankEdit2.setVisibility(View.VISIBLE);
				blankEdit3.setVisibility(View.GONE);
				blankEdit4.setVisibility(View.GONE);
				break;
			case 3 :
				blankEdit1.setVisibility(View.VISIBLE);
				setBlankLayout(true);
				blankEdit2.setVisibility(View.VISIBLE);
				blankEdit3.setVisibility(View.VISIBLE);
				blankEdit4.setVisibility(View.GONE);
				break;
			case 4 :
				blankEdit1.setVisibility(View.VISIBLE);
				setBlankLayout(true);
				blankEdit2.setVisibility(View.VISIBLE);
				blankEdit3.setVisibility(View.VISIBLE);
				blankEdit4.setVisibility(View.VISIBLE);
				break;
			case 5 :
				blankEdit1.setVisibility(View.VISIBLE);
				setBlankLayout(false);
				blankEdit2.setVisibility(View.GONE);
				blankEdit3.setVisibility(View.GONE);
				blankEdit4.setVisibility(View.GONE);
				break;
		}
	}

	public void resetOptionColors()
	{
		// Black background and white text on all four options clear any green or red from
		// highlightOption.
		optionA.setBackgroundColor(Color.BLACK);
		optionB.setBackgroundColor(Color.BLACK);
		optionC.setBackgroundColor(Color.BLACK);
		optionD.setBackgroundColor(Color.BLACK);
		optionA.setTextColor(Color.WHITE);
		optionB.setTextColor(Color.WHITE);
		optionC.setTextColor(Color.WHITE);
		optionD.setTextColor(Color.WHITE);
	}

	/**
	 * Maps each 0-based question position to its answer text.
	 */
	class AnswerStore
	{
		// size为试题数，答案集合的长度和试题数一致
		// 为每个试题预先放入一个空字符串作为答案
		private Map answerMap = new HashMap();
		public AnswerStore(int size)
		{
			for (int i = 0; i < size; i++)
			{
				// Pre-filling "" lets getAnswer return an empty string, not null, for every
				// in-range position.
				answerMap.put(i, "");
			}
		}

		public String getAnswer(int index)
		{
			// Keys are boxed Integers, so the int argument matches the keys put in the
			// constructor.
			return (String) answerMap.get(index);
		}

		public void setAnswer(int index, String ans)
		{
			answerMap.put(index, ans);
		}
	}
}
