/*
 * Runs the device check against the server, meant for a background thread, and reports the outcome
 * to the handler of Checks_Activity as a message code instead of touching views itself. It stores
 * the device id in the activity's userName field and sends it with the channel id. It accepts the
 * reply only when the reply's first '|'-separated field equals the Base64 form of that id.
 */
package middle.school.Question;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

class ChecksVerifyTask implements Runnable {
    final Checks_Activity activity;

    ChecksVerifyTask(Checks_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Context context = this.activity.getApplicationContext();
        Map params = new HashMap();
        this.activity.userName = AppUtils.getDeviceId(context);
        String channel = AppUtils.getChannelId(context);
        // The reply must echo this token, built from the device id's bytes in the platform default
        // charset.
        String expectedToken = AppUtils.encodeBase64(this.activity.userName.getBytes());
        params.put("action", "Checks");
        params.put("udid", this.activity.userName);
        params.put("channel", channel);
        boolean connected = this.activity.isNetworkAvailable(context);
        if(connected) {
            this.activity.pendingMessage = this.activity.buildUrlAndGet("http://www.quizserver.example/Checks/Checks.asp", params);
            // Codes are 2 for an empty reply and 4 for a token match. Code 3 covers a reply
            // containing 对不起, fewer than two fields, or a token mismatch. Code 1 is sent only when
            // no network is found.
            if(this.activity.pendingMessage.equals("")) {
                this.activity.handler.obtainMessage(2).sendToTarget();
            } else if(this.activity.pendingMessage.indexOf("对不起") != -1) {
                this.activity.handler.obtainMessage(3).sendToTarget();
            } else {
                this.activity.tags = Checks_Activity.splitString(this.activity.pendingMessage, "|");
                if(this.activity.tags.length < 2) {
                    this.activity.handler.obtainMessage(3).sendToTarget();
                } else if(this.activity.tags[0].equals(expectedToken)) {
                    this.activity.handler.obtainMessage(4).sendToTarget();
                } else {
                    this.activity.handler.obtainMessage(3).sendToTarget();
                }
            }
        } else {
            this.activity.dismissProgress();
            this.activity.handler.obtainMessage(1).sendToTarget();
        }

    }
}
