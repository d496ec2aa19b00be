/*
 * Lets the user pick a practice question type from a CircleLayout. Selecting an item only updates
 * the prompt text, and clicking one starts TypeSelectTestPaper with a numeric "type_id" and the
 * "flag" extra this activity received.
 */
package middle.school.MajorAction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import middle.school.Question.R;

public class TypeSelectActivity extends Activity implements
		CircleLayout.OnItemClickListener, CircleLayout.OnItemSelectedListener {
	TextView selectedText;
	private String paperFlag=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_type);
		// The flag is kept only so it can be forwarded unchanged to the practice screen.
		paperFlag=getIntent().getStringExtra("flag");
		CircleLayout circleLayout = (CircleLayout) findViewById(R.id.main_circle_layout);
		circleLayout.setOnItemSelectedListener(this);
		circleLayout.setOnItemClickListener(this);

		selectedText = (TextView) findViewById(R.id.main_selected_textView);
	}

	@Override
	public void onItemSelected(View view, int position, long id, String name) {
		// Selection alone starts nothing; the user must click the item to begin.
		selectedText.setText("  您已选择：" + name + ",请再次点击确认后开始练习！");

	}

	@Override
	public void onItemClick(View view, int position, long id, String name) {
		// The toast appears on every click, before the name is checked, even when no type matches.
		Toast.makeText(getApplicationContext(), name + ":开始练习啦！",
				Toast.LENGTH_SHORT).show();
		
		// Names are compared case-insensitively with string resources and mapped to type ids 5, 1,
		// 2 and 3; an unmatched name starts nothing. The checks are independent ifs, so each
		// matching resource launches its own screen.
		if (name.equalsIgnoreCase(getResources().getString(R.string.thick)))
		{
			Intent singleIntent = new Intent(TypeSelectActivity.this,
					TypeSelectTestPaper.class);
			singleIntent.putExtra("type_id", 5);// 题型
			singleIntent.putExtra("flag", paperFlag); 
			startActivity(singleIntent);
		}
		
		if (name
				.equalsIgnoreCase(getResources().getString(R.string.oneselect)))// 单选
		{
			Intent singleIntent = new Intent(TypeSelectActivity.this,
					TypeSelectTestPaper.class);
			singleIntent.putExtra("type_id", 1);// 题型
			singleIntent.putExtra("flag", paperFlag); 
			startActivity(singleIntent);
		}
		if (name
				.equalsIgnoreCase(getResources().getString(R.string.muliselect)))// 多选
		{
			Intent muliIntent= new Intent(TypeSelectActivity.this,
					TypeSelectTestPaper.class);
			muliIntent.putExtra("type_id", 2);// 题型
			muliIntent.putExtra("flag", paperFlag); 
			startActivity(muliIntent);
		}
		if (name
				.equalsIgnoreCase(getResources().getString(R.string.fillbank)))// 填空
		{
			Intent fillIntent = new Intent(TypeSelectActivity.this,
					TypeSelectTestPaper.class);
			fillIntent.putExtra("type_id", 3);// 题型
			fillIntent.putExtra("flag", paperFlag); 
			startActivity(fillIntent);
		}
		
		
	}

}
