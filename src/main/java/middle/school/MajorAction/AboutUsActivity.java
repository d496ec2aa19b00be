/*
 * Shows an about screen with the installed version name, fades the title views in, and by default
 * starts GetVersionService to look for a newer release. The "flag" intent extra decides whether
 * that check runs at creation, and the "get_ver" view gets a click listener built with this
 * activity.
 */
package middle.school.MajorAction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import middle.school.Question.R;
import middle.school.update.GetVersionService;

public class AboutUsActivity extends Activity implements Animation.AnimationListener{

	private TextView titleView = null;
	private TextView verTitleView = null;
	private TextView versionView = null;
	private TextView newShipView = null;
	private TextView getVerView = null;
	/**
	 * Copied from the "flag" extra; only the value 1 starts the version check in onCreate.
	 */
	public int launchFlag = 0;
	private Animation fadeAnim = null;

    /**
     * get the current app version name
     */
    private String getVersionName(Context context) {
        String strVersion = null;
        try {
            // On a lookup failure the stack trace is printed and null is returned, which the
            // screen then shows as text.
            strVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return strVersion;
    }
	
    /**
     * Makes the "newship" view visible and starts GetVersionService with "param" set to 0;
     * newShipView must already be bound, so this needs onCreate to have found the views.
     */
    public void requestVersionCheck() {
        newShipView.setVisibility(View.VISIBLE);
        Intent intent = new Intent(this, GetVersionService.class);
        Bundle bundle = new Bundle();
        bundle.putInt("param", 0);
        intent.putExtras(bundle);
        this.startService(intent);
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutus);
		
		Intent intent = getIntent();
		// A missing extra defaults to 1, so a plain launch runs the check.
		launchFlag = intent.getIntExtra("flag", 1);
		
		titleView = (TextView)findViewById(R.id.apptitle);
		titleView.setShadowLayer(10f, 11f, 5f, getResources().getColor(R.color.yellow));
		versionView = (TextView)findViewById(R.id.textVerstion); 
		newShipView = (TextView)findViewById(R.id.newship);
		getVerView = (TextView)findViewById(R.id.get_ver);
		getVerView.setOnClickListener(new AboutUsClickListener(this));
		
        String version = getVersionName(this);
        versionView.setText("当前版本：" + version);
        verTitleView = (TextView)findViewById(R.id.vertitle);
        //进行TextView字体显示
        titleView.getPaint().setFakeBoldText(true);
        //通过渐变图像定义动画效果
        fadeAnim = AnimationUtils.loadAnimation(this, R.anim.welcome_alpha);
        // Fill-after keeps the last frame once the fade ends instead of snapping back.
        fadeAnim.setFillEnabled(true);
        fadeAnim.setFillAfter(true);
        
        // Both views share one Animation instance, so they fade in step.
        titleView.setAnimation(fadeAnim);
        verTitleView.setAnimation(fadeAnim);
        fadeAnim.setAnimationListener(this);
        
        if(launchFlag == 1)
        {
        	requestVersionCheck();
        }
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
	@Override
	public void onAnimationEnd(Animation animation) {
		
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

}
