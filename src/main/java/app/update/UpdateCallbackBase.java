/*
 * Base remote update callback holding the service, a logger and the task to settle. Its two
 * handlers release the service connection and log, but leave the task unsettled.
 * OnCompleteUpdateCallback overrides onCompleteUpdate to settle it.
 */
package app.update;

import android.os.Bundle;

import oblanex.protocol.UpdateCallbackStub;

import authservice.TokenResultHolder;

import taskutil.TaskSource;

public class UpdateCallbackBase<T> extends UpdateCallbackStub{

	/**
	 * Completed by subclasses; nothing in this class sets it.
	 */
	public final TaskSource taskResult;
	public final TokenResultHolder logger;
	public final AppUpdateService manager;

	public UpdateCallbackBase(AppUpdateService manager, TokenResultHolder logger, TaskSource taskresult){
		this.manager = manager;
		this.logger = logger;
		this.taskResult = taskresult;
	}

	@Override
	public void onCompleteUpdate(Bundle bundle){
		this.manager.serviceConnection.release();
		logger.log(4, "onCompleteUpdate", new Object[0]);
	}

	@Override
	public void onRequestInfo(Bundle bundle){
		this.manager.serviceConnection.release();
		logger.log(4, "onRequestInfo", new Object[0]);
	}
}
