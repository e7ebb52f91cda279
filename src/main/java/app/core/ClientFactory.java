/*
 * supplies a Client built from six injected providers. Each get call reads a value from every
 * provider and constructs a new Client, so this factory holds no Client of its own between calls.
 * Five providers are read through get. The request-context provider is instead cast to
 * RequestContextProvider and read through provideRequestContext
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

import support.Payload;

public final class ClientFactory implements InstanceFactory<Client> {
    public final InstanceProvider<ClientRuntime> runtimeProvider;
    public final InstanceProvider<Context> contextProvider;
    public final InstanceProvider<Executor> executorProvider;
    public final InstanceProvider<ClientSettings> settingsProvider;
    public final InstanceProvider<RequestContext> requestContextProvider;
    public final InstanceProvider<KeyedStore<AdConfig, Payload>> storeProvider;

    public ClientFactory(InstanceProvider<ClientRuntime> runtime, InstanceProvider<Context> context,
                         InstanceProvider<Executor> executor, InstanceProvider<ClientSettings> settings,
                         InstanceProvider<RequestContext> requestContext, InstanceProvider<KeyedStore<AdConfig, Payload>> store) {
        this.runtimeProvider = runtime;
        this.contextProvider = context;
        this.executorProvider = executor;
        this.settingsProvider = settings;
        this.requestContextProvider = requestContext;
        this.storeProvider = store;
    }

    @Override
    public Client get() {
        Client clientObj = new Client(
                runtimeProvider.get(),
                contextProvider.get(),
                executorProvider.get(),
                settingsProvider.get(),
                ((RequestContextProvider)requestContextProvider).provideRequestContext(),
                storeProvider.get()
        );
        return clientObj;
    }
}
