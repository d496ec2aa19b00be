/*
 * Loading dialog built through create, which inflates the progress layout with the
 * CustomProgressDialog style and places the window at the top or center. setMessage fills the
 * message text and returns the dialog for chaining.
 */
package middle.school.Question;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 加载框
 */
public class LoadingDialog extends Dialog {
	/**
	 * Shared by all dialogs; each create call replaces it, and focus changes do nothing until
	 * create has run once.
	 */
	private static LoadingDialog instance = null;
	private Context context = null;
	
	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	public static LoadingDialog create(Context context,boolean showTop){
		instance = new LoadingDialog(context, R.style.CustomProgressDialog);
		instance.setContentView(R.layout.customprogressdialog);	
		if(showTop)
			instance.getWindow().getAttributes().gravity = Gravity.TOP;
		else
			instance.getWindow().getAttributes().gravity = Gravity.CENTER;
		return instance;
	}

  @Override  
    public void onWindowFocusChanged(boolean hasFocus) {  
        if (instance == null) {  
            return;  
        }  
  
        // The spinner animation starts on window focus changes, because an AnimationDrawable does
        // not run before its window is attached.
        ImageView view = (ImageView) findViewById(R.id.loadingImageView);  
        AnimationDrawable loadingAnimation = (AnimationDrawable) view.getBackground();  
        loadingAnimation.start();  
  
    }  
  	
  	
	public LoadingDialog setMessage(String str) {
		TextView tv = (TextView) findViewById(R.id.id_tv_loadingmsg);
		if (tv != null) {
			tv.setText(str);
		}
		return this;
	}
}
