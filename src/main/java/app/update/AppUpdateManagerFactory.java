/*
 * Dependency provider whose result depends on providerId. With 0, it builds an
 * AppUpdateManagerImpl from a service, a ListenerRegistry and a Context taken from its three
 * providers. With any other id, it treats the first provider as an asset-pack context source and
 * chooses between two asset-pack backends. It uses the local backend when LocalTestingConfig.find
 * finds a configuration for the pack context, and the remote one otherwise.
 */
package app.update;

import android.content.Context;

import java.util.Objects;

import oblanex.AssetPackBackend;
import oblanex.AssetPackContextProvider;
import oblanex.LocalTestingConfig;

import oblanex.protocol.InstanceProvider;
import oblanex.protocol.LazyInstance;
import oblanex.protocol.Memoizer;

public final class AppUpdateManagerFactory implements InstanceProvider{
	/**
	 * The meaning of the three providers depends on providerId. For id 0 they give the service,
	 * the listener registry and the context. For other ids they give the pack context, the remote
	 * backend and the local backend.
	 */
	public final InstanceProvider serviceProvider;
	public final InstanceProvider listenerProvider;
	public final InstanceProvider contextProvider;
	public final int providerId;

	public AppUpdateManagerFactory(InstanceProvider serviceprovider, InstanceProvider listenerprovider, InstanceProvider contextprovider, int providerId){
		this.providerId = providerId;
		if(providerId != 1){
			this.serviceProvider = serviceprovider;
			this.listenerProvider = listenerprovider;
			this.contextProvider = contextprovider;
			return;
		}
		this.serviceProvider = serviceprovider;
		this.listenerProvider = listenerprovider;
		this.contextProvider = contextprovider;
	}

	@Override
	public Object get(){
		switch(providerId){
		case 0:
			Object appupdateservice = ((InstanceProvider)this.serviceProvider).get();
			ListenerRegistry listenerregistry = (ListenerRegistry)((InstanceProvider)this.listenerProvider).get();
			// contextProvider must be a ContextProvider here, or the cast throws
			// ClassCastException.
			Context context = (Context)((ContextProvider)this.contextProvider).get();
			return new AppUpdateManagerImpl((AppUpdateService)appupdateservice, listenerregistry, context);
		default:
			AssetPackContextProvider appcontext = (AssetPackContextProvider)(Object)this.serviceProvider;
			// Both backends are wrapped with Memoizer.lazy, and get is called on only the one
			// chosen below.
			LazyInstance remoteBackend = Memoizer.lazy(this.listenerProvider);
			LazyInstance localBackend = Memoizer.lazy(this.contextProvider);
			Context packContext = appcontext.get();
			AssetPackBackend backend = (AssetPackBackend)(LocalTestingConfig.find(packContext) == null?remoteBackend.get():localBackend.get());
			// A null backend throws NullPointerException with this message instead of being
			// returned.
			Objects.requireNonNull(backend, "Cannot return null from a non-@Nullable @Provides method");
			return backend;
		}
	}
}
