/*
 * Packs many small jobs into one Runnable. Each constructor stores a kind and two objects, and
 * run() switches on kind to cast them back and do that job. The jobs are: content capture from a
 * view, cancellation passed from a task to a future, message delivery, measurement work,
 * continuation chaining for task results, failure listener calls, pack state forwarding and split
 * file cleanup. The measurement work covers scheduled tasks, conditional properties, app
 * processing, screen reporting, service disconnects and queued worker tasks. Some jobs check which
 * thread they are on, and one reposts itself when run on the main thread.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public final class TaskRunnable implements Runnable {
    // Selects which job run() performs; set by the constructor.
    public final int kind;
    /**
     * Which argument goes into first and which into second differs between constructors. run()
     * casts each slot according to kind, so each case must read the slots in the pairing its
     * constructor set.
     */
    public final Object second;
    public final Object first;


    @Override
    public final void run() {
        switch (kind) {
            // Captures text content from a view into a snapshot sized by the fetcher's limits,
            // then queues the snapshot if anything was found.
            case 0: {
                ContentFetcher fetcher = (ContentFetcher) second;
                View view = (View) first;
                try {
                    ContentSnapshot snapshot = new ContentSnapshot(fetcher.textLimit, fetcher.wordLimit, fetcher.minWords, fetcher.depthLimit,
                            fetcher.viewLimit, fetcher.scoreLimit, fetcher.sampleLimit, fetcher.filterLimit);
                    Context context = adsinternal.AdServices.instance.lifecycle.currentContext();
                    // A view is skipped entirely when its tag equals the fetcher's viewTag. The
                    // tag is stored under a resource id looked up by the flag value's name. This
                    // check is bypassed when there is no current context or when viewTag is empty.
                    if (context != null && !TextUtils.isEmpty(fetcher.viewTag)) {
                        String tagKey = FlagRegistry.instance.values.get(Flags.contentTag);
                        String tag = (String) view.getTag(
                                context.getResources().getIdentifier(tagKey, "", context.getPackageName()));
                        if (tag != null && tag.equals(fetcher.viewTag)) {
                            return;
                        }
                    }
                    // fetchContent fills the snapshot while walking the view and returns the
                    // counts. finish() runs before wordCount is read below.
                    layout.ViewCounts counts = fetcher
                            .fetchContent(view, snapshot);
                    snapshot.finish();
                    // Nothing is queued when both counts are zero. The snapshot is queued directly
                    // when secondary is nonzero. Otherwise it is queued only when it holds words
                    // and no equal snapshot is already in the queue's list. For example, primary
                    // 3, secondary 0 and wordCount 5 reaches the duplicate check. Primary 2,
                    // secondary 0 and wordCount 0 queues nothing.
                    if (counts.primary != 0 || counts.secondary != 0) {
                        int secondary = counts.secondary;
                        if ((secondary != 0) || snapshot.wordCount != 0) {
                            if (secondary != 0) {
                                fetcher.queue.enqueue(snapshot);
                            } else {
                                MultiTypeHolder holder = fetcher.queue;
                                // The duplicate check reads the list in holder.extra while locking
                                // holder.value.
                                synchronized (holder.value) {
                                    if (((List) holder.extra).contains(snapshot)) {
                                        return;
                                    }
                                }
                                fetcher.queue.enqueue(snapshot);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception is logged and then reported under the content fetch task's
                    // name, and the job ends without queueing.
                    adslog.AdLog.logError("Exception in fetchContentOnUIThread", e);
                    ErrorContext errorContext = adsinternal.AdServices.instance.errorContext;
                    CrashReporter.forContext(errorContext.context, errorContext.appInfo).report(e, "ContentFetchTask.fetchContent");
                    return;
                }
                return;
            }
            // Passes cancellation on: a cancelled task cancels the paired future with
            // interruption; otherwise nothing happens.
            case 1: {
                ListenableTask task = (ListenableTask) this.first;
                Future future = (Future) this.second;
                if (task.isCancelled()) {
                    future.cancel(true);
                    return;
                }
                return;
            }
            // Kind 3 hands the stored message string to the sink.
            case 3: {
                ((messaging.MessageSink) TaskRunnable.this.first).deliver((String) TaskRunnable.this.second);
                return;
            }
            // Runs a scheduled measurement task off the main thread.
            case 4: {
                ((measurement.MeasurementHost) TaskRunnable.this.first).checkInitialized();
                // On the main thread the job reposts this same runnable to the host's scheduler
                // and returns, so execute() runs only from a later delivery off the main thread.
                if (threading.ThreadUtil.isMainThread()) {
                    ((measurement.MeasurementHost) TaskRunnable.this.first).scheduler().post(this);
                    return;
                }
                // scheduledAt is read and set to zero before execute() runs. A second delivery of
                // this runnable, or a task whose time was already zero, therefore does nothing.
                boolean wasScheduled = ((measurement.ScheduledTask) TaskRunnable.this.second).scheduledAt != 0;
                ((measurement.ScheduledTask) TaskRunnable.this.second).scheduledAt = 0;
                if (wasScheduled) {
                    ((measurement.ScheduledTask) TaskRunnable.this.second).execute();
                    return;
                }
                return;
            }
            // A conditional property with a null value is removed, and any other is set. Either
            // way appId must be non-null, and the engine must know the app, or nothing happens.
            case 5: {
                ((measurement.ServiceHost) TaskRunnable.this.second).engine.initialize();
                if (((measurement.ConditionalProperty) TaskRunnable.this.first).property.getValue() == null) {
                    measurement.MeasurementEngine engine = ((measurement.ServiceHost) TaskRunnable.this.second).engine;
                    measurement.ConditionalProperty property = (measurement.ConditionalProperty) TaskRunnable.this.first;
                    String appId = property.appId;
                    Objects.requireNonNull(appId, "null reference");
                    measurement.AppInfo app = engine.findApp(appId);
                    if (app != null) {
                        engine.removeConditionalProperty(property, app);
                        return;
                    }
                    return;
                }
                measurement.MeasurementEngine engine = ((measurement.ServiceHost) TaskRunnable.this.second).engine;
                measurement.ConditionalProperty property = (measurement.ConditionalProperty) TaskRunnable.this.first;
                String appId = property.appId;
                Objects.requireNonNull(appId, "null reference");
                measurement.AppInfo app = engine.findApp(appId);
                if (app != null) {
                    engine.setConditionalProperty(property, app);
                    return;
                }
                return;
            }
            case 6: {
                ((measurement.ServiceHost) TaskRunnable.this.second).engine.initialize();
                measurement.MeasurementEngine engine = ((measurement.ServiceHost) TaskRunnable.this.second).engine;
                measurement.AppInfo app = (measurement.AppInfo) TaskRunnable.this.first;
                // The app is processed only on the engine's worker thread, after the engine has
                // been started.
                engine.workerThread().checkOnThread();
                engine.checkStarted();
                com.google.android.gms.common.internal.a_2.e(app.appId);
                engine.processApp(app);
                return;
            }
            // Rebuilds a conditional property from bundle entries and sends it to the service
            // client.
            case 7: {
                measurement.PropertyRecorder recorder = (measurement.PropertyRecorder) TaskRunnable.this.second;
                Bundle bundle = (Bundle) TaskRunnable.this.first;
                recorder.checkOnWorker();
                recorder.checkInitialized();
                // The bundle and its value entry must be non-null; name and origin are passed to a
                // check before use.
                Objects.requireNonNull(bundle, "null reference");
                String string = bundle.getString("name");
                String string2 = bundle.getString("origin");
                com.google.android.gms.common.internal.a_2.e(string);
                com.google.android.gms.common.internal.a_2.e(string2);
                Objects.requireNonNull(bundle.get("value"), "null reference");
                // With measurement disabled, the property is dropped after a debug log.
                if (!recorder.host.isEnabled()) {
                    recorder.host.logger().debug.log("Conditional property not set since app measurement is disabled");
                    return;
                }
                measurement.UserProperty userProperty = new measurement.UserProperty(string, bundle.getLong("triggered_timestamp"), bundle.get("value"), string2);
                measurement.EventParcel triggeredEvent;
                measurement.EventParcel timedOutEvent;
                measurement.EventParcel expiredEvent;
                // If any of the three event parcels fails with IllegalArgumentException, the whole
                // property is dropped with no log.
                try {
                    triggeredEvent = recorder.host.utils().createEventParcel(bundle.getString("app_id"), bundle.getString("triggered_event_name"), bundle.getBundle("triggered_event_params"), string2, 0L, true, true);
                    timedOutEvent = recorder.host.utils().createEventParcel(bundle.getString("app_id"), bundle.getString("timed_out_event_name"), bundle.getBundle("timed_out_event_params"), string2, 0L, true, true);
                    expiredEvent = recorder.host.utils().createEventParcel(bundle.getString("app_id"), bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), string2, 0L, true, true);
                } catch (IllegalArgumentException unused) {
                    return;
                }
                // Timestamps, the trigger timeout and the time to live are read with getLong,
                // which gives 0 for a missing key.
                measurement.ConditionalProperty conditionalProperty = new measurement.ConditionalProperty(bundle.getString("app_id"), string2, userProperty, bundle.getLong("creation_timestamp"), false, bundle.getString("trigger_event_name"), timedOutEvent, bundle.getLong("trigger_timeout"), triggeredEvent, bundle.getLong("time_to_live"), expiredEvent);
                recorder.host.serviceClient().sendConditionalProperty(conditionalProperty);
                return;
            }
            // Reports the current screen to the connected measurement service.
            case 8: {
                measurement.ServiceConnectionManager manager = (measurement.ServiceConnectionManager) TaskRunnable.this.second;
                measurement.MeasurementService service = manager.service;
                // With no connected service, the screen is dropped after an error log.
                if (service == null) {
                    manager.host.logger().error.log("Failed to send current screen to service");
                    return;
                }
                // A null screen is sent as id 0 with a null name and class. refreshTimeout runs
                // only after a successful send. A RemoteException skips it and is logged instead.
                try {
                    measurement.ScreenInfo screen = (measurement.ScreenInfo) TaskRunnable.this.first;
                    if (screen == null) {
                        service.setCurrentScreen(0L, null, null, ((measurement.ServiceConnectionManager) TaskRunnable.this.second).host.context.getPackageName());
                    } else {
                        service.setCurrentScreen(screen.screenId, screen.screenName, screen.screenClass, ((measurement.ServiceConnectionManager) TaskRunnable.this.second).host.context.getPackageName());
                    }
                    ((measurement.ServiceConnectionManager) TaskRunnable.this.second).refreshTimeout();
                    return;
                } catch (RemoteException e2) {
                    ((measurement.ServiceConnectionManager) TaskRunnable.this.second).host.logger().error.logWithValue("Failed to send current screen to the service", e2);
                    return;
                }
            }
            case 9: {
                measurement.ServiceConnectionManager.onServiceDisconnected(((measurement.MeasurementConnection) TaskRunnable.this.second).manager, (ComponentName) TaskRunnable.this.first);
                return;
            }
            // Adds a runnable to the engine's pending list on the worker thread, creating the list
            // on first use, and then asks the engine to process the queue.
            case 10: {
                ((measurement.MeasurementEngine) TaskRunnable.this.first).initialize();
                measurement.MeasurementEngine engine = (measurement.MeasurementEngine) TaskRunnable.this.first;
                Runnable runnable = (Runnable) TaskRunnable.this.second;
                engine.workerThread().checkOnThread();
                if (engine.pendingTasks == null) {
                    engine.pendingTasks = new ArrayList<>();
                }
                engine.pendingTasks.add(runnable);
                ((measurement.MeasurementEngine) TaskRunnable.this.first).processQueue();
                return;
            }
            case 11: {
                AppMeasurementDynamiteService appMeasurementDynamiteService = (AppMeasurementDynamiteService) TaskRunnable.this.second;
                appMeasurementDynamiteService.p.q().t((androidx.appcompat.widget.b0_2) TaskRunnable.this.first);
                return;
            }
            // Chains a continuation that maps the whole finished task to a next task.
            case 12: {
                final tasks.TaskHandle next;
                try {
                    next = (tasks.TaskHandle) ((tasks.ResultMapper) ((tasks.ContinuationRunner) TaskRunnable.this.second).continuation).apply((tasks.TaskHandle) TaskRunnable.this.first);
                } catch (tasks.ExecutionFailure failure) {
                    // An ExecutionFailure is unwrapped to its cause when that cause is an
                    // Exception, and is used as it is otherwise. Errors in this kind go straight
                    // to completion.setException.
                    if (failure.getCause() instanceof Exception) {
                        ((tasks.ContinuationRunner) TaskRunnable.this.second).completion.setException((Exception) failure.getCause());
                    } else {
                        ((tasks.ContinuationRunner) TaskRunnable.this.second).completion.setException(failure);
                    }
                    return;
                } catch (Exception e3) {
                    ((tasks.ContinuationRunner) TaskRunnable.this.second).completion.setException(e3);
                    return;
                }
                // A null next task fails the chain with a NullPointerException.
                if (next == null) {
                    ((tasks.ContinuationRunner) TaskRunnable.this.second).onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                // The runner listens for the next task's success, failure and cancel on the direct
                // executor, so the chain's outcome follows whatever the next task reaches.
                Executor executor = tasks.DirectExecutors.direct;
                next.addOnSuccessListener(executor, (tasks.ContinuationRunner) TaskRunnable.this.second);
                next.addOnFailureListener(executor, (tasks.ContinuationRunner) TaskRunnable.this.second);
                next.addOnCanceledListener(executor, (tasks.ContinuationRunner) TaskRunnable.this.second);
                return;
            }
            // Gives the task's exception to the failure listener while the holder's lock is held.
            // If the listener has been cleared, nothing is called.
            case 13: {
                tasks.FailureCallbackHolder holder = (tasks.FailureCallbackHolder) TaskRunnable.this.second;
                synchronized (holder.lock) {
                    if (holder.listener != null) {
                        tasks.FailureListener listener = (tasks.FailureListener) holder.listener;
                        Exception error = ((tasks.TaskHandle) TaskRunnable.this.first).getException();
                        // The exception must be non-null here, or requireNonNull throws.
                        Objects.requireNonNull(error, "null reference");
                        listener.onFailure(error);
                        return;
                    }
                    return;
                }
            }
            // Works like kind 12, but the continuation maps only the task's result, and errors go
            // through onFailure. A CancellationException cancels the runner instead of failing it.
            case 14: {
                final tasks.TaskHandle next;
                try {
                    next = ((tasks.SuccessMapper) ((tasks.ContinuationRunner) TaskRunnable.this.second).continuation).map(((tasks.TaskHandle) TaskRunnable.this.first).getResult());
                } catch (tasks.ExecutionFailure failure) {
                    if (failure.getCause() instanceof Exception) {
                        ((tasks.ContinuationRunner) TaskRunnable.this.second).onFailure((Exception) failure.getCause());
                    } else {
                        ((tasks.ContinuationRunner) TaskRunnable.this.second).onFailure(failure);
                    }
                    return;
                } catch (CancellationException unused2) {
                    ((tasks.ContinuationRunner) TaskRunnable.this.second).onCanceled();
                    return;
                } catch (Exception e4) {
                    ((tasks.ContinuationRunner) TaskRunnable.this.second).onFailure(e4);
                    return;
                }
                if (next == null) {
                    ((tasks.ContinuationRunner) TaskRunnable.this.second).onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                Executor executor2 = tasks.DirectExecutors.direct;
                next.addOnSuccessListener(executor2, (tasks.ContinuationRunner) TaskRunnable.this.second);
                next.addOnFailureListener(executor2, (tasks.ContinuationRunner) TaskRunnable.this.second);
                next.addOnCanceledListener(executor2, (tasks.ContinuationRunner) TaskRunnable.this.second);
                return;
            }
            // Kinds 15 and 16 forward a pack state, either directly or taken from an event's state
            // field.
            case 15: {
                support.PackStateListener listener = (support.PackStateListener) TaskRunnable.this.first;
                listener.onStateChanged((AssetPackState) TaskRunnable.this.second);
                return;
            }
            case 16: {
                support.PackUpdateSink sink = (support.PackUpdateSink) TaskRunnable.this.first;
                sink.accept(((support.PackStateEvent) TaskRunnable.this.second).state);
                return;
            }
            // Deletes the stored file of each listed split. The first exception ends the loop and
            // is only logged, so later splits in the set are not deleted.
            case 17: {
                try {
                    for (String splitId : (Set<String>) TaskRunnable.this.first) {
                        splitcompat.FileHelpers.deleteRecursively(((splitcompat.SplitCleanup) TaskRunnable.this.second).storage.getSplitFile(splitId));
                    }
                } catch (Exception e5) {
                    Log.e("SplitCompat", "Failed to remove from splitcompat storage split that is already installed", e5);
                }
                return;
            }
            // Only kind 18 reaches here. It calls the failure handler, if one is still registered,
            // while holding the holder's lock.
            default: {
                synchronized (((playtasks.FailureListenerHolder) TaskRunnable.this.second).lock) {
                    if (((playtasks.FailureListenerHolder) TaskRunnable.this.second).listener != null) {
                        playtasks.FailureHandler handler = (playtasks.FailureHandler) ((playtasks.FailureListenerHolder) TaskRunnable.this.second).listener;
                        playtasks.PlayTask task = (playtasks.PlayTask) TaskRunnable.this.first;
                        Exception error;
                        synchronized (task.lock) {
                            // The task's error is read under the task's own lock, nested inside
                            // the holder's lock, and is passed on without a null check.
                            error = task.error;
                        }
                        handler.onFailure(error);
                        return;
                    }
                    return;
                }
            }
        }
    }

    /**
     * Kind 1: first is the task checked for cancellation, and second is the future to cancel.
     */
    public TaskRunnable(ListenableTask task, Future future) {
        kind = 1;
        this.first = task;
        this.second = future;
    }

    public TaskRunnable(ContentFetcher fetcher, android.view.View view) {
        kind = 0;
        this.second = fetcher;
        this.first = view;
    }

    public TaskRunnable(messaging.MessageSink sink, String message) {
        kind = 3;
        this.first = sink;
        this.second = message;
    }

    /**
     * Kind 4 stores the task in second and the host in first, the reverse of the parameter order.
     */
    public TaskRunnable(measurement.ScheduledTask scheduledTask, measurement.MeasurementHost host) {
        kind = 4;
        this.second = scheduledTask;
        this.first = host;
    }

    public TaskRunnable(measurement.ServiceHost serviceHost, measurement.ConditionalProperty property) {
        kind = 5;
        this.second = serviceHost;
        this.first = property;
    }

    public TaskRunnable(measurement.ServiceHost serviceHost, measurement.AppInfo app) {
        kind = 6;
        this.second = serviceHost;
        this.first = app;
    }

    public TaskRunnable(measurement.PropertyRecorder recorder, android.os.Bundle bundle) {
        kind = 7;
        this.second = recorder;
        this.first = bundle;
    }

    public TaskRunnable(measurement.MeasurementConnection connection, android.content.ComponentName componentName) {
        kind = 9;
        this.second = connection;
        this.first = componentName;
    }

    public TaskRunnable(measurement.ServiceConnectionManager manager, measurement.ScreenInfo screen) {
        kind = 8;
        this.second = manager;
        this.first = screen;
    }

    public TaskRunnable(measurement.MeasurementEngine engine, Runnable runnable) {
        kind = 10;
        this.first = engine;
        this.second = runnable;
    }

    public TaskRunnable(com.google.android.gms.measurement.internal.AppMeasurementDynamiteService appMeasurementDynamiteService, androidx.appcompat.widget.b0_2 receiver) {
        kind = 11;
        this.second = appMeasurementDynamiteService;
        this.first = receiver;
    }

    public TaskRunnable(tasks.FailureCallbackHolder holder, tasks.TaskHandle task) {
        kind = 13;
        this.second = holder;
        this.first = task;
    }

    public TaskRunnable(tasks.ContinuationRunner runner, tasks.TaskHandle task) {
        kind = 12;
        this.second = runner;
        this.first = task;
    }

    /**
     * The third argument keeps this overload apart from the kind-12 constructor, which takes the
     * same runner and task.
     */
    public TaskRunnable(tasks.ContinuationRunner runner, tasks.TaskHandle task, android.support.v4.media.a_2 marker) {
        kind = 14;
        this.second = runner;
        this.first = task;
    }

    public TaskRunnable(support.PackStateListener listener, AssetPackState assetPackState) {
        kind = 15;
        this.first = listener;
        this.second = assetPackState;
    }

    public TaskRunnable(support.PackUpdateSink sink, support.PackStateEvent event) {
        kind = 16;
        this.first = sink;
        this.second = event;
    }

    /**
     * Kind 17: first must be a set of split id strings, since run() iterates it as strings.
     */
    public TaskRunnable(splitcompat.SplitCleanup cleanup, Set set) {
        kind = 17;
        this.second = cleanup;
        this.first = set;
    }

    public TaskRunnable(playtasks.FailureListenerHolder holder, playtasks.PlayTask task) {
        kind = 18;
        this.second = holder;
        this.first = task;
    }
}
