/*
 * Downloads every question bank on a background thread started by
 * UpdateQuestionUpdateClickListener, reaching UpdateQuestion_Activity through that listener. It
 * asks the server for the list with action xmlall and the device id, and keeps the raw reply in
 * the activity's baseUrl field. It loads each URL named in the reply through loadQuestionBank.
 * Results go to the activity's handler: 1 for no network, 2 for an empty reply, 7 for refusal text
 * and 4 when done.
 */
package middle.school.Question;

import android.content.Context;
import android.os.Message;

import java.util.HashMap;

class UpdateQuestionAllTask implements Runnable {
    final UpdateQuestionUpdateClickListener owner;

    UpdateQuestionAllTask(UpdateQuestionUpdateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Context context = this.owner.activity.getApplicationContext();
        HashMap params = new HashMap();
        params.put("action", "xmlall");
        params.put("udid", this.owner.activity.deviceId);
        int index = 0;
        if(this.owner.activity.isNetworkConnected(context)) {
            this.owner.activity.baseUrl = this.owner.activity.fetchWithParams("http://www.quizserver.example/checks/getxmlall.asp", params);
            if(this.owner.activity.baseUrl.equals("")) {
                this.owner.activity.handler.obtainMessage(2).sendToTarget();
            } else if(this.owner.activity.baseUrl.indexOf("对不起") != -1) {
                // Unlike the xmlurl task, this passes the server's refusal text itself as msg.obj,
                // so case 7 can append it to the log and close the progress dialog.
                this.owner.activity.message = new Message();
                this.owner.activity.message = this.owner.activity.handler.obtainMessage(7);
                String response = this.owner.activity.baseUrl;
                this.owner.activity.message.obj = response;
                this.owner.activity.handler.sendMessage(this.owner.activity.message);
            } else if(this.owner.activity.baseUrl.indexOf("|") != -1) {
                // For a reply such as a.xml|b.xml, each piece is stripped and loaded in order on
                // this thread. Message 4 follows only after all loads return.
                String[] urls = UpdateQuestion_Activity.splitString(this.owner.activity.baseUrl, "|");

                for(index = 0; index < urls.length; ++index) {
                    String url = this.owner.activity.stripWhitespace(urls[index]);
                    this.owner.activity.loadQuestionBank(this.owner.activity, url);
                }

                this.owner.activity.message = new Message();
                this.owner.activity.message = this.owner.activity.handler.obtainMessage(4);
                this.owner.activity.handler.sendMessage(this.owner.activity.message);
            } else {
                // A reply without | is taken as one URL and loaded the same way.
                String url = this.owner.activity.stripWhitespace(this.owner.activity.baseUrl);
                this.owner.activity.loadQuestionBank(this.owner.activity, url);
                this.owner.activity.message = new Message();
                this.owner.activity.message = this.owner.activity.handler.obtainMessage(4);
                this.owner.activity.handler.sendMessage(this.owner.activity.message);
            }
        } else {
            this.owner.activity.dismissProgress();
            this.owner.activity.handler.obtainMessage(1).sendToTarget();
        }

    }
}
