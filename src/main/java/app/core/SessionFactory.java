/*
 * provides a new Session on each get call, built from five injected providers and kept by neither
 * side here. Only the state provider is read through the InstanceProvider interface. The other
 * four are cast to concrete provider classes first
 */
package app.core;

import android.content.Context;

import support.Environment;

public final class SessionFactory implements InstanceFactory<Session> {
    public final InstanceProvider<Context> contextProvider;
    public final InstanceProvider<SessionConfig> configProvider;
    public final InstanceProvider<SessionState> stateProvider;
    public final InstanceProvider<FutureHolder> holderProvider;
    public final InstanceProvider<Environment> environmentProvider;

    public SessionFactory(InstanceProvider<Context> context, InstanceProvider<SessionConfig> config,
                          InstanceProvider<SessionState> state, InstanceProvider<FutureHolder> holder,
                          InstanceProvider<Environment> environment) {
        this.contextProvider = context;
        this.configProvider = config;
        this.stateProvider = state;
        this.holderProvider = holder;
        this.environmentProvider = environment;
    }

    @Override
    public Session get() {
        Session sessionObj = new Session(
                ((ContextProvider)contextProvider).provideContext(),
                ((SessionConfigProvider)configProvider).get(),
                stateProvider.get(),
                ((FutureHolderProvider)holderProvider).get(),
                ((EnvironmentProvider)environmentProvider).get()
        );
        return sessionObj;
    }
}
