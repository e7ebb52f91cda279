/*
 * Factory that builds a TaggedDispatcher from a fresh ContextHandle and an executor. It casts its
 * context provider to ContextHandleProvider to reach the underlying Context, which requires that
 * concrete provider type. The executor is fetched from the executor provider on every call.
 */
package app.core;

import android.content.Context;

public final class TaggedDispatcherFactory implements InstanceFactory<TaggedDispatcher>
{
    public final InstanceSource<ContextHandle> contextProvider;
    public final InstanceSource<TaskExecutor> executorProvider;

    public TaggedDispatcherFactory(InstanceSource<ContextHandle> contextProvider_, InstanceSource<TaskExecutor> executorProvider_)
    {
        contextProvider = contextProvider_;
        executorProvider = executorProvider_;
    }

    @Override
    public final TaggedDispatcher get()
    {
        Context context = ((ContextSource)((ContextHandleProvider)contextProvider).contextSource).getContext();
        ContextHandle executor = new ContextHandle(context);
        TaskExecutor target = executorProvider.get();

        return new TaggedDispatcher(executor, target);
    }
}
