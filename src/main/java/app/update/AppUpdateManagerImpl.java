/*
 * Implements the update operations on top of an AppUpdateService and a ListenerRegistry, using the
 * app's package name from the context. The two task methods post an UpdateInfoTask to the service
 * connection and return the task of a fresh TaskSource. That task is settled later by the remote
 * callback. startUpdateFlow launches the update's pending intent, and listener changes go through
 * the registry under its lock.
 */
package app.update;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.backup.InstallStateListener;

import tasks.Task;

import taskutil.TaskSource;

public final class AppUpdateManagerImpl implements AppUpdateManager{

	public final Context appContext;
	public final ListenerRegistry listenerRegistry;
	public final AppUpdateService updateService;

	public AppUpdateManagerImpl(AppUpdateService updateService, ListenerRegistry listenerRegistry, Context appContext){
		// the main-looper handler is created but not kept
		new Handler(Looper.getMainLooper());
		this.updateService = updateService;
		this.listenerRegistry = listenerRegistry;
		this.appContext = appContext;
	}

	@Override
	public Task completeUpdate2(){
		AppUpdateService service = this.updateService;
		String packageName = this.appContext.getPackageName();
		Task task;
		// Without a service connection, a ready-made unavailable task is returned and nothing is
		// posted.
		if(service.serviceConnection == null){
			task = AppUpdateService.unavailableTask();
		}
		else{
			AppUpdateService.logger.log(4, "completeUpdate(%s)", new Object[]{packageName});
			TaskSource taskSource = new TaskSource(15);
			// The argument order (TaskSource, TaskSource, String) selects the complete-update mode
			// of UpdateInfoTask. The same TaskSource serves as both factory and result.
			service.serviceConnection.post(new UpdateInfoTask(service, taskSource, taskSource, packageName));
			task = (Task)taskSource.task;
		}
		return task;
	}

	@Override
	public Task requestUpdateInfo2(){
		AppUpdateService service = this.updateService;
		String packageName = this.appContext.getPackageName();
		Task task;
		if(service.serviceConnection == null){
			task = AppUpdateService.unavailableTask();
		}
		else{
			AppUpdateService.logger.log(4, "requestUpdateInfo(%s)", new Object[]{packageName});
			TaskSource taskSource = new TaskSource(15);
			// The order (TaskSource, String, TaskSource) selects the request-info mode, so
			// swapping the arguments changes which remote call runs.
			service.serviceConnection.post(new UpdateInfoTask(service, taskSource, packageName, taskSource));
			task = (Task)taskSource.task;
		}
		return task;
	}

	@Override
	public boolean startUpdateFlow(PackageViewModel appupdateinfo, int updatetype, Activity activity, int requestcode){
		boolean startintentsender = true;
		try{
			AppUpdateOptions appupdateoptions = (AppUpdateOptions)AppUpdateOptions.create(updatetype);
			PendingIntent pendingIntent = appupdateinfo.pendingIntentFor(appupdateoptions);
			Object none = null;
			// When no pending intent exists for the requested update type, it returns false and
			// launches nothing.
			if((pendingIntent!=null) == false){
				startintentsender = false;
			}
			else {
                // Launches for a result under requestcode with no fill-in intent, zero flags and
                // no options bundle. It calls pendingIntentFor a second time to get the sender.
                activity.startIntentSenderForResult(appupdateinfo.pendingIntentFor(appupdateoptions).getIntentSender(), requestcode, ((Intent)none), 0, 0, 0, (android.os.Bundle)none);
			}
			return startintentsender;
		}
		catch (android.content.IntentSender.SendIntentException sendIntentException){
			// SendIntentException is rethrown unchecked through rethrow$, so it propagates from a
			// method that declares no checked exception.
			throw rethrow$(sendIntentException);
		}
	}

	@Override
	public synchronized void registerListener(InstallStateListener installstatelistener){
		ListenerRegistry registry = this.listenerRegistry;
		// Holding the registry lock across the change and refreshRegistration keeps other
		// registry-locked code from seeing the listener set out of step with the registration.
		synchronized (registry){
			registry.logger.log(4, "registerListener", new Object[0]);
			registry.listeners.add(installstatelistener);
			registry.refreshRegistration();
		}
	}

	@Override
	public synchronized void unregisterListener(InstallStateListener installstatelistener){
		ListenerRegistry registry = this.listenerRegistry;
		synchronized (registry){
			registry.logger.log(4, "unregisterListener", new Object[0]);
			registry.listeners.remove(installstatelistener);
			registry.refreshRegistration();
		}
	}

	/**
	 * Because of type erasure the cast is unchecked, so any Throwable, checked or not, is thrown
	 * as is. The declared RuntimeException return only lets callers write throw.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T{
		throw (T) thrown;
	}
}
