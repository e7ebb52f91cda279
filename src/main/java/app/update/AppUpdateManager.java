package app.update;

import android.app.Activity;

import app.backup.InstallStateListener;

import tasks.Task;

/**
 * Entry points for checking, starting and completing an app update, and for registering install
 * state listeners.
 */
public interface AppUpdateManager{

	public Task requestUpdateInfo2();

	public boolean startUpdateFlow(PackageViewModel appupdateinfo, int updatetype, Activity activity, int requestcode);

	public Task completeUpdate2();

	public void registerListener(InstallStateListener installstatelistener);

	public void unregisterListener(InstallStateListener installstatelistener);
}
