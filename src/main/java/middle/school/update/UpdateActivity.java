/*
 * Shows the update dialog opened by GetVersionService. An empty appurl means a status message
 * only, so the upgrade button is hidden and cancel becomes close; otherwise the title announces a
 * new version. Taps outside the window are consumed.
 */
package middle.school.update;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import middle.school.Question.R;
import middle.school.Question.AppUtils;

public class UpdateActivity extends Activity {
	private Button updateButton=null;//升级按钮
	private Button cancelButton=null;//取消按钮
	private TextView titleView=null;
	private TextView messageView=null;
	String appUrl="";
	int netType;
	public static int PROXY_MODE=1;
	public static int DIRECT_MODE=2;
	public static int AUTO_MODE=3;
	public static int NO_MODE = -1;
	private String statusText = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_dialog);
		// Together these flags let outside touches reach windows behind the dialog while this
		// activity also receives them as ACTION_OUTSIDE.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		getWindow().setFlags(WindowManager.LayoutParams. FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams. FLAG_WATCH_OUTSIDE_TOUCH); 
		cancelButton = (Button) findViewById(R.id.CancelButton);
		updateButton = (Button) findViewById(R.id.UpdateButton);
		titleView=(TextView) findViewById(R.id.title);
		messageView=(TextView) findViewById(R.id.message);
		Intent startIntent=this.getIntent();
		appUrl=startIntent.getStringExtra("appurl");
		String msg=startIntent.getStringExtra("AppDescription");
		updateButton.setText("马上升级");
		cancelButton.setText("暂不升级");
		// GetVersionService always supplies appurl, using an empty string for the up-to-date and
		// failure cases.
		if(appUrl.equalsIgnoreCase("")){
			statusText="获取版本提示";
			updateButton.setVisibility(View.GONE);
			cancelButton.setText("关闭");
		}else{
			statusText=getString(R.string.app_name)+"有新的版本啦！";
		}
		titleView.setText(statusText);
		messageView.setText(msg);
		// Kept so UpdateClickListener can pass it on to NotesService.
		netType=AppUtils.getNetworkType(getApplicationContext());
		updateButton.setOnClickListener(new UpdateClickListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));
	}	
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		if (MotionEvent.ACTION_OUTSIDE == event.getAction()) 
		{
			return true;
		}
		return super.onTouchEvent(event);
	}

}
