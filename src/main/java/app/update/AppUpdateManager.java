/*
 * Declares the in-app update operations: requesting update info and completing an update as tasks,
 * launching the update flow from an activity, and adding or removing install-state listeners.
 */
package app.update;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import com.google.android.gms.tasks.Task;

public interface AppUpdateManager{

	public Task requestUpdateInfo2();

	public boolean startUpdateFlow(AppUpdateInfo appupdateinfo, int updatetype, Activity activity, int requestcode);

	public Task completeUpdate2();

	public void registerListener(InstallStateUpdatedListener installstatelistener);

	public void unregisterListener(InstallStateUpdatedListener installstatelistener);
}
