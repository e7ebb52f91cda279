/*
 * Settles a complete-update task from the remote reply. It first releases the service connection.
 * It then sets a null result when the reply's error.code is 0, or fails the task with an
 * UpdateException carrying that code. A missing code reads as -2 and fails.
 */
package app.update;

import android.os.Bundle;

import oblanex.UpdateException;

import authservice.TokenResultHolder;

import taskutil.TaskSource;

public final class OnCompleteUpdateCallback extends UpdateCallbackBase<Void>{

	public OnCompleteUpdateCallback(AppUpdateService manager, TaskSource taskresult){
		super(manager, new TokenResultHolder("OnCompleteUpdateCallback", 2), taskresult);
	}

	@Override
	public final void onCompleteUpdate(Bundle bundle){
		this.manager.serviceConnection.release();
		logger.log(4, "onCompleteUpdate", new Object[0]);
		if(bundle.getInt("error.code", -2) != 0){
			taskResult.setException(new UpdateException(bundle.getInt("error.code", -2), 1));
			return;
		}
		taskResult.setResult(null);
	}
}
