/*
 * Remote call posted to the service connection. The constructor's argument order fixes mode:
 * (TaskSource, TaskSource, String) gives 1, completing an update, and (TaskSource, String,
 * TaskSource) gives 0, requesting update info. execute makes the binder call with a callback that
 * later settles taskResult.
 */
package app.update;

import android.os.Bundle;
import android.os.RemoteException;

import oblanex.protocol.RemoteTask;
import oblanex.protocol.RemoteUpdateService;

import playcore.VersionBundles;

import taskutil.TaskSource;

public final class UpdateInfoTask extends RemoteTask{

	public final AppUpdateService manager;
	public final String packageName;
	public final TaskSource taskResult;
	public final int mode;

	public UpdateInfoTask(AppUpdateService manager, TaskSource taskfactory, TaskSource taskresult, String packageName){
		super(taskfactory);
		this.mode = 1;
		this.manager = manager;
		this.taskResult = taskresult;
		this.packageName = packageName;
	}

	@Override
	public final void execute(){
		switch(mode){
		case 0:
			try{
				AppUpdateService service = this.manager;
				String packagename = this.packageName;
				// Sends the service's own package name as caller and a request bundle built for
				// packageName. The reply goes to a ListItem holding the same task.
				service.serviceConnection.service.requestUpdateInfo(service.packageName, AppUpdateService.buildRequestBundle(service, packagename), new ListItem(this.manager, taskResult, packagename));
			}
			catch(android.os.RemoteException ex){
				AppUpdateService.logger.logError(ex, "requestUpdateInfo(%s)", this.packageName);
				// A failed binder call produces no callback, so the task is failed here with the
				// RemoteException wrapped in a RuntimeException.
				taskResult.setException(new RuntimeException(ex));
			}
			break;
		default:
			try{
				AppUpdateService service = this.manager;
				RemoteUpdateService remoteService = service.serviceConnection.service;
				String callerPackage = service.packageName;
				Bundle bundle = new Bundle();
				// The bundle carries the version entries for "app_update" plus a fixed
				// playcore.version.code. The reply is handled by OnCompleteUpdateCallback.
				bundle.putAll(VersionBundles.forModule("app_update"));
				bundle.putInt("playcore.version.code", 11000);
				remoteService.completeUpdate(callerPackage, bundle, new OnCompleteUpdateCallback(this.manager, taskResult));
			}
			catch(android.os.RemoteException ex){
				AppUpdateService.logger.logError(ex, "completeUpdate(%s)", this.packageName);
				taskResult.setException(new RuntimeException(ex));
			}
			break;
		}
	}

	public UpdateInfoTask(AppUpdateService manager, TaskSource taskfactory, String packageName, TaskSource taskresult){
		super(taskfactory);
		this.mode = 0;
		this.manager = manager;
		this.packageName = packageName;
		this.taskResult = taskresult;
	}
}
