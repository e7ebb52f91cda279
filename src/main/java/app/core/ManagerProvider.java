/*
 * Assembles a new ComponentManager on each get. Eight of its nine constructor arguments come from
 * stored providers and the other is ThreadPools.DEFAULT_EXECUTOR. Values are fetched fresh on
 * every call, so the providers decide whether instances are shared.
 */
package app.core;

import app.task.DataStore;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class ManagerProvider implements InstanceFactory<ComponentManager> {
    public final InstanceProvider<DataStore> dataStore;
    public final InstanceProvider<ModuleConfig> moduleProvider;
    public final InstanceProvider<ManagerState> stateProvider;
    public final InstanceProvider<ManagerSettings> settingsProvider;
    public final InstanceProvider<ManagerCallbacks> callbacksProvider;
    public final InstanceProvider<ManagerListener> listenerProvider;
    public final InstanceProvider<Executor> executorProvider;
    public final InstanceProvider<Executor> secondaryExecutorProvider;
    public final InstanceProvider<ManagerLogger> loggerProvider;

    public ManagerProvider(InstanceProvider<DataStore> dataStore, InstanceProvider<ModuleConfig> moduleProvider, InstanceProvider<ManagerState> stateProvider,
            InstanceProvider<ManagerSettings> settingsProvider, InstanceProvider<ManagerCallbacks> callbacksProvider,
            InstanceProvider<ManagerListener> listenerProvider, InstanceProvider<Executor> executorProvider,
            InstanceProvider<Executor> secondaryExecutorProvider, InstanceProvider<ManagerLogger> loggerProvider) {
        this.dataStore = dataStore;
        this.moduleProvider = moduleProvider;
        this.stateProvider = stateProvider;
        this.settingsProvider = settingsProvider;
        this.callbacksProvider = callbacksProvider;
        this.listenerProvider = listenerProvider;
        this.executorProvider = executorProvider;
        this.secondaryExecutorProvider = secondaryExecutorProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final ComponentManager get() {
        // The data store, module and settings providers are cast to concrete factory types and
        // called through their own getters, so other InstanceProvider implementations throw
        // ClassCastException. getModule throws NullPointerException when the holder has no config
        // yet.
        DataStore store = ((DataStoreFactory) this.dataStore).get();
        ModuleConfig moduleConfig = ((ModuleProvider) this.moduleProvider).getModule();
        // Values from the generic providers are passed on without a null check, unlike the default
        // executor below.
        ManagerState state = this.stateProvider.get();
        ManagerSettings settings = ((SettingsFactory) this.settingsProvider).getSettings();
        ManagerCallbacks callbacks = this.callbacksProvider.get();
        ManagerListener listener = this.listenerProvider.get();
        Executor executor = this.executorProvider.get();
        // The default executor comes from ThreadPools rather than from a provider, and a null
        // there fails fast with the injection-style message.
        TaskExecutor defaultExecutor = ThreadPools.DEFAULT_EXECUTOR;
        Objects.requireNonNull(defaultExecutor, "Cannot return null from a non-@Nullable @Provides method");
        ManagerLogger logger = this.loggerProvider.get();
        // The provided executor goes in before the default one, matching the constructor's
        // parameter order.
        return new ComponentManager(store, moduleConfig, state, settings, callbacks, listener, executor, defaultExecutor, logger);
    }
}
