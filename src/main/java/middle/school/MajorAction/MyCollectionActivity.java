/*
 * Shows the saved questions returned by QuestionDao for the "flag" intent extra, one at a time,
 * with a 1-based currentNumber selecting the question and a "n/total" progress label. onCreate
 * loads the list into memory, may raise a registration dialog or an empty-collection dialog, sizes
 * an AnswerStore with one empty slot per question, wires the button and option listeners, and
 * draws the first question. showQuestion lays out the view by the question's index code and
 * refills saved blank answers from the store. syncBlankInputs either clears the inputs or writes
 * the current input back to the store, and highlightOption judges a checked option against the
 * question's remark. currentNumber, currentQuestion, questions and answers are shared by these
 * methods and by the listener objects built with this activity.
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

public class MyCollectionActivity extends Activity{
	/**
	 * One answer string per question, keyed by 0-based position (currentNumber - 1).
	 */
	AnswerStore answers;
	/**
	 * 1-based position of the shown question; every list and store lookup subtracts 1, so valid
	 * values run from 1 to questionCount.
	 */
	long currentNumber=1;
	/**
	 * Computed once at field initialisation, giving 0; later changes to currentNumber do not
	 * update it.
	 */
	long currentIndex=currentNumber-1;
	long questionCount;
	
	RadioGroup optionGroup;
	MyRadioButton optionA ;
	MyRadioButton optionB ;
	MyRadioButton optionC ;
	MyRadioButton optionD ;
	private EditText blankInput1;
	private EditText blankInput2;
	private EditText blankInput3;
	private EditText blankInput4;
	
	middle.school.DBDefinition.ExamQuestion currentQuestion;
	List questions=null;
	TableLayout sequentialLayout;

	TextView titleText;
	TextView answerText;
	TextView progressText;
	ScrollView scrollView;
    private LinearLayout blankLayout; 
    Button  feedbackButton ;
    private Button prevButton;
    private Button answerButton;
    private Button uncollectButton;//取消收藏
    private Button nextButton;
    Button shareButton1;
    Button shareButton2;
    Button searchButton;
    /**
     * Intent extra handed to QuestionDao, which uses it to pick which saved questions to load.
     */
    String flag=null;
    static int uncollectedScore = 0;
    /**
     * 0 while blankInput1 has its normal height; setInputExpanded(false) stores the normal height
     * here before enlarging the field, and setInputExpanded(true) puts it back and resets this to
     * 0.
     */
    private int originalInputHeight = 0;

	@Override  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);//调用父类方法
        setContentView(R.layout.questionview);

        flag=getIntent().getStringExtra("flag");
        QuestionDao dao=new QuestionDao(this,flag);
        questions=new ArrayList();
        
        optionGroup = (RadioGroup)findViewById(R.id.RadioGroup1);// 选项组
        blankLayout = (LinearLayout)findViewById(R.id.EditTextline);// 填空编辑框
        optionA= (MyRadioButton)findViewById(R.id.radioButton1); // 选项A
        optionB= (MyRadioButton)findViewById(R.id.radioButton2); // 选项B
        optionC= (MyRadioButton)findViewById(R.id.radioButton3); // 选项C
        optionD= (MyRadioButton)findViewById(R.id.radioButton4); // 选项D
        answerText= (TextView)findViewById(R.id.answertext); 
        scrollView=(ScrollView) findViewById(R.id.scrollView1);
        titleText = (TextView)findViewById(R.id.textView1); // 题目
        progressText=(TextView)findViewById(R.id.textView2);
        blankInput1 = (EditText)findViewById(R.id.editText1); 
        blankInput2 = (EditText)findViewById(R.id.editText2);
        blankInput3 = (EditText)findViewById(R.id.editText3);
        blankInput4 = (EditText)findViewById(R.id.editText4);
        sequentialLayout=(TableLayout)findViewById(R.id.sequentiallayout);
        // Replaces the empty list made above; from here on all questions are read from this
        // in-memory list.
        questions=dao.querySuperQuestionsInWarehouse();// 由flag决定
        	  
        	      questionCount=questions.size();//收藏题目数
        		  // The DAO is closed straight after loading, so later navigation never goes back
        		  // to the database.
        		  dao.close(); 
        		  boolean i=AppUtils.isRegistered(getApplicationContext());
        		  // The dialog only appears for more than 100 saved questions and an unregistered
        		  // app; show() does not block, so setup below still runs behind it.
        		  if(questionCount>100&&!i)
        		  {
        		  AlertDialog.Builder builder=new AlertDialog.Builder(this);
        		  builder.setTitle("温馨提示");
        		  builder.setMessage("对不起，您现在还不是注册用户，为维护软件后续开发和题库管理，请您注册后使用，请点击查看注册帮助！");
        		  builder.setPositiveButton("暂不使用", new MyCollectionExitListener(this));		  
		          builder.setNegativeButton("注册帮助", new RegisterHelpListener(this));
		          builder.show();
        		  }
        		  
        		  // With nothing saved, the user gets a notice whose button and cancel (e.g. the
        		  // back key) are both handled by listeners.
        		  if(questionCount==0){
        			  Log.i("MyCollectionActivity","记录数"+questionCount);
        			  AlertDialog.Builder builder = null;
        			  builder = new AlertDialog.Builder(this);
        			  builder.setMessage("暂无收藏数据！"); 
        			  builder.setTitle("提示"); 
        			  builder.setPositiveButton("确认", new MyCollectionExitListener(this));
        			  builder.setOnCancelListener(new FinishOnCancelListener(this));
        			  AlertDialog dialog = builder.create(); 
        			  dialog.show();	
        		  }
        		  
		 // Each slot 0 to questionCount-1 starts as "", which showQuestion relies on when it calls
		 // length() on a stored answer.
		 answers = new AnswerStore((int)questionCount);
		 
	     // Assigned before showQuestion below, which hides them.
	     feedbackButton = (Button)findViewById(R.id.feedbackbutton);
	     feedbackButton.setOnClickListener(new MyCollectionContactListener(this));
	     searchButton = (Button)findViewById(R.id.searchButton);
	     searchButton.setOnClickListener(new CopyQuestionListener(this));
	     prevButton = (Button)findViewById(R.id.button1);
	     prevButton.setOnClickListener(new MyCollectionPreviousListener(this));
	     answerButton = (Button)findViewById(R.id.button2);
	     answerButton.setOnClickListener(new MyCollectionAnswerListener(this));
	     
	     uncollectButton=(Button)findViewById(R.id.button3);
	     uncollectButton.setText("取消收藏");
	     uncollectButton.setOnClickListener(new UncollectClickListener(this));
	     nextButton = (Button)findViewById(R.id.button4);
	     nextButton.setOnClickListener(new MyCollectionNextListener(this));	
	 
        // showQuestion cannot run on an empty list because questions.get(0) would throw, so the
        // labels are blanked and setOptionText hides all four options instead.
        if(questionCount==0){
    		 titleText.setText("");
    		 progressText.setText("");
    		 setOptionText(optionA,"");
    		 setOptionText(optionB,"");
    		 setOptionText(optionC,"");
    		 setOptionText(optionD,"");
    	 }
        else {
        		 // Colours, the checked option and the option states are all reset before the
        		 // first question is drawn, because showQuestion itself touches none of them.
        		 resetOptionColors();// 恢复选项初始颜色
        	     optionGroup.clearCheck(); // 清除选项
        	     highlightOption(0);// 重置选项状态
        	     showQuestion();
           }
	 
		  // Registered only after clearCheck above, so that initial clear triggers no callback.
		  optionGroup.setOnCheckedChangeListener(new OptionCheckListener(this));
          shareButton1=(Button)findViewById(R.id.sharebutton1);
          shareButton1.setOnClickListener(new ShareQuestionListener(this));
          shareButton2=(Button)findViewById(R.id.sharebutton2);
          shareButton2.setOnClickListener(new ShareQuestionDialogListener(this, scrollView));
	 }

	
     
    /**
     * Draws the question at currentNumber, which callers must keep within 1..questionCount. It
     * neither saves the previous answer nor resets option colours or checks, so navigation code is
     * expected to call syncBlankInputs and the reset methods around it. Index codes below 3 show
     * four lettered options, 3 shows one input per blank, 4 shows two true/false options, 5 and 7
     * show one enlarged input, and 6 shows no input.
     */
    public void showQuestion(){
	      
	    showProgress(progressText);
			
	    currentQuestion		= (ExamQuestion) questions.get((int)currentNumber-1);
	    searchButton.setVisibility(View.GONE); 
	    feedbackButton.setVisibility(View.GONE); 
	    
	    // "" when nothing has been stored for this position, which makes the restore steps below
	    // skip.
	    String answer=answers.getAnswer((int)currentNumber-1);
	    
	    String text =currentQuestion.getText();
	    // A question whose analysis is "Child" is prefixed with its id in brackets, any other with
	    // its row id and a dot; row id 12 and text "xyz" give "12.xyz".
	    if(currentQuestion.getAnalysis().equalsIgnoreCase("Child"))  //字段analysis为'Child'需要显示序号
	       text="("+currentQuestion.getId()+") "+text;
	    else{
	       text=currentQuestion.getRowId()+"."+text;
	    }
	    
        QuestionUtils.setHtmlText(text,titleText,this);
	    
	      // C and D are made visible again because the true/false layout hides them. The "A."
	      // style prefix means the text passed to setOptionText is never empty here.
	      if(currentQuestion.getIndex()<3) {            	
	    	blankLayout.setVisibility(View.GONE);	    	
	    	optionGroup.setVisibility(View.VISIBLE);
	    	optionC.setVisibility(View.VISIBLE);
	    	optionD.setVisibility(View.VISIBLE);
	        
	    	setOptionText(optionA,"A."+currentQuestion.getOptionA());
	    	setOptionText(optionB,"B."+currentQuestion.getOptionB());
	    	setOptionText(optionC,"C."+currentQuestion.getOptionC());
	    	setOptionText(optionD,"D."+currentQuestion.getOptionD());
	      }
	     else if(currentQuestion.getIndex()==3) { 
		       optionGroup.setVisibility(View.GONE); 		      
		       blankLayout.setVisibility(View.VISIBLE);
		       answerText.setVisibility(View.GONE);
		       // Clears all four inputs first, so text from the previous question cannot linger in
		       // blanks this question does not use.
		       syncBlankInputs(-1);
		       // The blank count is the number of "|"-separated pieces in the remark; "x|y|z"
		       // shows three inputs. showBlankFields acts on counts 0 to 5 and leaves visibility
		       // unchanged for any other count.
		       String[] blanks = splitText(currentQuestion.getRemark(),"|");		      
		       showBlankFields(blanks.length);		      
		      // The stored answer is split with the same rule it was saved with, and its pieces go
		      // into the blanks in order; "a||c" fills blanks one and three. A stored answer with
		      // more than four pieces restores nothing.
		      if(answer.length()>0) {			         
                String[] s = splitText(answer,"|");
		         if(s.length==1)
		        	 blankInput1.setText(s[0]);
		         if(s.length==2) {
		        	blankInput1.setText(s[0]);
		        	blankInput2.setText(s[1]);
		         }
		         if(s.length==3) {
		        	blankInput1.setText(s[0]);
		        	blankInput2.setText(s[1]);
		        	blankInput3.setText(s[2]);
		         }
		         if(s.length==4) {
		        	blankInput1.setText(s[0]);
		        	blankInput2.setText(s[1]);
		        	blankInput3.setText(s[2]);
		        	blankInput4.setText(s[3]);
		         }
		      }
	     }
		      else if(currentQuestion.getIndex()==4) {
		    	blankLayout.setVisibility(View.GONE);
		    	optionGroup.setVisibility(View.VISIBLE);
		    	optionC.setVisibility(View.GONE);
		    	optionD.setVisibility(View.GONE);		    		      	  
		    	optionA.setText("对");
		        optionB.setText("错");
		      }
		     else if(currentQuestion.getIndex()==5) {
		    	optionGroup.setVisibility(View.GONE);
		    	blankLayout.setVisibility(View.VISIBLE);
		    	answerText.setVisibility(View.GONE);
		    	syncBlankInputs(-1);
		        showBlankFields(5);
		        if(answer.length()>0)
		        	blankInput1.setText(answer);
		      }
		     else if(currentQuestion.getIndex()==6) {
		        optionGroup.setVisibility(View.GONE);
		        blankLayout.setVisibility(View.GONE);
		        answerText.setVisibility(View.GONE);
		     }
		     
		     else if(currentQuestion.getIndex()==7) {
			    	optionGroup.setVisibility(View.GONE);
			    	blankLayout.setVisibility(View.VISIBLE);
			    	answerText.setVisibility(View.GONE);
			    	syncBlankInputs(-1);
			        showBlankFields(5);
			        if(answer.length()>0)
			        	blankInput1.setText(answer);
			      }

		     }
     
    /**
     * mode为-1时清空填空框，否则保存当前题目的作答
     */
       public void syncBlankInputs(int mode) {
        // Clearing mode is used by showQuestion before it fills blanks; any other mode saves.
        if(mode==-1) {
            blankInput1.setText("");
            blankInput2.setText("");
            blankInput3.setText("");
            blankInput4.setText("");
        }
        else {
            // Re-reads the question at currentNumber, so the answer is filed under the shown
            // position; callers must save before changing currentNumber, or the input lands in the
            // new question's slot.
            currentQuestion = (ExamQuestion) questions.get((int)currentNumber-1);
            String answer="";
            if(currentQuestion.getIndex()==3) {
                if(blankInput1.getText().toString().length()>0)
                    answer=blankInput1.getText().toString();
                // An empty blank keeps its separator while a later blank has text. Answers "a", "",
                // "c" are stored as "a||c" and come back into blanks one and three. When only blank
                // one is empty, "" + "|b" gives "|b", which reloads as ["", "b"].
                String second = (blankInput2.getText().toString()+blankInput3.getText()+blankInput4.getText()).length()>0 ? "|"+blankInput2.getText().toString() : "";
                String third = (blankInput3.getText().toString()+blankInput4.getText()).length()>0 ? "|"+blankInput3.getText().toString() : "";
                String fourth = blankInput4.getText().toString().length()>0 ? "|"+blankInput4.getText().toString() : "";
                // Trailing empty blanks add nothing: "a","","","" is stored as "a", while
                // "a","b","","" becomes "a|b".
                answer=answer+second+third+fourth;
            }
            else if(currentQuestion.getIndex()==4) {
                // A yields "对", B overrides it with "错", and neither checked yields ""; the radio
                // group allows at most one checked.
                if(optionA.isChecked())
                    answer="对";
                else
                    answer="";
                if(optionB.isChecked())
                    answer="错";
            }
            else if(currentQuestion.getIndex()==5 || currentQuestion.getIndex()==7) {
                // An empty input leaves answer at "", which showQuestion then treats as nothing
                // saved.
                if(blankInput1.getText().toString().length()>0)
                    answer=blankInput1.getText().toString();
            }
            else if(currentQuestion.getIndex()==6) {
                // Stored whatever the screen holds, because this type shows no input.
                answer="阅读理解";
            }
            else {
                // Covers index codes 1 and 2 as well, so checked choice options are not kept in
                // the store.
                answer="";
            }
            // Overwrites the slot; because the store is a HashMap, an index outside the prefilled
            // range would add a new key rather than fail.
            answers.setAnswer((int)currentNumber-1,answer);
        }
    }

    /**
     * Splits on the separator as a literal string, not a regular expression, and keeps empty
     * pieces: "a||c" gives ["a", "", "c"], "a|" gives ["a", ""], and input without the separator,
     * including "", gives a one-element array holding the input. The result is never empty, so a
     * blank count from it is at least 1.
     */
    public static String[] splitText(String splittee, String separator) {
            Vector nodes = new Vector();
            String[] newSplittee = new String[1];		
            int index = splittee.indexOf(separator);
            if(index==-1) {
                	  newSplittee[0] = splittee;		              
                }
            else {
		         int lastIndex = 0;		
		         while(index < splittee.length() && index!=-1) {
		              nodes.addElement(splittee.substring(lastIndex, index));
			          lastIndex = index+ separator.length();
			          index = splittee.indexOf(separator, index+ separator.length());			
		         }
		         // The text after the last separator is always added, even when empty, so a
		         // trailing separator still yields a final "" piece.
		         nodes.addElement(splittee.substring(lastIndex));
		         newSplittee = new String[nodes.size()];
		         for(int l=0;l < nodes.size(); l++)
			         newSplittee[l] = (String )nodes.elementAt(l);
            }
	
           return newSplittee;
  }
  /**
   * 设置选项文本
   */
  public void setOptionText(RadioButton b,String str) {
        // An empty string hides the button rather than showing a blank option; any other text is
        // made visible and rendered through QuestionUtils.setHtmlText.
        if(str.length()<1)
            {
        	 b.setVisibility(View.GONE);
            }
        else{
        	  b.setVisibility(View.VISIBLE);
        	  QuestionUtils.setHtmlText(str,b,this);
            }
  }
  /**
   *显示进度条信息
   */
  public void showProgress(TextView tv){
	  // Builds "position/total", e.g. "3/20" for currentNumber 3 of 20 saved questions.
	  String n=String.valueOf(currentNumber);
	  n+="/";
	  tv.setText(n+String.valueOf(questionCount));
  }
   
    /**
     * 根据所选选项和正确答案标记对错，状态2为未选，3为正确，4为错误
     */
    public void highlightOption(int checkedId) {
                // checkedId is 0 to reset, or else the id of the checked option. The question is
                // re-read so the judgment matches currentNumber. Any index other than 1, 2 or 4
                // changes nothing unless checkedId is 0.
                currentQuestion	= (ExamQuestion) questions.get((int)currentNumber-1);			     
        	 if(checkedId==0) { //重置所有选项状态
        		    optionA.setState(2);
        		    optionB.setState(2);
  					optionC.setState(2);
  					optionD.setState(2);
        	 }
  		     else if(currentQuestion.getIndex()==1) {
  					 if(checkedId==optionA.getId()) {
  							if(currentQuestion.getRemark().equalsIgnoreCase("A")) {
  					            optionA.setState(3);
  					            optionA.setBackgroundColor(Color.GREEN);
  					            optionB.setState(2);
  					            optionC.setState(2);
  					            optionD.setState(2);
  					        } 
  							else {
  					            optionA.setState(4);
  					            optionA.setBackgroundColor(Color.RED);
  					            optionB.setState(2);
  					            optionC.setState(2);
  					            optionD.setState(2);
  					          }
  						  }
  					  else if(checkedId==optionB.getId()) {
  						  if(currentQuestion.getRemark().equalsIgnoreCase("B")) {                   		
  					            optionA.setState(2);
  					            optionB.setState(3);
  					            optionB.setBackgroundColor(Color.GREEN);
  					            optionC.setState(2);
  					            optionD.setState(2);
  					          } 
  						  else {
  					            optionA.setState(2);
  					            optionB.setState(4);
  					            optionB.setBackgroundColor(Color.RED);
  					            optionC.setState(2);
  					            optionD.setState(2);
  					          }
  						  }
  					  else if(checkedId==optionC.getId()) {
  						  if(currentQuestion.getRemark().equalsIgnoreCase("C")) {
  					            optionA.setState(2);
  					            optionB.setState(2);
  					            optionC.setState(3);
  					            optionC.setBackgroundColor(Color.GREEN);
  					            optionD.setState(2);
  					          } 
  						  else {
  					            optionA.setState(2);
  					            optionB.setState(2);
  					            optionC.setState(4);
  					            optionC.setBackgroundColor(Color.RED);
  					            optionD.setState(2);
  					          }
  						  }
  					  else if(checkedId==optionD.getId()) {
  						  if(currentQuestion.getRemark().equalsIgnoreCase("D")) {                   		
  					            optionA.setState(2);
  					            optionB.setState(2);
  					            optionC.setState(2);
  					            optionD.setState(3);
  					            optionD.setBackgroundColor(Color.GREEN);
  					          } 
  						  else {
  					            optionA.setState(2);
  					            optionB.setState(2);
  					            optionC.setState(2);
  					            optionD.setState(4);
  					            optionD.setBackgroundColor(Color.RED);
  					          }
  						  }
  			      }
  			     else if(currentQuestion.getIndex()==2) {
  					     if(currentQuestion.getRemark().indexOf("A")>=0) {
  					        if(checkedId==optionA.getId()) {
  					           optionA.setState(3);
  					           optionA.setBackgroundColor(Color.GREEN);
  					        } 
  					     } else {                    	  
  				            if(checkedId==optionA.getId())
  				          	     {
  				                    optionA.setState(4);
  				                    optionA.setBackgroundColor(Color.RED);
  				                  }		                
  					     }			     
  					     if(currentQuestion.getRemark().indexOf("B")>=0) {
  					        if(checkedId==optionB.getId()) {
  					           optionB.setState(3);
  					           optionB.setBackgroundColor(Color.GREEN);
  					        } 
  					     } else {                    	  
  				            if(checkedId==optionB.getId())
  				          	     {
  				                    optionB.setState(4);
  				                    optionB.setBackgroundColor(Color.RED);
  				                  }		    
  					     }			     
  					     if(currentQuestion.getRemark().indexOf("C")>=0) {
  					        if(checkedId==optionC.getId()) {
  					           optionC.setState(3);
  					           optionC.setBackgroundColor(Color.GREEN);
  					        } 
  					     } else {                    	  
  				            if(checkedId==optionC.getId())
  				          	     {
  				                    optionC.setState(4);
  				                    optionC.setBackgroundColor(Color.RED);
  				                  }		    
  					     }			     
  					     if(currentQuestion.getRemark().indexOf("D")>=0) {
  					        if(checkedId==optionD.getId()) {
  					           optionD.setState(3);
  					           optionD.setBackgroundColor(Color.GREEN);
  					        } 
  					     } else {                    	  
  				            if(checkedId==optionD.getId())
  				          	     {
  				                    optionD.setState(4);
  				                    optionD.setBackgroundColor(Color.RED);
  				                  }		       
  					     }			     
  					}
  			     else if(currentQuestion.getIndex()==4) {
  					 if(checkedId==optionA.getId()) {
  							if(currentQuestion.getRemark().equalsIgnoreCase("对")) {
  					            optionA.setState(3);
  					            optionA.setBackgroundColor(Color.GREEN);
  					            optionB.setState(2);
  					        } 
  							else {
  					            optionA.setState(4);
  					            optionA.setBackgroundColor(Color.RED);
  					            optionB.setState(2);
  					          }
  						  }
  					  else if(checkedId==optionB.getId()) {
  						  if(currentQuestion.getRemark().equalsIgnoreCase("错")) {                   		
  					            optionA.setState(2);
  					            optionB.setState(3);
  					            optionB.setBackgroundColor(Color.GREEN);
  					          } 
  						  else {
  					            optionA.setState(2);
  					            optionB.setState(4);
  					            optionB.setBackgroundColor(Color.RED);
  					          }
  						  }

  			      }
        }
 
  /**
   * false saves blankInput1's current height once and enlarges it to 400 pixels across the full
   * width; repeated false calls keep the first saved height. true restores the saved height only
   * if one was saved. Example: normal height 60, false sets height 400 and saves 60, then true
   * sets 60 and resets the saved value to 0.
   */
  public void setInputExpanded(boolean isExpanded) {
	    if(isExpanded) {
	        if(originalInputHeight!=0) {
	        	
	            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, originalInputHeight);; 
	            blankInput1.setLayoutParams(params);
	            blankInput1.setHint("请输入填空题答案一");
	            originalInputHeight = 0;
	        }
	    } else {
	        if(originalInputHeight==0) {         	
	            originalInputHeight = blankInput1.getLayoutParams().height;     	
	            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 400); 
	            blankInput1.setLayoutParams(params);
	            blankInput1.setHint("请输入该题答案.....");
	         }
	    }
	  }
  
 /**
  * Counts 1 to 4 show that many inputs at normal size, 5 shows only the first input enlarged, and
  * 0 hides all four; any other count matches no case and changes nothing.
  */
 public void showBlankFields(int blankNum) {
    	
    	switch(blankNum) {
    	    
    	case 1:
    		
    		blankInput1.setVisibility(View.VISIBLE);	
    		setInputExpanded(true);
    		blankInput2.setVisibility(View.GONE);	
    		blankInput3.setVisibility(View.GONE);	
    		blankInput4.setVisibility(View.GONE);	
    		break;
    	case 2:
    		blankInput1.setVisibility(View.VISIBLE);
    		setInputExpanded(true);
    		  blankInput2.setVisibility(View.VISIBLE);	
    		  blankInput3.setVisibility(View.GONE);	
    		  blankInput4.setVisibility(View.GONE);	
    		  break;
    	case 3:
    		blankInput1.setVisibility(View.VISIBLE);
    		setInputExpanded(true);
    		blankInput2.setVisibility(View.VISIBLE);	
    		blankInput3.setVisibility(View.VISIBLE);	
    		  blankInput4.setVisibility(View.GONE);	
    		  break;
    	case 4:
    		blankInput1.setVisibility(View.VISIBLE);	
    		setInputExpanded(true);
    		blankInput2.setVisibility(View.VISIBLE);	
    		blankInput3.setVisibility(View.VISIBLE);	
    		blankInput4.setVisibility(View.VISIBLE);
    		  break;
    	case 5:
    		blankInput1.setVisibility(View.VISIBLE);
    		setInputExpanded(false);
    		blankInput2.setVisibility(View.GONE);	
    		blankInput3.setVisibility(View.GONE);	
    		blankInput4.setVisibility(View.GONE);
    		  break;
    	case 0:
    		blankInput1.setVisibility(View.GONE);	
    		blankInput2.setVisibility(View.GONE);	
    		blankInput3.setVisibility(View.GONE);	
    		blankInput4.setVisibility(View.GONE);	  
    	 }	
  }	
  
  /**
   * highlightOption(0) resets only the states, not the green or red backgrounds, so this is what
   * removes the colour marks between questions.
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
   
    /**
     * A first (non-repeated) back press finishes the activity; the event is still passed on to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	Log.i("SimulatingTestActivity", "keyevent:"+keyCode);
    	  if (keyCode == KeyEvent.KEYCODE_BACK
                  && event.getRepeatCount() == 0) {
              Log.i("SimulatingTestActivity", "keyevent:"+keyCode); 
              finish();
              finish();
          }  
          return super.onKeyDown(keyCode, event);
      }
  
    /**
     * 自定义Toast函数
     * */
    public void showToast(String message)
    {
    	Toast toast= Toast.makeText(this, message, Toast.LENGTH_LONG);
        // Shown near the top, 220 pixels down, instead of the default bottom position.
        toast.setGravity(Gravity.TOP, 0, 220);
		toast.show();
    }
    /**
     * 总的试题答案保存再本地内存中
     */
    class AnswerStore { 
    	/**
    	 * Keys are boxed Integer positions; getAnswer on a position never set returns null, as
    	 * HashMap.get does.
    	 */
    	private Map answerMap=new HashMap();    
        
    	/**
    	 * Prefilling "" for every position lets callers use the result of getAnswer without a null
    	 * check for in-range positions.
    	 */
    	public AnswerStore(int count) {		
    		for(int i=0;i<count;i++)		
    	       answerMap.put(new Integer(i),"");			
    	 }	
    	
    	public String getAnswer(int index) {		
    	    return (String)answerMap.get(new Integer(index)); 		
    	}	
    	
    	public void setAnswer(int index,String answer) {		
    	    answerMap.put(new Integer(index),answer);		
    	} 		
    }
   
}
