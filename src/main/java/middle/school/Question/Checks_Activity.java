/*
 * Shows a membership-verification prompt whose text is chosen by the "check" intent extra, and
 * wires its three buttons to listener classes. startNetCheck posts message 0 to a CheckHandler and
 * then runs a ChecksVerifyTask on a new thread. For the request, buildUrlAndGet appends
 * URL-encoded query parameters and passes the URL to requestPage, which performs an HTTP GET,
 * through the system default proxy when the network type is MODE_PROXY. The progress dialog is
 * created lazily and set back to null on dismissal, so showProgress and dismissProgress share that
 * field.
 */
package middle.school.Question;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import middle.school.checks.appconnect.QuestionStore;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class Checks_Activity extends Activity {
	/**
	 * Set by buildUrlAndGet from AppUtils.getNetworkType and passed to requestPage, which compares
	 * it with MODE_PROXY.
	 */
	private int networkType;
	public String checkUrl = null;
	boolean finished = false;
	LoadingDialog progressDialog = null;
	String[] tags;
	public String pendingMessage = null;
	public static int MODE_PROXY = 1;
	public static int MODE_DIRECT = 2;
	public static int MODE_WIFI = 3;
	/**
	 * Default for the "check" extra; with this value onCreate picks no message.
	 */
	public static int NO_CHECK = -1;
	public int checkType;
	public String userName = null;
	QuestionStore questionStore;
	Button cancelButton;
	Button netCheckButton;
	Button helpButton;
	TextView messageView; 
	private TextView titleView;
	/**
	 * Bound to this activity; startNetCheck sends it a message with what = 0.
	 */
	Handler handler = new CheckHandler(this);
	/**
	 * 启动网络验证线程
	 */
	public void startNetCheck() {
		// Message 0 is queued on the handler before the verification task starts, and the task
		// runs on its own thread rather than the calling thread.
		handler.obtainMessage(0).sendToTarget();
		new Thread(new ChecksVerifyTask(this)).start();
	}
	/**
	 * 显示等待进度条
	 */
	void showProgress(String message) {
		// The dialog is built only once, so a second call while it exists reuses it and ignores
		// the new message text; dismissProgress nulls it so the next call builds a fresh dialog
		// with the new text.
		if (progressDialog == null) {
			progressDialog = LoadingDialog.create(this, false);
			progressDialog.setCancelable(false);
			progressDialog.setMessage(message);
		}
		progressDialog.show();
	}
	/**
	 * 取消等待进度条
	 */
	final void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * 按指定分隔符拆分字符串
	 */
	public static String[] splitString(String str, String split) {
		// Keeps empty pieces: "a,,b" split on "," gives t=1 → "a", l=2, t=2 → "", l=3, t=-1 → adds
		// "b", result ["a","","b"]; a trailing separator yields a trailing empty string.
		int l, t, i;
		Vector<String> ConvertVector = new Vector<String>();
		String[] Array = new String[1];
		l = 0;
		t = str.indexOf(split);
		if (t == -1) {
			Array[0] = str;
			return Array;// return no split string
		}
		while (t < str.length() && t != -1) {
			ConvertVector.addElement(str.substring(l, t));
			l = t + split.length();
			t = str.indexOf(split, t + split.length());
		}
		ConvertVector.addElement(str.substring(l));
		Array = new String[ConvertVector.size()];
		for (i = 0; i < ConvertVector.size(); i++)
			Array[i] = (String) ConvertVector.elementAt(i);
		return Array;
	}

	/**
	 * 检测网络是否可连接
	 */
	boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Without a ConnectivityManager the network is treated as unavailable.
		if (connectivity == null) {
			return false;
		} else {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			// Returns true on the first network in the CONNECTED state; any other state does not
			// count.
			for (int i = 0; i < info.length; i++) {
				if (info[i].getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * 打开相应的URL网址连接
	 */
	String buildUrlAndGet(String url, Map<String, Object> params) {
		networkType = AppUtils
				.getNetworkType(this.getApplicationContext());
		// With null params the URL is used unchanged.
		if (params != null) {
			StringBuffer buffer = new StringBuffer();

			Iterator<Map.Entry<String, Object>> it = params.entrySet()
					.iterator();
			while (it.hasNext()) {
				try {
					Map.Entry<String, Object> entry = it.next();
					// Only the value is URL-encoded, not the key, and every pair is followed by
					// '&'; pairs appear in the map's iteration order.
					buffer.append(entry.getKey())
							.append("=")
							.append(URLEncoder.encode(
									entry.getValue().toString(), "UTF-8"))
							.append("&");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			// Removes the trailing '&', e.g. "a=1&b=x+y&" becomes "a=1&b=x+y"; this expects a
			// non-empty map, since with no entries deleteCharAt(-1) throws
			// StringIndexOutOfBoundsException.
			buffer.deleteCharAt(buffer.length() - 1);
			url = url + "?" + buffer.toString();
		}
		String result = requestPage(url, networkType);

		return result;
	}

	public String requestPage(String url, int type) {

		BasicHttpParams params = new BasicHttpParams();
		// 设置连接超时和 Socket 超时
		HttpConnectionParams.setConnectionTimeout(params, 1000 * 12);
		// Connection timeout is 12 s and read timeout 16 s.
		HttpConnectionParams.setSoTimeout(params, 1000 * 16);
		HttpClient httpClient = new DefaultHttpClient(params);
		if (type == MODE_PROXY) {// 如果是Proxy连接则需要设置代理
			String proxyURL = Proxy.getDefaultHost();
			int port = Proxy.getDefaultPort();
			HttpHost httpHost = new HttpHost(proxyURL, port);
			httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
					httpHost);
		}
		HttpGet httpGet = new HttpGet(url);
		try {
			HttpResponse httpResponse = httpClient.execute(httpGet);
			// Only status 200 returns the body; other statuses fall through to "", and every
			// exception also yields "", so callers cannot tell failure from an empty body.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String result = EntityUtils.toString(httpResponse.getEntity());
				// The body's chars are turned back into bytes with ISO-8859-1, one byte per char,
				// and those bytes are decoded as gb2312; this recovers Chinese text when
				// EntityUtils decoded it as ISO-8859-1 because the response declared no charset.
				String myStr = new String(result.getBytes("ISO-8859-1"), "gb2312");
				return myStr;
			}
		} catch (ClientProtocolException e) {
			return "";
		} catch (IOException e) {
			return "";
		} catch (Exception e) {
			return "";
		} finally {
			// 关闭连接 ,释放资源
			httpClient.getConnectionManager().shutdown();
		}
		return "";
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_dialog_layout);
		cancelButton=(Button)findViewById(R.id.CancelButton);
		netCheckButton =(Button)findViewById(R.id.NetChecksButton);
		helpButton = (Button) findViewById(R.id.HelpCheckButton);
		titleView = (TextView) findViewById(R.id.title);
		messageView = (TextView) findViewById(R.id.ChecksMessage);
		// Extra value 0 selects the unregistered-user text and 1 the registered-user text; any
		// other value leaves message null.
		checkType = getIntent().getIntExtra("check", NO_CHECK);
		String message = null;
		if (checkType != NO_CHECK) {
			switch (checkType) {
			case 0:
				message = "     对不起，本地检测到您还不是中学题库通注册服务会员,您只能使用和更新部分题库，如您需要得到更优秀的题库测试和更好的专业服务，请您查看升级服务说明，获取升级服务方法。如果您已经升级专业服务会员，请网络验证您的会员资格。验证成功就可以得到更多的题库和专业的服务。";
				break;
			case 1:
				message = "     温馨的提示您，您已经成功注册中学题库通专业服务会员，并通过网络验证，请确认是否从新网络验证？欢迎您学习使用该题库教育软件，多谢您的支持与厚爱！";
				break;

			}
		}
		titleView.setText("真心的和您说：");
		// A null message leaves the view showing empty text.
		messageView.setText(message);
		netCheckButton.setText("网络验证");
		netCheckButton.setOnClickListener(new ChecksVerifyClickListener(this));
		helpButton.setText("注册帮助");
		helpButton.setOnClickListener(new ChecksHelpClickListener(this));
		cancelButton.setText("暂不验证");
		cancelButton.setOnClickListener(new ChecksExitClickListener(this));
	}

}
