/*
 * Supplies the Context held as a DelegateHolder's delegate. It throws NullPointerException when
 * that is null, so get never returns null.
 */
package app.update;

import android.content.Context;

import java.util.Objects;

import oblanex.protocol.InstanceProvider;

public final class ContextProvider implements InstanceProvider<Context>{

	public final DelegateHolder holder;

	public ContextProvider(DelegateHolder holder){
		this.holder = holder;
	}

	@Override
	public Context get(){
		Context context = (Context)((DelegateHolder)this.holder).delegate;
		Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
		return context;
	}
}
