/*
 * Full-screen detail page for a downloadable app, filled from intent extras. onCreate copies the
 * URL, name, icon and network type into fields that DownloadClickListener later reads, and starts
 * an ImageLoadTask for two screenshots. The task fetches both images over HTTP in the background,
 * optionally through the system proxy. Only when both decode does it post BitmapUpdater through
 * uiHandler to show them together.
 */
package middle.school.checks.ActivityAds;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Proxy;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import middle.school.Question.R;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class remoteview extends Activity {

	String appUrl;
	String appName;
	String iconUrl;
	/**
	 * Network type codes compared with the NetType extra; in this code only NET_PROXY changes
	 * behaviour, by routing fetches through the default proxy.
	 */
	public static int NET_PROXY = 1;
	public static int NET_WIFI = 2;
	public static int NET_MOBILE = 3;
	public static int NET_UNKNOWN = -1;

	int netType;

	/**
	 * Created when the activity is constructed, so it posts to the main thread's looper.
	 */
	final Handler uiHandler = new Handler();

	class ImageLoadTask extends AsyncTask<Void, Void, Boolean> {

		String image1Url, image2Url;
		ImageView image1View, image2View;
		Bitmap image1, image2;
		int netType;

		public ImageLoadTask(String image1Url, String image2Url,
				ImageView image1View, ImageView image2View, int netType) {
			this.image1Url = image1Url;
			this.image2Url = image2Url;
			this.image1View = image1View;
			this.image2View = image2View;
			this.netType = netType;

		}

		/**
		 * Builds a fresh client per call with a 12 s connect timeout and a 16 s read timeout.
		 * Returns null instead of throwing when the request fails.
		 */
		public HttpEntity fetchEntity(String url, int nType) {
			HttpEntity entity = null;

			final BasicHttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, 12000);
			HttpConnectionParams.setSoTimeout(params, 16000);
			final DefaultHttpClient httpclient = new DefaultHttpClient(params);
			// The proxy is applied only for NET_PROXY, and only when the system reports a default
			// host.
			if (nType == NET_PROXY && Proxy.getDefaultHost() != null) {
				String proxyHost = Proxy.getDefaultHost();
				int proxyPort = Proxy.getDefaultPort();
				HttpHost proxy = new HttpHost(proxyHost, proxyPort);
				httpclient.getParams().setParameter(
						ConnRoutePNames.DEFAULT_PROXY, proxy);
			}

			// Spaces are the only characters escaped; e.g. "a b.png" becomes "a%20b.png".
			HttpGet request = new HttpGet(url.replaceAll(" ", "%20"));

			try {
				HttpResponse response = httpclient.execute(request);
				entity = response.getEntity();
			} catch (Exception e) {

			}
			return entity;
		}

		protected Boolean loadBitmaps(Void... params) {
			try {
				// A failed fetch yields null, so getContent throws and the catch leaves the
				// remaining bitmaps null. The second image is not fetched if the first fails.
				image1 = BitmapFactory.decodeStream(fetchEntity(image1Url,
						this.netType).getContent());
				image2 = BitmapFactory.decodeStream(fetchEntity(image2Url,
						this.netType).getContent());
			} catch (Exception e) {
				e.printStackTrace();
			}

			return false;
		}

		/**
		 * The flag is ignored; the decision rests on both bitmaps being non-null, so one missing
		 * image leaves both views unchanged.
		 */
		protected void displayBitmaps(Boolean maySet) {
			try {
				if (image1 != null && image2 != null) {
					uiHandler.post(new BitmapUpdater(this));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			return loadBitmaps(params);
		}

		/**
		 * Runs on the main thread after doInBackground returns.
		 */
		@Override
		protected void onPostExecute(Boolean result) {
			displayBitmaps(result);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		try {
			View layout = View.inflate(this, R.layout.detail, null);
			ImageView detail_icon = (ImageView) layout
					.findViewById(R.id.detail_icon);
			TextView detail_title = (TextView) layout
					.findViewById(R.id.detail_title);
			TextView detail_version = (TextView) layout
					.findViewById(R.id.detail_version);
			TextView detail_filesize = (TextView) layout
					.findViewById(R.id.detail_filesize);
			Button detail_downButton1 = (Button) layout
					.findViewById(R.id.detail_downButton1);
			TextView detail_content = (TextView) layout
					.findViewById(R.id.detail_content);
			TextView detail_description = (TextView) layout
					.findViewById(R.id.detail_description);

			ImageView detail_image1 = (ImageView) layout
					.findViewById(R.id.detail_image1);
			ImageView detail_image2 = (ImageView) layout
					.findViewById(R.id.detail_image2);

			// 获取传过来的参数
			Bundle extras = getIntent().getExtras();

			// Treated as a local file path, since decodeFile reads from storage.
			this.iconUrl = extras.getString("Icon");
			detail_icon.setImageBitmap(BitmapFactory
					.decodeFile(this.iconUrl));
			detail_icon.setScaleType(ImageView.ScaleType.FIT_CENTER);

			this.appName = extras.getString("AppName");
			detail_title.setText(this.appName);

			detail_version.setText("  " + extras.getString("Vison"));
			// E.g. a Size extra of 512 shows as "  512KB".
			detail_filesize.setText("  " + extras.getString("Size") + "KB");
			detail_content.setText(extras.getString("Description"));

			String image1Url = extras.getString("Image1");
			String image2Url = extras.getString("Image2");
			this.appUrl = extras.getString("AppUrl");
			// Stored for the download click; the same value is also handed to the image task.
			this.netType = extras.getInt("NetType");
			detail_description.setText(extras.getString("DesContent"));

			ImageLoadTask imageLoadTask = new ImageLoadTask(image1Url,
					image2Url, detail_image1, detail_image2, extras.getInt("NetType"));

			imageLoadTask.execute();

			detail_downButton1.setOnClickListener(new DownloadClickListener(this));

			// Set last, so it is reached only after every lookup and extra read above has
			// succeeded. An exception before it is only printed.
			setContentView(layout);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
