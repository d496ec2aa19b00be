/*
 * Fetches the question bank URLs for this device on a background thread, using action xmlurl plus
 * the device id, and loads each through UpdateQuestion_Activity.loadQuestionBank. Results go to
 * the activity's handler: 1 without network, 2 for an empty reply, 3 when the reply contains 对不起,
 * and 4 after loading.
 */
package middle.school.Question;

import android.content.Context;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class UpdateQuestionXmlUrlTask implements Runnable {
    final UpdateQuestion_Activity activity;

    UpdateQuestionXmlUrlTask(UpdateQuestion_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Context context = this.activity.getApplicationContext();
        Map params = new HashMap();
        params.put("action", "xmlurl");
        params.put("udid", this.activity.deviceId);
        int index = 0;
        if(this.activity.isNetworkConnected(context)) {
            // The reply is kept in the shared baseUrl field, so each run overwrites it.
            this.activity.baseUrl = this.activity.fetchWithParams("http://www.quizserver.example/checks/getxmlurl.asp", params);
            if(this.activity.baseUrl.equals("")) {
                this.activity.handler.obtainMessage(2).sendToTarget();
            } else if(this.activity.baseUrl.indexOf("对不起") != -1) {
                this.activity.handler.obtainMessage(3).sendToTarget();
            } else if(this.activity.baseUrl.indexOf("|") != -1) {
                String[] urls = UpdateQuestion_Activity.splitString(this.activity.baseUrl, "|");

                for(index = 0; index < urls.length; ++index) {
                    String url = this.activity.stripWhitespace(urls[index]);
                    this.activity.loadQuestionBank(this.activity, url);
                }

                this.activity.message = new Message();
                this.activity.message = this.activity.handler.obtainMessage(4);
                this.activity.handler.sendMessage(this.activity.message);
            } else {
                // A reply without | is taken as one URL and loaded the same way.
                String url = this.activity.stripWhitespace(this.activity.baseUrl);
                this.activity.loadQuestionBank(this.activity, url);
                this.activity.message = new Message();
                this.activity.message = this.activity.handler.obtainMessage(4);
                this.activity.handler.sendMessage(this.activity.message);
            }
        } else {
            this.activity.dismissProgress();
            this.activity.handler.obtainMessage(1).sendToTarget();
        }

    }
}
