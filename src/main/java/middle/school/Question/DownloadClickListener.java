/*
 * Starts the question-bank download when the dialog's download button is pressed, then raises
 * AppUtils.downloading so later prompts show a toast instead.
 */
package middle.school.Question;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import middle.school.MajorAction.QuestionUtils;
import middle.school.checks.service.NotesService;

public class DownloadClickListener implements DialogInterface.OnClickListener{
	
	private final Context context;
	
	public DownloadClickListener(Context context) {
		this.context = context;
	}
	
    @Override  
    public void onClick(DialogInterface dialog, int which) {
    	Intent intent=new Intent(this.context, NotesService.class);
		// A running NotesService is stopped before being started again with the zip URL, display
		// name, empty icon and net type 2 in its extras.
		if (QuestionUtils.isServiceRunning(this.context, "middle.school.checks.service.NotesService"))
			this.context.stopService(intent);
		Bundle bb=new Bundle();
		bb.putString("AppUrl","http://www.quizdata.example/apk/"+"Question"+".zip");
		bb.putString("AppName","中学题库通题库");
		bb.putString("Icon","");
		bb.putInt("NetType", 2);
		intent.putExtras(bb);
		this.context.startService(intent);
		AppUtils.downloading = true;
 
    }
}
