package com.prirenia.advertisement;

import android.os.Message;

import com.prirenia.api.ApiRequestTask;
import com.prirenia.model.AdResult;
import com.prirenia.util.AppLog;

/**
 * Stand-in for the prirenia SDK class com.prirenia.advertisement.AdSpotRequestTask, which the tree lacks:
 * AdSpotManager's twin of AdScreenRequestTask — requests the ad and hands the reply to the spot's handler
 * as message 1002 (arg1 60 on success, 70 on error).
 */
class AdSpotRequestTask extends ApiRequestTask {
	final AdSpotManager spot;

	AdSpotRequestTask(AdSpotManager spot, Class responseClass, String httpMethod) {
		super(responseClass, httpMethod);
		this.spot = spot;
	}

	protected void deliverResult(AdResult result) {
		super.onPostExecute(result);
		Message msg = spot.handler.obtainMessage();
		msg.what = 1002;
		msg.obj = result.getData();
		AppLog.log("返回信息" + result.getData());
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
