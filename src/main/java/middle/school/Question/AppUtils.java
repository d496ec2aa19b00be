/*
 * Static helpers shared by the app's screens. They read the channel id from manifest metadata,
 * classify the active network, and show toasts and the download prompt. They also copy bundled
 * assets into the Question folder on external storage, launch Checks_Activity, and derive a device
 * id whose Base64 form is looked up in QuestionStore to test registration. The only shared state
 * is the downloading flag, which DownloadClickListener raises and showDownloadDialog reads so that
 * a second download is not offered.
 */
package middle.school.Question;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import middle.school.checks.appconnect.DebugLog;
import middle.school.checks.appconnect.QuestionStore;

public class AppUtils {

	/**
	 * Resolved once at class load from the external storage root; copyAsset writes every asset
	 * here under its own asset name.
	 */
	private static final String questionDir = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/Question";

	public static boolean downloading = false;
	/**
	 * Return codes of getNetworkType; NET_NONE covers both no active network and any type other
	 * than mobile or wifi.
	 */
	public static int NET_MOBILE = 1;
	public static int NET_MOBILE_NET = 2;
	public static int NET_WIFI = 3;
	public static int NET_NONE = -1;
	
	public static String getChannelId(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String channelId = "";

        try {
            ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
            // A failed package lookup gives "", and so does metadata with a missing or empty
            // Channel_ID. No metadata at all gives the fixed fallback; otherwise the value is
            // trimmed, so " 25 " becomes "25".
            if(appInfo != null && appInfo.metaData != null) {
                String value = appInfo.metaData.getString("Channel_ID");
                if(value != null && !value.equals("")) {
                    channelId = value.trim();
                }
            } else {
                channelId = "10086";
            }
        } catch (PackageManager.NameNotFoundException e) {
            ;
        }

        return channelId;
    }
	
	public static int getNetworkType(Context context){
		int state = NET_NONE;
		ConnectivityManager connect = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connect.getActiveNetworkInfo();
		if(networkInfo != null ){
			int type = networkInfo.getType();
			if(ConnectivityManager.TYPE_MOBILE == type){
				// String.valueOf turns a null extra info into "null", which cannot throw and
				// yields NET_MOBILE; lowercasing first means "XNET" also gives NET_MOBILE_NET.
				String extraInfo = String.valueOf(networkInfo.getExtraInfo()).toLowerCase();
				if(extraInfo.contains("net"))
					state = NET_MOBILE_NET;
				else
					state = NET_MOBILE;
			}else if(ConnectivityManager.TYPE_WIFI == type){
				state = NET_WIFI;
			}
		}
		return state;
	}
	
	public static void showToast(Context context, String tips){
		Toast toast = Toast.makeText(context,tips,Toast.LENGTH_LONG);
		toast.setGravity(Gravity.TOP, 0, 220);
		toast.show();
	}
	
	public static void showDownloadDialog(Context context){
		if(! downloading){
			AlertDialog.Builder builder = new AlertDialog.Builder(context); 
			builder.setTitle("温馨提示");  
			builder.setMessage("未检测到该类别试卷数据,可能首次安装时未下载初始题库或题库数据误删除，是否下载初始题库？");  
			// The positive button only dismisses; the negative button starts the download through
			// DownloadClickListener.
			builder.setPositiveButton("暂不下载", new DismissClickListener());  
			builder.setNegativeButton("开始下载", new DownloadClickListener(context));  
			builder.show();  
		}else
			showToast(context, "中学题库通题库数据正在下载中，请等待......");
	}
	public static boolean copyAsset(String assetFileName,Context context){
		boolean flag = true;
    	String insertFileName = questionDir+"/"+assetFileName;
    	File file = new File(insertFileName);
    	// An existing file counts as success without being checked or overwritten, so each asset
    	// is copied only once.
    	if(!file.exists()){
	    	try{
	    		File dir = new File(questionDir);
    			if(!dir.exists()){
    				dir.mkdirs();
    				Log.i("ReleaseDataBaseActivity", "dir made:" + questionDir);
    			}else{
    				Log.i("ReleaseDataBaseActivity", "dir exist:" + questionDir);
    			}
    			//打开要输入的文件
    			InputStream is = context.getAssets().open(assetFileName);
    			if(is != null){
    				file.createNewFile();
    				FileOutputStream fos = new FileOutputStream(file);
    				//不断地将文件写入，直到没有数据为止
    				byte[] buffer = new byte[10240];
    				int len;
    				while((len = is.read(buffer)) > 0){
    					fos.write(buffer,0,len);
    				}
    				is.close();
    				fos.close();
    			}else{
    				flag = false;
    			}
    		}catch(FileNotFoundException e){
    			// A missing asset or an output file that can't be opened reports false.
    			flag = false;
    		}catch(IOException e){
    			file.delete();//半途失败的文件不留下，下次重新复制
    			flag = false;
    		}
    	}
    	return flag;
    }
	
	//启动做题模式
	public static void startChecks(Context context, boolean isComment){
		// The check extra is 1 when isComment is true and 0 otherwise; FLAG_ACTIVITY_NEW_TASK lets
		// this start from a non-activity context.
		if(!isComment){
			Intent intent = new Intent(context, Checks_Activity.class);
			intent.putExtra("check", 0);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}else{
			Intent intent = new Intent(context, Checks_Activity.class);
			intent.putExtra("check", 1);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
	
	public static String getDeviceId(Context context){
		final SharedPreferences settings = context.getSharedPreferences("appPrefrences", 0);
		String deviceId = null;
		final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null) {
			deviceId = tm.getDeviceId();
			if(deviceId == null || deviceId.length() == 0){
				DebugLog.log("CONNECT","Device id is null or empty.");
				deviceId = "0";
			}
			// Only ids that parse to 0 get the emulator id, such as a missing id replaced by "0".
			// A 15-digit numeric id overflows int, so parseInt throws, and that id, like any id
			// with letters, is returned lowercased. Null is returned when there is no
			// TelephonyManager.
			try {
				deviceId = deviceId.toLowerCase();
				Integer intId = Integer.valueOf(Integer.parseInt(deviceId));
				if (intId == 0) {
					final StringBuffer sb = new StringBuffer();
					sb.append("EMULATOR");
					// fetch saved Emulator Device Id
					deviceId = settings.getString("emulatorDeviceId", null);
					if (deviceId != null && !deviceId.equals(""))
						return deviceId;
					String allChars = "1234567890abcdefghijklmnopqrstuvw";
					// random % 30 lies in 0..29, so only the first 30 characters are used; the
					// result is "emulator" plus 32 of them, 40 characters.
					for (int i = 0; i < 32; i++) {
						int random = (int) (Math.random() * 100.0);
						char ch = allChars.charAt(random % 30);
						sb.append(ch);
					}
					deviceId = sb.toString().toLowerCase();
					try {
						final SharedPreferences.Editor e = settings.edit();
						e.putString("emulatorDeviceId", deviceId);
						e.commit();
					} catch (NumberFormatException e) {
						// no need to do anything
					}
					return deviceId;
				}
			} catch (NumberFormatException e) {
				// no need to do anything
			}
		}
		return deviceId;
	}
	
	/**
	 * 将byte转为base64
	 */
	public static String encodeBase64(byte[] bdatas) {
		// NO_PADDING drops trailing '=' and NO_WRAP drops line breaks, so one byte encodes to 2
		// characters instead of 4.
		String result = Base64.encodeToString(bdatas, Base64.NO_PADDING
				| Base64.NO_WRAP);
		return result;
	}
	
	// Return true if the current device id has already been registered.
	public static boolean isRegistered(Context context) {
		boolean isUsed = false;
		// The store is opened just for this lookup; the id's bytes use the platform default
		// charset.
		QuestionStore database = new QuestionStore(context);
		database.open();
		isUsed = database.hasCheck(encodeBase64(getDeviceId(context)
				.getBytes()));
		database.close();
		return isUsed;
	}
}
