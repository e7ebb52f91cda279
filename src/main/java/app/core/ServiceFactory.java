/*
 * Builds one kind of object per providerIndex from two injected providers and a shared default
 * executor. Every get call constructs a new instance. Some branches call get() on a provider,
 * while others cast the provider object itself to a module type and read from it, so callers must
 * pass the matching type for the index they choose. Each branch that uses
 * ThreadPools.DEFAULT_EXECUTOR checks it with requireNonNull, and the two static helpers build the
 * same EnvironmentSource objects as indexes 7 and 12.
 */
package app.core;

import android.content.Context;

import java.util.Objects;
import java.util.Set;

public final class ServiceFactory implements InstanceFactory {

  /**
   * Declared as a provider of a listener set, but indexes 1 to 9 and 11 cast it or its value to
   * other types.
   */
  public final InstanceProvider<Set<ListenerEntry>> firstDependency;

  public final InstanceProvider<Tracker> secondDependency;

  /**
   * Set once; only get reads it to pick a branch, and the constructor accepts any value.
   */
  public final int providerIndex;

  public ServiceFactory(InstanceProvider firstDependency, InstanceProvider secondDependency, int providerIndex) {
    this.providerIndex = providerIndex;

    // Every branch stores the same two arguments, so the index changes only what get builds.
    switch (providerIndex) {
      case 0:
      default:
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        return;
      case 1:
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        break;
      case 2:
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        break;
      case 3:
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        break;
      case 4:
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        break;
      case 5:
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        break;
      case 6:
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        break;
      case 7:
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        break;
      case 8:
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        break;
      case 9:
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        break;
      case 10:
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        break;
      case 11:
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        break;
      case 12:
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        break;
      case 13:
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        break;
      case 14:
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        break;
      case 15:
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        break;
    }
  }

  @Override
  public final Object get() {
    // The provider index picks which object this factory builds.
    switch (this.providerIndex) {
      // Index 0 combines the listener set from the first provider with the tracker from the
      // second.
      case 0:
        Set validators = (((SetInstanceFactory) firstDependency).get());
        Tracker delegate = (secondDependency.get());
        return new ListenerDispatcher(validators, delegate);
      // The first provider is unused here, and the second must itself be a ConfigurationModule. A
      // new DefaultConfig is created on each call.
      case 14:
        DefaultConfig wrapper = new DefaultConfig();
        Configuration builder = ((ConfigurationModule) (Object) secondDependency).getConfiguration();
        ConfiguredSource result = new ConfiguredSource(wrapper, builder);
        return result;
      // Java matches case labels regardless of order, so this default is reached by 15 and by any
      // index not listed.
      default:
        TaskExecutor executor3 = ThreadPools.DEFAULT_EXECUTOR;
        // A null executor throws NullPointerException with this message instead of reaching the
        // constructor.
        Objects.requireNonNull(executor3, "Cannot return null from a non-@Nullable @Provides method");
        InfoProvider wrapper2 = ((InfoProvider)(secondDependency.get()));
        InfoSignal output2 = new InfoSignal(executor3, wrapper2);
        return output2;
      case 1:
        StateListener first1 = (StateListener) (firstDependency.get());
        TaskExecutor result1 = (ThreadPools.DEFAULT_EXECUTOR);
        Objects.requireNonNull(result1, "Cannot return null from a non-@Nullable @Provides method");
        return new ListenerPair<>(first1, result1);
      case 13:
        TaskExecutor executor2 = ThreadPools.DEFAULT_EXECUTOR;
        Objects.requireNonNull(executor2, "Cannot return null from a non-@Nullable @Provides method");
        InfoProvider delegate2 = (InfoProvider) ((secondDependency.get()));
        InfoSource handler = new InfoSource(executor2, delegate2);
        return handler;
      case 2:
        // The first provider itself must be a ContextModule; its get() is not called.
        Context context = ((ContextModule)(Object)firstDependency).getContext();
        TaskExecutor executor = (ThreadPools.DEFAULT_EXECUTOR);
        Objects.requireNonNull(executor, "Cannot return null from a non-@Nullable @Provides method");
        return new ContextWorker(context, executor);
      case 3:
        // A scheduler from the first provider is paired with params read directly from the second
        // provider, which must be a ParamsModule.
        scheduling.Scheduler second = (scheduling.Scheduler) (firstDependency.get());
        RequestParams third = (((ParamsModule)(Object)secondDependency).getParams());
        return new ValueSource(second, third);
      case 4:
        AsyncLoader first = ((AsyncLoader)(firstDependency.get()));
        TaskExecutor fallback = (ThreadPools.DEFAULT_EXECUTOR);
        Objects.requireNonNull(fallback, "Cannot return null from a non-@Nullable @Provides method");
        return new ValueSource(first, fallback);
      case 5:
        TaskExecutor executor10 = ThreadPools.DEFAULT_EXECUTOR;
        Objects.requireNonNull(executor10, "Cannot return null from a non-@Nullable @Provides method");
        Context context2 = (((ContextProvider)(Object)secondDependency).getContext());
        // Executor-first EnvironmentSource with mode 0; index 12 builds the same shape with mode
        // 4.
        return new EnvironmentSource(executor10, context2, 0);
      case 6:
        SourceModule factory2 = (SourceModule) (Object) firstDependency;
        Objects.requireNonNull(factory2);
        TaskExecutor executor11 = (ThreadPools.DEFAULT_EXECUTOR);
        Objects.requireNonNull(executor11, "Cannot return null from a non-@Nullable @Provides method");
        Context context3 = ((ContextModule) factory2.contextModule).getContext();
        ContextSource provider = new ContextSource(executor11, context3);
        scheduling.Scheduler scheduler = (scheduling.Scheduler) (secondDependency.get());
        // The interval flag is read on every get, so a changed flag value affects only sources
        // built afterwards.
        CachedSource executor12 = new CachedSource<>(provider, FlagValues.interval.getValue().longValue(), scheduler);
        return executor12;
      case 12:
        TaskExecutor executor7 = ThreadPools.DEFAULT_EXECUTOR;
        Objects.requireNonNull(executor7, "Cannot return null from a non-@Nullable @Provides method");
        Context context6 = (((ContextProvider)(Object)secondDependency).getContext());
        return new EnvironmentSource(executor7, context6, 4);
      case 7:
        Context context8 = (((ContextProvider)(Object)firstDependency).getContext());
        TaskExecutor executor8 = (ThreadPools.DEFAULT_EXECUTOR);
        Objects.requireNonNull(executor8, "Cannot return null from a non-@Nullable @Provides method");
        // Context-first EnvironmentSource with mode 2, the same object createHandler returns.
        return new EnvironmentSource(context8, executor8, 2);
      case 8:
        Context context4 = ((Context)(firstDependency.get()));
        TaskExecutor fallback1 = (ThreadPools.DEFAULT_EXECUTOR);
        Objects.requireNonNull(fallback1, "Cannot return null from a non-@Nullable @Provides method");
        // Context-first with mode 3, but the context comes from the provider's get() rather than
        // from a ContextProvider.
        return new EnvironmentSource(context4, fallback1, 3);
      case 9:
        TaskExecutor first2 = (TaskExecutor) (firstDependency.get());
        LoadSignal second2 = (LoadSignal) (secondDependency.get());
        return new ValueSource(first2, second2);
      case 10:
        TaskExecutor executor9 = (ThreadPools.DEFAULT_EXECUTOR);
        Objects.requireNonNull(executor9, "Cannot return null from a non-@Nullable @Provides method");
        QueryBuilder defaultQuery = (QueryBuilder) (secondDependency.get());
        return new ValueSource(executor9, defaultQuery);
      case 11:
        // Both provider values are cast to String, so each provider must yield a String or null.
        String first3 = (String) (Object) (firstDependency.get());
        String second3 = ((String) (Object) (secondDependency.get()));
        return new KeyValueSource(first3, second3);
    }

  }

  /**
   * Builds the same object as index 7 without needing a provider.
   */
  public static EnvironmentSource createHandler(Context context, TaskExecutor executor) {
    return new EnvironmentSource(context, executor, 2);
  }

  /**
   * Builds the same object as index 12 without needing a provider.
   */
  public static EnvironmentSource createResponseHandler(TaskExecutor executor, Context context) {
    return new EnvironmentSource(executor, context, 4);
  }

}
