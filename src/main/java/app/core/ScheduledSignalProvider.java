/*
 * Builds a SignalResult future by running a TaskDispatcher on the executor and mapping its output
 * with SignalMapper. The setting under SignalFlags.TIMEOUT_FLAG, read as a Long in milliseconds,
 * is then applied to the chain with the scheduler. Exceptions from the chain are handed to a
 * TimeoutFallback bound to this provider.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.internal.ads.k0_2;
import com.google.android.gms.internal.ads.m0_2;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ScheduledSignalProvider implements SignalProvider<SignalResult> {
    public final SignalConfig signalSource;
    public final ScheduledExecutorService scheduler;
    public final Executor executor;

    public ScheduledSignalProvider(SignalFactory sf, Context context, SignalConfig signalConfig, ScheduledExecutorService scheduler, Executor executor) {
        this.signalSource = signalConfig;
        this.scheduler = scheduler;
        this.executor = executor;
    }

    /**
     * The timeout setting is read from Settings.INSTANCE on every call, so a changed flag applies
     * to the next get without rebuilding the provider.
     */
    @Override public final ListenableFuture<SignalResult> get() {
        ListenableFuture mapped = m0_2.y(FutureAdapter.from(m0_2.r(new TaskDispatcher(this), this.executor)), SignalMapper.instance, this.executor);
        ConfigFlag timeoutFlag = SignalFlags.TIMEOUT_FLAG;
        return m0_2.t((FutureAdapter) m0_2.w(mapped, (Long) Settings.INSTANCE.config.get(timeoutFlag), TimeUnit.MILLISECONDS, this.scheduler), Exception.class, new TimeoutFallback(this), k0_2.INSTANCE);
    }
}
