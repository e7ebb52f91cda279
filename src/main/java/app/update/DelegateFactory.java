/*
 * Dependency provider whose result depends on providerId and on variant. The constructor overload
 * fixes variant: the plain one gives 0, byte[] gives 1, char[] gives 2 and short[] gives 3. The
 * array argument only selects the overload. With providerId 0 it yields update-side objects: the
 * manager, a ListenerRegistry, a WorkerProvider or a LocalUpdateHelper. With any other id it
 * yields asset-pack objects: a StorageMonitor, LazyPackClient, PackContextHelper or StoragePruner.
 * The delegate must match the type each case casts it to.
 */
package app.update;

import android.content.Context;

import java.util.Objects;

import oblanex.AssetPackContextProvider;
import oblanex.AssetPackStorage;
import oblanex.LazyPackClient;
import oblanex.PackContextHelper;
import oblanex.StorageMonitor;
import oblanex.StoragePruner;

import oblanex.protocol.InstanceProvider;
import oblanex.protocol.LazyInstance;
import oblanex.protocol.Memoizer;

import localupdate.LocalUpdateHelper;

public final class DelegateFactory implements InstanceProvider{

	public final InstanceProvider delegate;
	public final int variant;
	public final int providerId;

	public DelegateFactory(InstanceProvider delegate, int providerId){
		this.providerId = providerId;
		if(providerId != 1){
			this.variant = 0;
			this.delegate = delegate;
			return;
		}
		this.variant = 0;
		this.delegate = delegate;
	}

	public DelegateFactory(InstanceProvider delegate, byte[] none, int providerId){
		this.providerId = providerId;
		if(providerId != 1){
			this.variant = 1;
			this.delegate = delegate;
			return;
		}
		this.variant = 1;
		this.delegate = delegate;
	}

	public DelegateFactory(InstanceProvider delegate, char[] none, int providerId){
		this.providerId = providerId;
		if(providerId != 1){
			this.variant = 2;
			this.delegate = delegate;
			return;
		}
		this.variant = 2;
		this.delegate = delegate;
	}

	public DelegateFactory(InstanceProvider delegate, short[] none, int providerId){
		this.providerId = providerId;
		if(providerId != 1){
			this.variant = 3;
			this.delegate = delegate;
			return;
		}
		this.variant = 3;
		this.delegate = delegate;
	}

	@Override
	public Object get(){
		// Apart from variant 0 with providerId 0, which passes on the delegate's result, each call
		// constructs a new object.
		switch(providerId){
		case 0:
			Object val;
			switch(variant){
			case 0:
				val = (AppUpdateManagerImpl)delegate.get();
				// A null manager throws NullPointerException rather than being returned.
				Objects.requireNonNull(val, "Cannot return null from a non-@Nullable @Provides method");
				return val;
			case 1:
				// The delegate must be a ContextProvider for variants 1 and 2, or the cast fails.
				Context context = (Context)((ContextProvider)delegate).get();
				return new ListenerRegistry(context);
			case 2:
				Context context1 = (Context)((ContextProvider)delegate).get();
				return new WorkerProvider(context1);
			default:
				// Variant 3 accepts any provider whose get returns a Context.
				Context appcontext = ((Context)delegate.get());
				return new LocalUpdateHelper(appcontext);
			}
		default:
			Object val2;
			Object mover;
			switch(variant){
			case 0:
				// Storage is fetched from the delegate on each get.
				mover = ((AssetPackStorage)delegate.get());
				return new StorageMonitor(((AssetPackStorage)mover));
			case 1:
				// The client is not resolved here; the delegate is wrapped with Memoizer.lazy and
				// passed on.
				LazyInstance client = Memoizer.lazy(delegate);
				return new LazyPackClient(client);
			case 2:
				Context context = (Context)((AssetPackContextProvider)delegate).get();
				return new PackContextHelper(context);
			default:
				val2 = (AssetPackStorage)delegate.get();
				return new StoragePruner(((AssetPackStorage)val2));
			}
		}
	}
}
