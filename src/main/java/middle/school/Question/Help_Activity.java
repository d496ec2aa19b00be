/*
 * Shows the registration help page: it reads the device id and registration state through
 * AppUtils, then loads one GBK-encoded asset text, MemberText.txt for registered users or
 * checkText.txt otherwise, via readGbkText and readAllBytes. The buttons are wired to listener
 * classes, with the QQ pair sharing HelpServiceQqListener and the WeChat pair sharing
 * HelpWeChatListener.
 */
package middle.school.Question;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Help_Activity extends Activity {
	private Button backButton;
	private ImageButton backImageButton;
	private TextView checkTextView;
	private TextView checkContentView;
	private Button wechatSendCodeButton;
	private Button qqSendCodeButton;
	private Button qqButton;
	private Button runWechatButton;
	private Button weixinButton;
	private boolean isMember = false;
	public Context appContext;
	private String contentText;
	/**
	 * Set in onCreate to the device id returned by AppUtils.getDeviceId.
	 */
	String registerInfo = "";
	/**
	 * Reads 1024-byte chunks until read returns -1 and returns them joined; an empty stream gives
	 * an empty array, and the input stream is left open.
	 */
	public static byte[] readAllBytes(InputStream inputStream) throws IOException {
	    final int bufLen = 1024;
	    byte[] buf = new byte[bufLen];
	    byte[] readBytes = null;

	    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

	    int readLen;
	    while ((readLen = inputStream.read(buf, 0, bufLen)) != -1) {
	        outputStream.write(buf, 0, readLen);
	    }

	    readBytes = outputStream.toByteArray();
	    outputStream.close();

	    return readBytes;
	}
	
	/**
	 * Closes the stream in finally, even when reading throws; since readAllBytes returns an array,
	 * a string is returned unless an exception propagates.
	 */
	public static String readGbkText(InputStream inputStream) throws IOException {
	try {
		    String readText = null;
		    byte[] readBytes = readAllBytes(inputStream);

		    if (readBytes != null) {
		    //  在转成字符串的时候指定为GBK编码
		    readText = new String(readBytes, "GBK");
		    }

		    return readText;
		} finally {
		    if (inputStream != null) {
		        inputStream.close();
		    }
		}
	}
	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registerhelp);
		backButton = (Button) findViewById(R.id.backbutton);
		backImageButton = (ImageButton) findViewById(R.id.getback);
		wechatSendCodeButton = (Button) findViewById(R.id.wchatsendcode);
		qqButton = (Button)findViewById(R.id.qqbutton);
		weixinButton = (Button)findViewById(R.id.weixinbutton);
		qqSendCodeButton = (Button) findViewById(R.id.qqsendcode);
		runWechatButton =(Button)findViewById(R.id.runwchat);
		checkTextView = (TextView) findViewById(R.id.textcheck);
		checkContentView = (TextView) findViewById(R.id.checkview);
		appContext = getApplicationContext();
		registerInfo = AppUtils.getDeviceId(appContext);
		isMember = AppUtils.isRegistered(appContext);
		//如果已经是注册会员，显示会员服务说明
		if (isMember) {
			checkTextView.setText("    恭喜您，您已经成为注册用户，您将享受以下专业服务：");
			//注册会员提示语
			try {
				// If opening or reading the asset throws, contentText keeps its previous value
				// (null on first creation), and the view then shows empty text.
				contentText = readGbkText(getAssets().open("MemberText.txt"));
			} catch (IOException e) {
				e.printStackTrace();
			}
			checkContentView.setText(contentText);
		} else {
			try {
				contentText = readGbkText(getAssets().open("checkText.txt"));
			} catch (IOException e) {
				e.printStackTrace();
			}
			checkContentView.setText(contentText);
		}
		qqButton.setOnClickListener(new HelpServiceQqListener(this));
		weixinButton.setOnClickListener(new HelpWeChatListener(this));
		this.backButton.setOnClickListener(new HelpBackListener(this));
		this.backImageButton.setOnClickListener(new HelpBackClickListener(this));
		qqSendCodeButton.setOnClickListener(new HelpServiceQqListener(this));
		runWechatButton.setOnClickListener(new HelpWeChatListener(this));
		wechatSendCodeButton.setOnClickListener(new HelpShareListener(this));
	}
}
