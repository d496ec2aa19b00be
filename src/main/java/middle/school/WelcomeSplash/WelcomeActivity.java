/*
 * Splash screen that classifies each launch from a stored version string, then either sends the
 * user to the guide pages or fades in its titles and moves on. onCreate spawns a thread that
 * builds a looper thread and runs runChecks there, keeping the store work off the UI thread. A
 * first install or upgrade opens WhatsnewPagesA, whose start handler reopens this activity on the
 * now-normal path. On the normal path, the end of the fade animation starts GetVersionService and
 * MiddleMainActivity and closes the splash.
 */
package middle.school.WelcomeSplash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.tencent.stat.g;

import middle.school.Question.MiddleMainActivity;
import middle.school.Question.R;
import middle.school.checks.appconnect.AppConnect;
import middle.school.checks.appconnect.QuestionStore;
import middle.school.update.GetVersionService;

public class WelcomeActivity extends Activity implements Animation.AnimationListener {
	private SharedPreferences preferences;
	private TextView appTitleView = null;
	private TextView versionTitleView = null;
	private TextView updateView = null;
	private Animation fadeAnimation = null;
	/**
	 * Guards recordVersionState so only its first call per activity instance reads and writes the
	 * preferences.
	 */
	private boolean versionChecked = false;
	// 1: 首次安装, 2: 版本升级, 3: 正常启动
	private int versionState = STATE_NORMAL;

	public static int STATE_FIRST_INSTALL = 1;
	public static int STATE_UPGRADED = 2;
	public static int STATE_NORMAL = 3;
	public static int STATE_UNKNOWN = -1;

	volatile TencentHandler handler; // set by HandlerThreadStarter on its own thread

	Runnable checkRunnable = new ChecksRunner(this);


	/**
	 * Handles no messages; it only runs runnables posted to the looper thread.
	 */
	class TencentHandler extends Handler {
		
		public TencentHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
		}
	}

	/**
	 * Runs on the looper thread. Opens the store and ensures a record named 123.456.789 exists.
	 * When that record's active time differs from the store's current date, it calls
	 * AppConnect.getInstance and resets the record with today's date. The store is closed at the
	 * end.
	 */
	public void runChecks() {
		Context ctx = getApplicationContext();
		QuestionStore mQuestionStore = new QuestionStore(ctx);
		mQuestionStore.open();
		String today_date = mQuestionStore.getCurrentDate();
		if (!mQuestionStore.existsByName("123.456.789")) {
			mQuestionStore.insertQuestion("123.456.789", "", 0, "");
		}
		if (!mQuestionStore.getUrlActiveTime("123.456.789").equals(today_date)) {
			AppConnect.getInstance(ctx, false, 2);
			mQuestionStore.resetQuestion("123.456.789", today_date, today_date);
		}
		mQuestionStore.close();
	}

	/**
	 * 获取当前版本信息
	 * 
	 * @return 当前版本名，获取失败时为空字符串
	 */
	public String getVersionName() {
		String verName = "";
		try {
			PackageInfo packageInfo = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0);
			verName = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return verName;
	}

	/**
	 * 判断版本状态
	 */
	public void recordVersionState() {
		preferences = getSharedPreferences("firstvion", Context.MODE_PRIVATE);

		if (!versionChecked) {
			versionChecked = true;
			// "0.0" is the default for a missing key and marks a first install. E.g. nothing
			// stored gives FIRST_INSTALL; stored 1.0 with current 1.1 gives UPGRADED and stores
			// 1.1; equal strings give NORMAL and write nothing.
			String lastVersion = preferences.getString("lastVersion", "0.0");
			String currentVersion = getVersionName();
			SharedPreferences.Editor editor = preferences.edit();
			if (lastVersion.equals("0.0")) {
				versionState = STATE_FIRST_INSTALL;
				editor.putString("lastVersion", currentVersion);
				editor.commit();
			} else if (!currentVersion.equals(lastVersion)) {
				versionState = STATE_UPGRADED;
				editor.putString("lastVersion", currentVersion);
				editor.commit();
			} else {
				versionState = STATE_NORMAL;
			}
		}
	}

	@Override
	public void onDestroy() {
		// handler is set by a background thread; on the first-run path this can run before it
		if (handler != null) {
			// Removes checkRunnable if it has not run yet, so it cannot start after the activity
			// is gone. quitSafely then lets already-due messages finish before the looper thread
			// ends.
			handler.removeCallbacks(checkRunnable);
			handler.getLooper().quitSafely(); // 结束HandlerThreadStarter启动的线程
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.welcome);

		g.a(this, "onCreate", "");
		// Handler setup happens on this extra thread, so handler may still be null while the rest
		// of onCreate, and even onDestroy, run.
		Thread t = new Thread(new HandlerThreadStarter(this));
		t.start();

		recordVersionState();

		// Non-normal launches finish here without building the views, so the animation callbacks
		// never fire for them.
		if (versionState != STATE_NORMAL) {
			Intent intent = new Intent(this, WhatsnewPagesA.class);
			startActivity(intent);
			this.finish();
		} else {

			// 各个控件引用
			appTitleView = (TextView) findViewById(R.id.apptitle);
			// 设置字体阴影
			appTitleView.setShadowLayer(10f, 11f, 5f, getResources().getColor(R.color.yellow));

			versionTitleView = (TextView) findViewById(R.id.vertitle);

			appTitleView.getPaint().setFakeBoldText(true);

			updateView = (TextView) findViewById(R.id.updataship);
			updateView.getPaint().setFakeBoldText(true);

			// 载入动画资源文件
			fadeAnimation = AnimationUtils
					.loadAnimation(this, R.anim.welcome_alpha);
			fadeAnimation.setFillEnabled(true);
			fadeAnimation.setFillAfter(true);

			// 给组件加入动画
			appTitleView.setAnimation(fadeAnimation);
			versionTitleView.setAnimation(fadeAnimation);
			updateView.setAnimation(fadeAnimation);

			fadeAnimation.setAnimationListener(this);
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		
		// Passes param=1 in the extras to GetVersionService. It then opens MiddleMainActivity in a
		// new task and finishes, so back does not return to the splash.
		Intent remoteIntent = new Intent(this, GetVersionService.class);
		Bundle remoteBundle = new Bundle();
		remoteBundle.putInt("param", 1);
		remoteIntent.putExtras(remoteBundle);
		startService(remoteIntent);

		Intent intent = new Intent(this, MiddleMainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		this.finish();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	// 不处理任何按键，返回键也因此被屏蔽
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

}
