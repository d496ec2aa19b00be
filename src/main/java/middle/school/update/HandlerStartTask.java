/*
 * Run on a fresh thread from GetVersionService.onStart, it binds a ResultHandler to a new
 * HandlerThread and posts the version check onto it, stopping the service on failure.
 */
package middle.school.update;

import android.os.HandlerThread;

class HandlerStartTask implements Runnable {
	final GetVersionService service;
    HandlerStartTask(GetVersionService service){
    	this.service=service;
    }
	@Override
	public void run() {
		try
		{
			HandlerThread handlerThread = new HandlerThread("handlerThread");
			handlerThread.start();
			service.resultHandler=service.new ResultHandler(handlerThread.getLooper());
			service.resultHandler.post(service.versionCheckTask);
		}
		catch(Exception ex)
		{
			service.stopSelf();
		}
	}

}
