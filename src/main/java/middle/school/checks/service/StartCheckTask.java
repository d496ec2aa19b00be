/*
 * Fills NotesService's package manager and app info, binds a ServiceHandler to a new
 * HandlerThread's looper, marks the service running and posts its update task there.
 */
package middle.school.checks.service;

import android.os.HandlerThread;

class StartCheckTask implements Runnable {
	final NotesService service;
    StartCheckTask(NotesService service){
    	this.service=service;
    }
	@Override
	public void run() {

		try {
				service.packageManager = service.getPackageManager();
		   		service.appInfo = service.packageManager.getApplicationInfo(service.getPackageName(), 0);
		   		
		   		HandlerThread handlerThread = new HandlerThread("handlerThread");
				handlerThread.start();
				service.handler = service.new ServiceHandler(handlerThread.getLooper());
				service.running=true;
				service.handler.post(service.updateTask);
			} catch (Exception e) {				
				service.stopSelf();
	    	}			
		return;
	}
}
