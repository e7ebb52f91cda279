/*
 * One AsyncFunction whose behaviour is chosen by the type code its constructor fixes, with the
 * step's collaborator in output and up to three captured arguments in input1 to input3. apply
 * switches on type. Codes 3, 5 and 7 hand the captured response, request info and signal info to
 * an AdRenderer. Code 2 builds a request and passes it on with the next function, 4 prepares a
 * Custom Tabs view intent for an overlay, and 6 runs a fetch and records timing. Type 8 reconciles
 * a signal result with a shared SignalSet, while codes 0 and 1 go through invoke.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.async.InvokeTask;
import app.billing.TimingListener;
import app.logging.AdLogger;
import app.overlay.LaunchIntentInfo;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.m0_2;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class PendingStep<I, O> implements AsyncFunction {
  /**
   * Fixed by the constructor: 0 and 1 reach invoke, 2 to 7 are handled by their own cases in
   * apply, and 8 uses the default case. What output and the inputs hold depends on this value.
   */
  public final int type;
  public final Object output;
  public final Object input1;
  public final Object input2;
  public final Object input3;

  /**
   * Type 0: input2 is the SignalSource that invoke asks for a new SignalFuture, and input3 is the
   * caller's string.
   */
  public PendingStep(final SignalSource signalSource,
          final String str,
          final ConfigSource config,
          final ListenerSource listenerSource) {
    this.type = 0;
    this.input2 = signalSource;
    this.input3 = str;
    this.input1 = config;
    this.output = listenerSource;
  }

  /**
   * Type 0 returns its SettableFuture before the signal completes; every other type, in practice
   * type 1, hands the future in input2, an InvokeTask and the UI executor to m0_2.x.
   */
  public ListenableFuture invoke(final Object obj) {
    switch (this.type) {
      case 0: {
        final SettableFuture<Object> settableFuture = new SettableFuture<>();
        SignalFuture signalFuture = ((SignalSource) this.input2).obtain(null);
        // InvokeCallback and TaggedDispatcher both receive the settable future, so it can be
        // settled from either path.
        signalFuture.onComplete(new InvokeCallback(this, signalFuture, obj, settableFuture), new TaggedDispatcher(settableFuture, signalFuture));
        return settableFuture;
      }
      default:
        return m0_2.x((ListenableFuture) this.input2, new InvokeTask(this, obj), ThreadPools.UI_EXECUTOR);
    }
  }

  @Override
  public final ListenableFuture apply(Object obj) throws AsyncStepException {
    switch (this.type) {
      case 0:
        return invoke(obj);
      case 1:
        return invoke(obj);
      case 2: {
        TaskExecutor taskExecutor = (TaskExecutor) this.output;
        RequestBuilder requestBuilder = (RequestBuilder) this.input1;
        AdRequestParcel requestParcel = (AdRequestParcel) this.input2;
        AsyncFunction next = (AsyncFunction) this.input3;
        RequestInput requestInput = (RequestInput) obj;
        // requireNonNull stops the step before requestBuilder.build runs if the executor holder is
        // missing.
        Objects.requireNonNull(taskExecutor);
        return m0_2.x(requestBuilder.build(requestParcel), next, (ListeningExecutor) taskExecutor.executor);
      }
      case 3: {
        return ((AdRenderer) this.output).render((AdResponse) this.input1, (AdRequestInfo) this.input2, (SignalInfo) this.input3, obj);
      }
      case 4: {
        CustomTabsRenderer renderer = (CustomTabsRenderer) this.output;
        Uri uri = (Uri) this.input1;
        AdRequestInfo requestInfo = (AdRequestInfo) this.input2;
        AdResponse response = (AdResponse) this.input3;
        Objects.requireNonNull(renderer);
        try {
          Intent intent = new Intent("android.intent.action.VIEW");
          Bundle bundle = new Bundle();
          // The Custom Tabs protocol requires the session extra to be present, even with a null
          // binder, for the VIEW intent to be treated as a custom tab.
          bundle.putBinder("android.support.customtabs.extra.SESSION", null);
          intent.putExtras(bundle);
          intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
          intent.setData(uri);
          LaunchIntentInfo intentInfo = new LaunchIntentInfo(intent, null);
          SettableFuture<Object> settableFuture = new SettableFuture<>();
          // The ResultCallback wraps the same settable future that is set just after with the
          // overlay parcel, built from the launch intent and the component's overlay listener.
          RendererComponent component = renderer.loader.load(
                  new AdLoadParams(requestInfo, response, null),
                  new RequestSpec(new ResultCallback(settableFuture, 1), null));
          settableFuture.set(new AdOverlayInfoParcel(intentInfo, null, component.getOverlayListener(), null, new VersionInfo(0, 0, false, false, false), null));
          // The tracking call runs only after the overlay parcel is set. Any failure before it is
          // logged and rethrown unchanged.
          renderer.eventTracker.track(2, 3);
          return m0_2.d(component.getAd());
        } catch (Throwable e1) {
          AdLogger.logError("Error in CustomTabsAdRenderer", e1);
          throw e1;
        }
      }
      case 5: {
        return ((AdRenderer) this.output).render((AdResponse) this.input1, (AdRequestInfo) this.input2, (SignalInfo) this.input3, obj);
      }
      case 6: {
        AdLoadCoordinator coordinator = (AdLoadCoordinator) this.output;
        AdRequestInfo input = (AdRequestInfo) this.input1;
        AdResponse response = (AdResponse) this.input2;
        FetchPolicy fetchPolicy = (FetchPolicy) this.input3;
        Throwable th = (Throwable) obj;
        TimingSource timingSource = coordinator.timer;
        ConfigHolder consentConfig = (ConfigHolder) input.details.config;
        // response.timeout is passed in milliseconds with the coordinator's executor, and the
        // start time is taken after this future is created.
        ListenableFuture w = m0_2.w(fetchPolicy.fetch(input, response), response.timeout, TimeUnit.MILLISECONDS, coordinator.executor);
        long startTime = timingSource.clock.now();
        String url = response.url;
        // A timing listener is attached on the UI executor only when the response has a URL;
        // without one the same future is returned with no timing.
        if (url != null) {
          TimingRecord record = new TimingRecord(timingSource, startTime, url, response, consentConfig);
          w.addListener(new TimingListener(w, record), ThreadPools.UI_EXECUTOR);
        }
        return w;
      }
      case 7: {
        return ((AdRenderer) this.output).render((AdResponse) this.input1, (AdRequestInfo) this.input2, (SignalInfo) this.input3, obj);
      }
      default: {
        SignalHandler requestManager = (SignalHandler) this.output;
        RequestSpec requestSpec = (RequestSpec) this.input1;
        StepState stepState = (StepState) this.input2;
        RequestComponentBuilder componentBuilder = (RequestComponentBuilder) this.input3;
        SignalFetchResult signalResult = (SignalFetchResult) obj;
        Objects.requireNonNull(requestManager);
        // A null signal result skips all signal handling and goes straight to the queue with the
        // original request spec.
        if (signalResult != null) {
          SignalData signals = signalResult.signals;
          Executor executor = stepState.executor;
          // The copy keeps every field of the old state except the signals, which come from this
          // result.
          StepState updatedState = new StepState<>(stepState.source, stepState.key, stepState.params, stepState.listener, executor, stepState.extras, signals);
          // For a retry, the pending request is cleared and the updated state registered before
          // control passes to retryWith with the retry request.
          if (signalResult.retryRequest != null) {
            requestManager.pendingRequest = null;
            ((SignalSet) requestManager.signalSet).listeners.add(updatedState);
            return requestManager.retryWith(signalResult.retryRequest, requestSpec, componentBuilder);
          }
          SignalSet signalSet = (SignalSet) requestManager.signalSet;
          ListenableFuture cachedFuture = null;
          // Check and state change happen under the SignalSet lock. A task that is still running
          // and not already in state 2 is reused only when its stored signals equal the new ones,
          // which sets state 2; otherwise the state becomes 3. A finished or absent task leaves
          // the state unchanged.
          synchronized (signalSet) {
            Future pendingTask = signalSet.pendingTask;
            if (pendingTask != null && !pendingTask.isDone() && signalSet.state != 2) {
              if (signalSet.store.get() != null && signals != null && signalSet.store.get().equals(signals)) {
                signalSet.state = 2;
                cachedFuture = m0_2.x(signalSet.resultFuture, new CachedSignalFunction(signalSet), executor);
              } else {
                signalSet.state = 3;
              }
            }
          }
          if (cachedFuture != null) {
            // On reuse, pendingRequest is filled from the component built for the original
            // payload, and SignalCallback follows the cached future on the handler's executor.
            requestManager.pendingRequest = (RequestResult) componentBuilder.buildComponent((ComponentRequest) requestSpec.payload).get();
            return m0_2.x(cachedFuture, new SignalCallback(requestManager, componentBuilder), (Executor) requestManager.executor);
          }
          ((SignalSet) requestManager.signalSet).listeners.add(updatedState);
          // Without reuse, the updated state is registered and the spec is rebuilt with the
          // result's params while keeping the original payload.
          requestSpec = new RequestSpec((ComponentRequest) requestSpec.payload, signalResult.params);
        }
        ListenableFuture future = ((RequestQueue) requestManager.component).enqueueRequest(requestSpec, componentBuilder);
        // pendingRequest is refreshed from the component after enqueueRequest.
        requestManager.pendingRequest = ((ComponentRequestQueue) requestManager.component).getRequestComponent();
        return future;
      }
    }
  }

  public PendingStep(final AdRenderer adRenderer, final AdResponse adResponse, final AdRequestInfo adRequestInfo, final SignalInfo signalInfo) {
    this.type = 3;
    this.output = adRenderer;
    this.input1 = adResponse;
    this.input2 = adRequestInfo;
    this.input3 = signalInfo;
  }

  /**
   * The last parameter is not stored and only tells this constructor apart from the type 3 one;
   * types 3, 5 and 7 all render the same way in apply.
   */
  public PendingStep(final AdRenderer adRenderer, final AdResponse adResponse, final AdRequestInfo adRequestInfo, final SignalInfo signalInfo, final android.support.v4.media.a_2 overloadTag) {
    this.type = 5;
    this.output = adRenderer;
    this.input1 = adResponse;
    this.input2 = adRequestInfo;
    this.input3 = signalInfo;
  }

  public PendingStep(final AdRenderer adRenderer, final AdResponse adResponse, final AdRequestInfo adRequestInfo, final SignalInfo signalInfo, final android.support.v4.media.b_2 overloadTag) {
    this.type = 7;
    this.output = adRenderer;
    this.input1 = adResponse;
    this.input2 = adRequestInfo;
    this.input3 = signalInfo;
  }

  public PendingStep(final CustomTabsRenderer customTabsRenderer, final Uri uri, final AdRequestInfo adRequestInfo, final AdResponse adResponse) {
    this.type = 4;
    this.output = customTabsRenderer;
    this.input1 = uri;
    this.input2 = adRequestInfo;
    this.input3 = adResponse;
  }

  public PendingStep(final AdLoadCoordinator adLoadCoordinator, final AdRequestInfo adRequestInfo, final AdResponse adResponse, final FetchPolicy fetchPolicy) {
    this.type = 6;
    this.output = adLoadCoordinator;
    this.input1 = adRequestInfo;
    this.input2 = adResponse;
    this.input3 = fetchPolicy;
  }

  public PendingStep(final SignalHandler signalHandler, final RequestSpec requestSpec, final StepState stepState, final RequestComponentBuilder requestComponentBuilder) {
    this.type = 8;
    this.output = signalHandler;
    this.input1 = requestSpec;
    this.input2 = stepState;
    this.input3 = requestComponentBuilder;
  }

  public PendingStep(final TaskExecutor taskExecutor, final RequestBuilder requestBuilder, final AdRequestParcel adRequestParcel, final AsyncFunction asyncFunction) {
    this.type = 2;
    this.output = taskExecutor;
    this.input1 = requestBuilder;
    this.input2 = adRequestParcel;
    this.input3 = asyncFunction;
  }

  /**
   * Type 1 stores a ready future in input2 where type 0 stores a SignalSource, and fixes the
   * handler name in input3 instead of taking it from the caller.
   */
  public PendingStep(final ListenableFuture signalFuture, final ConfigSource config, final ListenerSource listenerSource) {
    this.type = 1;
    this.input2 = signalFuture;
    this.input3 = "google.afma.activeView.handleUpdate";
    this.input1 = config;
    this.output = listenerSource;
  }
}
