/*
 * Skips the check when NotesService is already running; otherwise it sends checkUpdateStatus's
 * code to ResultHandler as message 0, 1 or 2.
 */
package middle.school.update;

import middle.school.MajorAction.QuestionUtils;

class VersionCheckTask implements Runnable {
	final GetVersionService service;
    VersionCheckTask(GetVersionService service){
    	this.service=service;
    }
	@Override
	public void run() {
		if(QuestionUtils.isServiceRunning(service.getApplicationContext(), "middle.school.checks.service.NotesService"))
		{//服务正在运行返回
			service.stopSelf();
			return ;
		}
		int checkResult = service.checkUpdateStatus();
		if (checkResult == 0) 
		{
			service.resultHandler.obtainMessage(0).sendToTarget();
		}
		else if(checkResult == 1)
		{
			// With a non-zero launch param, up-to-date and failure results are dropped and only a
			// found update is shown.
			if(service.launchParam == 0)
				service.resultHandler.obtainMessage(1).sendToTarget();
		}
		else if(checkResult == 2)
		{
			if(service.launchParam == 0)
			{
				service.resultHandler.obtainMessage(2).sendToTarget();
			}
		}
		service.stopSelf();
		return;
	}

}
