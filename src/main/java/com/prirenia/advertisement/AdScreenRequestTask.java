/*
 * Sends the ad request through ApiRequestTask and passes the parsed AdResult to a Handler as a
 * message. The message has what 1002, obj set to the result's data, and arg1 set to 60 when the
 * result has no error or 70 when it does.
 */
package com.prirenia.advertisement;

import android.os.Handler;
import android.os.Message;

import com.prirenia.api.ApiRequestTask;
import com.prirenia.model.AdResult;
import com.prirenia.util.AppLog;

/**
 * 请求广告的异步任务
 */
class  AdScreenRequestTask extends ApiRequestTask {
	final Handler handler;

	AdScreenRequestTask(Handler handler, Class responseClass, String httpMethod) {
		super(responseClass, httpMethod);
		this.handler = handler;
	}

	/**
	 * The result must be non-null, or getData throws before any message is sent.
	 */
	protected void deliverResult(AdResult result) {
		super.onPostExecute(result);
		Message msg = handler.obtainMessage();
		msg.what = 1002;
		msg.obj = result.getData();
		AppLog.log("返回信息"+result.getData());
		if (result.getError() == null) {
				msg.arg1 = 60;
		} else {
			msg.arg1 = 70;
		}
		msg.sendToTarget();
		
	}

	@Override
	protected void onPostExecute(Object result) {
		
		deliverResult((AdResult) result);
	}

}
