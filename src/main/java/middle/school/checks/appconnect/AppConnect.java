/*
 * Reports the running app to a stats endpoint and then may offer an update. getInstance builds a
 * new AppUrlConnection and a new AppConnect on every call. The constructor reads device and
 * package details, builds the query string in urlParams and starts CountTask, which sends the GET
 * on a worker thread. CountTask's onPostExecute then runs checkUpdate, which shows a dialog only
 * when latestVersion is non-empty and compares newer than appVersion. The static updateEnabled
 * flag is shared with both dialog listeners, and either button clears it.
 */
package middle.school.checks.appconnect;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;

import middle.school.update.GetVersionService;

public final class AppConnect {
   
    private CountTask countTask = null;
    
    /**
     * Replaced on every getInstance call rather than reused; finalize sets it back to null.
     */
    private static AppConnect instance = null;
    /**
     * Static and shared by all instances. getInstance replaces it before the constructor starts
     * CountTask, which reads it on the worker thread.
     */
    private static AppUrlConnection requester = null;

    /**
     * Package-wide switch. checkUpdate reads it, and SkipClickListener and UpdateClickListener
     * clear it.
     */
    static boolean updateEnabled = true;
    
    /**
     * Package-visible so UpdateClickListener can start the browser activity with it.
     */
    Context context = null;

    /**
     * In this class only udid, deviceName, platform, osVersion, appVersion, channel and urlParams
     * are assigned, and latestVersion is only read. udid can end up null when no TelephonyManager
     * is available.
     */
    private String udid = "", deviceName ="", platform = "",
		osVersion ="", layoutSize ="", countryCode = "",
		language = "", appVersion = "",appId = "",
		sdkVersion ="", channel = "", publisherUserId ="",
		act = "", urlParams = "", userId = "",
		points = "", density = "", latestVersion = "";
    
    /**
     * One of AppUrlConnection's MODE_ constants, passed unchanged to request.
     */
    private int proxyMode;
    
    /**
     * readDeviceInfo must run first because the query is built from the fields it fills, and the
     * task starts only after urlParams is complete. Example: act false, udid abc, model X, OS 4.4,
     * version 1.2 and channel 7 give
     * install&udid=abc&device_name=X&os_version=4.4&app_version=1.2&channel=7.
     */
    private AppConnect(Context context, boolean act, int mode) {
    	this.context = context;
    	proxyMode = mode;
    	readDeviceInfo();
    	
		if (act) {
			urlParams += "A&";
		} else {
			urlParams += "install&";
		}
		urlParams += (this.udidKey + "=" + this.udid) + "&";	
		urlParams += (this.deviceNameKey + "=" + this.deviceName) + "&";
		urlParams += (this.osVersionKey + "=" + this.osVersion) + "&";
		urlParams += (this.appVersionKey + "=" + this.appVersion) + "&";
		
		// With an empty channel the key is left off, so the string ends with a trailing &.
		if ((this.channel != null) && (!"".equals(this.channel)))
			this.urlParams += (this.channelKey + "=" + this.channel);
		DebugLog.warn("AppConnect", "URL parameters: " + this.urlParams);
	
    	countTask = new CountTask();
        countTask.execute();
    }
    
    /**
     * Not a cached singleton. Each call drops the previous requester and instance and builds new
     * ones, so each call sends another report.
     */
    public static AppConnect getInstance(Context context, 
    		boolean act, int mode) {
        if (requester != null) {
            requester = null;
        }
        requester = new AppUrlConnection();
        if (instance != null) {
            instance = null;
        }
        instance = new AppConnect(context, act, mode);
        return instance;
    }
    
    /**
     * Fills channel, appVersion, platform, deviceName, osVersion and udid, in that order. When
     * Channel_ID is missing from existing metadata, channel stays empty; when there is no metadata
     * at all, channel becomes 10086. The early returns in the emulator branch come after every
     * other field is set, so they skip nothing else.
     */
    private void readDeviceInfo() {
        String temp = "";
        PackageManager pm = context.getPackageManager();
        try
        {
          // Without GET_META_DATA, metaData is null.
          ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
          if ((appInfo != null) && (appInfo.metaData != null)) {
            temp = appInfo.metaData.getString("Channel_ID");
            if ((temp != null) && (!temp.equals("")))
              this.channel = temp.trim();
          } else {
          	this.channel = "10086";
          }
          this.appVersion = pm.getPackageInfo(context.getPackageName(), 0).versionName;

          this.platform = "android";
          this.deviceName = Build.MODEL;
          this.osVersion = Build.VERSION.RELEASE;
          
          SharedPreferences sharedPrefrences = 
        	  context.getSharedPreferences("appPrefrences", Context.MODE_PRIVATE);

          TelephonyManager tm = 
        	(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
          StringBuffer dev = new StringBuffer();
          if (tm != null) {
            this.udid = tm.getDeviceId();
            if ((this.udid == null) || (this.udid.length() == 0)) {
              DebugLog.warn("AppConnect", "Device id is null or empty.");
              this.udid = "0";
            }

            try
            {
              // parseInt throws NumberFormatException for a non-numeric id, or one beyond int
              // range such as a 15-digit number, and the empty catch then keeps the real id. Only
              // an id that parses to 0, such as the 0 set above, reaches the emulator branch.
              udid = udid.toLowerCase();
              if (Integer.parseInt(this.udid) == 0) {
                dev.append("EMULATOR");
                // A stored id is reused, so every later run of the app reports the same id.
                final String emulatorDeviceId = sharedPrefrences.getString("emulatorDeviceId", null);
                if ((emulatorDeviceId != null) && (!emulatorDeviceId.equals(""))) {
                  this.udid = emulatorDeviceId;
                  return;
                }
              
                // Math.random()*100 gives 0..99, and %30 maps that to 0..29, so only the first 30
                // characters can be drawn. The result is EMULATOR plus 32 random characters, 40 in
                // all, then lower-cased.
                for (int i = 0; i < 32; ++i) {
                  dev.append("1234567890abcdefghijklmnopqrstuvw".charAt((int)(Math.random() * 100.0D) % 30));
                }
                this.udid = dev.toString();
                this.udid = this.udid.toLowerCase();
               
                SharedPreferences.Editor editor = sharedPrefrences.edit();
                editor.putString("emulatorDeviceId", this.udid);
                // commit writes synchronously, so the id is stored before the method returns.
                editor.commit();
                return;
              }

            } catch (NumberFormatException e) {}
          } else {
            // String concatenation in the constructor then sends udid=null.
            this.udid = null;
          }        
        } catch (PackageManager.NameNotFoundException e) {
	        // The exception can come from the first lookup, in which case every field stays at its
	        // empty default.
	        DebugLog.warn("AppConnect", "Add APP_ID to AndroidManifest.xml file.");
	    }
    }
 
    /**
     * The positive button opens url through UpdateClickListener and the negative one dismisses
     * through SkipClickListener. Both clear updateEnabled.
     */
    private void showUpdateDialog(String url) {
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
    	builder.setTitle("新版提示");
    	builder.setMessage("有新版本(" + latestVersion + 
    			"),是否下载?");
    	builder.setPositiveButton("下载", new UpdateClickListener(this, url));
    	builder.setNegativeButton("下次再说", new SkipClickListener(this));
    	builder.show();
    }
    	
    /**
     * Clears the static instance no matter which AppConnect object is being finalized.
     */
    @Override
    public void finalize() {        
        instance = null;
        DebugLog.debug("AppConnect", "Cleaning resources.");
    }
    
    /**
     * 上报活跃用户的异步线程.
     */
    private class CountTask
      extends AsyncTask<Void, Void, Boolean>
    {
      /**
       * Returns true when request gave back any body, which means HTTP 200 and no exception. The
       * base URL ends with action=, so the first urlParams token, A or install, becomes that
       * value.
       */
      protected Boolean doInBackground(Void[] params)
      {
        if (requester.request("http://www.app-stats.example/appclcount/count.asp?action=", urlParams, proxyMode) != null) {
          return Boolean.valueOf(true);
        }
        return Boolean.valueOf(false);
      }
      
      /**
       * Runs on the main thread after doInBackground, so the dialog is built on the UI thread.
       */
      protected void onPostExecute(Boolean sent)
      {
        checkUpdate(sent);
      }
      
      protected void checkUpdate(Boolean sent)
      {
        // Versions compare part by part as numbers, so "1.10" is newer than "1.9". Once either
        // button is tapped, updateEnabled stops further prompts.
        if ((updateEnabled) && 
          (latestVersion != null) && 
          (!"".equals(latestVersion)) && 
			(GetVersionService.compareVersionNames(latestVersion, appVersion) > 0)) {
			// Reuses the same query string, so the update endpoint gets the same device fields as
			// the report.
			String url = "http://www.app-stats.example/app/update?" + urlParams;
			showUpdateDialog(url);
          }
      }

      
    }

	/**
	 * The constructor builds its query only from udidKey, deviceNameKey, osVersionKey,
	 * appVersionKey and channelKey.
	 */
	final String udidKey = "udid";
    final String deviceNameKey = "device_name";
    final String deviceTypeKey = "device_type";
    final String osVersionKey = "os_version";
    final String countryCodeKey = "country_code";
    final String languageKey = "language";
    final String appIdKey = "app_id";
    final String appVersionKey = "app_version";
    final String sdkVersionKey = "sdk_version";
    final String publisherUserIdKey = "publisher_user_id";
    final String actKey = "act";
    final String userIdKey = "userid";
    final String channelKey = "channel";
    final String pointsKey = "points";
    final String densityKey = "density";
    final String layoutSizeKey = "layout_size";
}
