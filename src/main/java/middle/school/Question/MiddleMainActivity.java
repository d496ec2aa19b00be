/*
 * Main menu that lists four question-bank entries built from parallel arrays through
 * MainListAdapter. onCreate creates the Tencent instance, starts ShareSDK, starts Baidu push with
 * the manifest meta-data "api_key" and the tag "tencent", and wires the buttons and list items to
 * listener classes. onDestroy stops ShareSDK. Back exits only when pressed twice within two
 * seconds.
 */
package middle.school.Question;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.baidu.android.pushservice.PushManager;
import com.prirenia.search.SearchManger;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

public class MiddleMainActivity extends Activity {
	Intent intent;
	private ImageButton aboutButton;
	private ImageButton noteButton;
	private ImageButton updateButton;
	private ImageButton helpButton;
	
	private ListView listView;
	/**
	 * Static, so it is shared across instances and replaced each time onCreate runs.
	 */
	public static Tencent tencentAuth;
	private MainListAdapter menuAdapter;
	
	/**
	 * Icons, titles and descriptions are parallel: index i of each array forms row i, so all three
	 * must keep the same length (four).
	 */
	private int[] iconIds = new int[]{
			R.drawable.icon_shunxu,
			R.drawable.icon_suiji,
			R.drawable.icon_kaoshi,
			R.drawable.icon_cuowu,
	};
	private String[] menuTitles = new String[]{
			"高一教材练习题库",
			"高二教材练习题库",
			"高三教材练习题库",
			"高考综合练习题库"
	};
	private String[] menuDescs = new String[]{
			"高一年级各科教材题库练习",
			"高二年级各科教材题库练习",
			"高三年级各科教材题库练习",
			"高考各科教材模拟题库练习"
	};
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			long secondTime = System.currentTimeMillis();
			// Example: lastBackTime 0, a press at 10000 ms shows the toast and stores 10000; a
			// press at 11500 ms is 1500 ms later and finishes. Returning true consumes the key so
			// the default back handling does not also run.
			if (secondTime - lastBackTime > 2000) {
				Toast.makeText(this, "再按一次后退键退出", Toast.LENGTH_LONG).show();
				lastBackTime = secondTime;
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Returns null when either argument is null, the package is not found, there is no meta-data
	 * bundle, or the key is absent.
	 */
	public static String readMetaData(Context context, String strKey) {
		// 采用传递context参数方法
		if (context == null || strKey == null) {
			return null;
		}
		String chn = null;
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			if (appInfo == null || appInfo.metaData == null) {
				return null;
			}
			chn = appInfo.metaData.getString(strKey);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
		return chn;
	}
	/**
	 * Starts at 0, so the first back press is always far more than 2000 ms later and only shows
	 * the toast.
	 */
	private long lastBackTime = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.next);
		tencentAuth = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
		aboutButton = (ImageButton) findViewById(R.id.icon_about);
		noteButton = (ImageButton) findViewById(R.id.icon_note);
		updateButton = (ImageButton) findViewById(R.id.icon_update);
		helpButton = (ImageButton) findViewById(R.id.icon_help);
		listView = (ListView) findViewById(R.id.activity_listview);
		menuAdapter = new MainListAdapter(this, iconIds, menuTitles, menuDescs);
		listView.setAdapter(menuAdapter);
		ShareSDK.initSDK(this);
		// 百度推送服务
		Context context = this.getApplicationContext();
		// The push API key comes from the manifest meta-data and is null if that entry is missing.
		PushManager.startWork(context,0,readMetaData(this,"api_key"));
		List<String> tagList = new ArrayList<String>();
		tagList.add("tencent");
		// 设置tag
		PushManager.setTags(context, tagList);
		 SearchManger.a(MiddleMainActivity.this, false);
		aboutButton.setOnClickListener(new MainAboutUsListener(this));
		helpButton.setOnClickListener(new MainHelpListener(this));
		noteButton.setOnClickListener(new MainServiceListener(this));
		updateButton.setOnClickListener(new MainUpdateListener(this));
		listView.setOnItemClickListener(new MainItemClickListener(this));
	}
	@Override
	protected void onDestroy() {
		// Stops the SDK that onCreate started, before the activity's own teardown.
		ShareSDK.stopSDK(this);
		super.onDestroy();
	}

}
