/*
 * Converts a binder into the remote update service interface. A null binder gives null. A local
 * object under the update-service descriptor is returned directly, and any other binder is wrapped
 * in a RemoteUpdateServiceProxy.
 */
package app.update;

import android.os.IBinder;
import android.os.IInterface;

import oblanex.protocol.BinderConverter;
import oblanex.protocol.RemoteUpdateService;
import oblanex.protocol.RemoteUpdateServiceProxy;

public final class AppUpdateServiceFactory implements BinderConverter{

	/**
	 * Shared instance; the class holds no state.
	 */
	public static final BinderConverter DEFAULT_FACTORY = new AppUpdateServiceFactory();

	@Override
	public final Object fromBinder(IBinder binder){
		if(binder == null){
			return null;
		}
		IInterface localIInterface = binder.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
			if((localIInterface instanceof RemoteUpdateService) == false){
				return new RemoteUpdateServiceProxy(binder);
		}
		return (RemoteUpdateService)localIInterface;
	}
}
