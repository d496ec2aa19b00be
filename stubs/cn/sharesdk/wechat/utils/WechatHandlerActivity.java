package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the ShareSDK class cn.sharesdk.wechat.utils.WechatHandlerActivity, which can't be
 * had here: the activity WeChat starts with a request. Here the request comes as plain intent
 * extras: EXTRA_REQ names its kind (REQ_GET_MESSAGE or REQ_SHOW_MESSAGE) and EXTRA_EXT_INFO,
 * when present, is the ext info of a WXAppExtendObject in the message. onCreate hands the
 * message to the matching method and finishes.
 */
public abstract class WechatHandlerActivity extends Activity {
	public static final String EXTRA_REQ = "wx_req";
	public static final String EXTRA_EXT_INFO = "wx_ext_info";
	public static final String REQ_GET_MESSAGE = "getMessage";
	public static final String REQ_SHOW_MESSAGE = "showMessage";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		WXMediaMessage msg = new WXMediaMessage();
		if (intent.hasExtra(EXTRA_EXT_INFO)) {
			WXAppExtendObject obj = new WXAppExtendObject();
			obj.extInfo = intent.getStringExtra(EXTRA_EXT_INFO);
			msg.mediaObject = obj;
		}
		String req = intent.getStringExtra(EXTRA_REQ);
		if (REQ_GET_MESSAGE.equals(req))
			onGetMessageFromWXReq(msg);
		else if (REQ_SHOW_MESSAGE.equals(req))
			onShowMessageFromWXReq(msg);
		finish();
	}

	public abstract void onGetMessageFromWXReq(WXMediaMessage msg);

	public abstract void onShowMessageFromWXReq(WXMediaMessage msg);
}
