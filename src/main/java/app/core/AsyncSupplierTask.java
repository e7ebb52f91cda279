/*
 * Produces a PendingFuture in one of four ways. Each constructor fixes kind and also what first
 * and second hold. Kind 0 passes a ClockSignal built from the params and the clock's current time
 * to m0_2.d. Kinds 2 and 3 submit a SignalCallable wrapping this task to the executor. Kind 1
 * passes the stored future, a default transform and the executor to m0_2.x.
 */
package app.core;

import java.util.concurrent.Executor;

public final class AsyncSupplierTask implements SignalSource<ClockSignal> {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final PendingFuture produce() {
        switch (this.kind) {
            case 0:
                return com.google.android.gms.internal.ads.m0_2.d(new ClockSignal((RequestParams) this.second, ((clock.Clock) this.first).now()));

            case 2:
                return ((SubmittingExecutor) this.first).submit(new adapters.SignalCallable(this));

            case 3:
                return ((SubmittingExecutor) this.first).submit(new adapters.SignalCallable(this, null));

        }
        // Kind 1 has no case of its own and ends here, as does any kind without a case.
        return com.google.android.gms.internal.ads.m0_2.x((PendingFuture) this.first, SignalTransforms.defaultTransform, (Executor) this.second);
    }


    public AsyncSupplierTask(clock.Clock timeSource, RequestParams params) {
        this.kind = 0;
        this.first = timeSource;
        this.second = params;
    }

    public AsyncSupplierTask(PendingFuture future, Executor executor) {
        this.kind = 1;
        this.first = future;
        this.second = executor;
    }

    public AsyncSupplierTask(SubmittingExecutor executor, DeviceSignals signals) {
        this.kind = 2;
        this.first = executor;
        this.second = signals;
    }

    public AsyncSupplierTask(SubmittingExecutor executor, AppSignals signals) {
        this.kind = 3;
        this.first = executor;
        this.second = signals;
    }
}
