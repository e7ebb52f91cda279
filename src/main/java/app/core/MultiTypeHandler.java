/*
 * adapts one wrapped object to many callback interfaces. Each constructor stores the object in
 * target with its own type code, and each callback casts target back to the class it needs.
 * Callbacks shared by several kinds (dispatch, dispatchValue, onFailure, cleanup, onAdEvent)
 * switch on type, and a kind without its own case falls to a default branch that expects one
 * particular target class. Single-purpose callbacks such as logEvent or createRequest cast without
 * looking at type. dispatchValue installs and activates a handle, view or loaded ad under the
 * owner's lock, and cleanup clears that field under the same lock
 */
package app.core;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import client.ConnectionListener;
import logging.Logger;
import overlay.OverlayListener;
import remote.RemoteWrapper;
import runtime.Services;
import support.SystemHelper;

public final class MultiTypeHandler implements ConnectionListener, EventConsumer, EventSink, OverlayListener, CompletionCallback, EngineCallback, VersionSource, RequestFactory, AdapterSource, Initializer, CleanupHook, TimingLogger, EventLogSink, VisibilityListener, ViewStateProcessor, RecordUpdater {

    // selects which kind of target this instance wraps
    public final int type;
    /**
     * the wrapped object. Callbacks cast it to the class their branch expects, so a target of
     * another class fails with ClassCastException
     */
    public final Object target;

    @Override
    public JSONObject getJsonInfo() {
        return null;
    }

    @Override
    public JSONObject getViewInfo(View view) {
        throw null;
    }

    @Override
    public void reportVisibleViews(View view , JSONObject json, ChildViewVisitor visitor, boolean truefalse){
        // root views to visit, kept in ascending z order
        List<View> availabwindowViews = new ArrayList<>();
        SessionRegistry registryInstance = SessionRegistry.instance;
        // with no registry instance the list stays empty and nothing is visited
        if (registryInstance != null) {
            Collection<MeasurementSession> sessionCollection = registryInstance.sessions();
            // used as a set keyed by reference, so a root shared by several sessions' ad views is
            // added once. It is sized from the session count
            IdentityHashMap<View, View> view_IdentityHashMap = new IdentityHashMap<>(3 + (2 * sessionCollection.size()));
            // the label lets the transparency check abandon the current session and move on to the
            // next one
            l1:
            for (MeasurementSession map_Instance: sessionCollection) {
                View sessionView = map_Instance.getAdView();
                // only ad views attached to a window and currently shown are considered
                if (sessionView != null && sessionView.isAttachedToWindow() && sessionView.isShown()) {
                    View sessionViewParent = sessionView;
                    // climbs from the ad view itself through its parents. Reaching null means no
                    // view on the chain had alpha 0
                    while (true) {
                        if (sessionViewParent != null) {
                            // views under a fully transparent ancestor are skipped
                            if (sessionViewParent.getAlpha() != 0.0f) {
                                Object castP = sessionViewParent.getParent();
                                // a parent that is not a View ends the climb as null
                                castP = castP instanceof View ? (View) castP : null;
                                sessionViewParent = (View) castP;
                            } else {
                                continue l1;
                            }
                        } else {
                            // the whole chain was visible, so this view's root is a candidate
                            View sessionRootView = sessionView.getRootView();
                            if (sessionRootView != null && !view_IdentityHashMap.containsKey(sessionRootView)) {
                                view_IdentityHashMap.put(sessionRootView, sessionRootView);
                                // root views are kept ordered by their z value
                                float z = sessionRootView.getZ();
                                // scans back from the end past every root with a greater z, so
                                // equal z values keep arrival order. With z values [0, 2] and a
                                // new root at 1: index 2 moves to 1 because 2 > 1, then stops
                                // since 0 > 1 is false, giving [0, 1, 2]
                                int index = availabwindowViews.size();
                                while (true) {
                                    if (index <= 0) {
                                        break;
                                    }
                                    int i = index - 1;
                                    if (!(((View) availabwindowViews.get(i)).getZ() > z)) {
                                        break;
                                    }
                                    index = i;
                                }
                                availabwindowViews.add(index, sessionRootView);
                            }
                            // leaves the parent climb once the root has been handled
                            break;
                        }
                    }
                }
            }
        }
        Iterator<View> iterator = availabwindowViews.iterator();
        while(iterator.hasNext()) {
            View view_initview = iterator.next();
            // target is cast to ViewStateProcessor, as set by the type 26 constructor. Each root
            // is handed with the caller's json to the visitor, which must be a ViewTreeWalker
            ViewStateProcessor processor = (ViewStateProcessor) target;
            ((ViewTreeWalker) visitor).visit(view_initview,processor,json);
        }
    }

    /**
     * flushes the queue's pending contents while holding the queue's monitor, so other code
     * synchronized on the same queue cannot run during the flush
     */
    private void flushPending() {
        PendingQueue queue = (PendingQueue) target;
        synchronized (queue) {
            queue.flush(queue.pending);
        }
    }

    /**
     * event delivery keyed by type. Only case 3 reads the event from obj. Cases 10 to 12 treat obj
     * as the listener for an event stored in target
     */
    @Override
    public void dispatch(Object obj) {

        switch (type) {
            case 3: {
                // obj must be a ScriptSession. Its engine session completes the SettableResult
                // held by the SessionRequest target
                ScriptSession theEvent = (ScriptSession) obj;
                Logger.info("Getting a new session for JS Engine.");
                FutureHolder holder = (SessionRequest) target;
                EngineSession session = theEvent.getSession();
                SettableResult result = (SettableResult) holder.future;
                result.set(session);
                break;
            }
            case 10: {
                // target holds the event built at construction, and the same event goes to
                // whichever listener is passed in
                AdEvent adEvent = (AdEvent) (target);
                ((AdEventListener) obj).handleEvent(adEvent);
                break;
            }
            case 11: {
                AppEventInfo appEventInfo = (AppEventInfo) (target);
                ((AppEventListener) obj).onAppEvent(appEventInfo);
                break;
            }
            case 12: {
                ReportData reportData = (ReportData) (target);
                ((ReportListener) obj).onReport(reportData);
                break;
            }

            // type 23 (ErrorSource constructor) lands here. The target must also be an
            // ErrorDetails, whose code and detail form the ErrorInfo given to the listener
            default: {
                ErrorSource errorSource = (ErrorSource) (target);
                ((ErrorListener) obj).onError(new ErrorInfo(((ErrorDetails) errorSource).code, ((ErrorDetails) errorSource).detail));
                break;
            }
        }
    }

    /**
     * single-value callback keyed by type. obj is the delivered value
     */
    @Override
    public void dispatchValue(Object obj) {

        switch (type) {
            // drops the target result from the pending registry on success, just as onFailure does
            // on failure. The value is ignored
            case 6: {
                PendingRegistry.pending.remove((ListenableResult) target);
                break;
            }
            case 8: {
                ClickTracker tracker = (ClickTracker) target;
                UrlPinger pinger = tracker.pinger;
                UrlBuilder urlBuilder = tracker.urlBuilder;
                AdResponse response = tracker.response;
                AdConfig config = tracker.config;
                // obj is the token. The URL build matches onFailure, which passes a fixed failure
                // token instead
                String token=(String)obj;
                List<String> list = urlBuilder.buildUrls(response, config, false, "", token, config.trackingUrls);

                SystemHelper helper = Services.instance.systemHelper;
                // ping receives 2 when supportsFeature holds for the tracker's app context,
                // otherwise 1
                int i = true == SystemHelper.supportsFeature(((ClickTracker) target).appContext) ? 2 : 1;
                pinger.ping(list, i);
                break;
            }
            // the Boolean is not inspected, so the listener is told it is done whatever the value
            case 9: {
                Boolean boolInstance = (Boolean) obj;
                ResultNotifier notifier = (ResultNotifier) target;
                notifier.listener.notifyDone();
                break;
            }
            case 15: {
                AdResponse adResponse = (AdResponse) obj;
                ResponseDispatcher dispatcher = (ResponseDispatcher) target;
                dispatcher.listener.onResponse(new ResponseEvent(adResponse));
                break;
            }
            // swaps handles under the owner's lock. Any previous handle is deactivated before the
            // new one is stored and activated, so only the newest stays active. A null obj throws
            // NullPointerException at activate, after the old handle was already deactivated
            case 20: {
                ActiveHandle handle = (ActiveHandle) obj;
                HandleOwner handleOwner = (HandleOwner) target;
                synchronized (handleOwner) {
                    if (handleOwner.activeHandle != null) {
                        handleOwner.activeHandle.deactivate();
                    }
                    handleOwner.activeHandle = handle;
                    handleOwner.activeHandle.activate();
                }
                break;
            }
            // unlike case 20, any previous view is overwritten without being deactivated
            case 21: {
                ActiveView activeView = (ActiveView) obj;
                ViewOwner viewOwner = (ViewOwner) target;
                synchronized (viewOwner) {
                    viewOwner.activeView = activeView;
                    viewOwner.activeView.activate();
                }
                break;
            }
            // type 24 (AdOwner constructor) lands here. The loaded ad is stored and activated
            // under the owner's lock
            default: {
                LoadedAd loadedAd= (LoadedAd) obj;
                AdOwner adOwner = (AdOwner) target;
                synchronized (adOwner) {
                    adOwner.loadedAd = loadedAd;
                    adOwner.loadedAd.activate();
                }
            }
        }
    }

    /**
     * elapsed time is wall-clock milliseconds since startTime. With startTime 1000 and a current
     * time of 1250, 250 is logged. Target must be an EventLogger (type 28)
     */
    @Override
    public void logEvent(int tag, long startTime, String message) {

        ((EventLogger) target).logDetailed(tag, System.currentTimeMillis() - startTime, null, null, null, message);

    }

    /**
     * same elapsed-time calculation as logEvent, passed to the timing call with no detail fields
     */
    @Override
    public void logDuration(int tag, long startTime) {

        ((EventLogger) target).logTiming(tag, System.currentTimeMillis() - startTime);

    }

    /**
     * target must be an AdapterInitializer (type 19). The adapter is configured with the flag
     * first, then its delegate is initialized with the context wrapped in RemoteWrapper
     */
    @Override
    public void initialize(boolean truefalse, Context context) throws InitializationException {

        AdapterInitializer initializer = (AdapterInitializer) target;
        try {
            AdapterWrapper adapterWrapper = (AdapterWrapper) initializer.adapter;
            adapterWrapper.configure(truefalse);
            AdapterWrapper wrapper = (AdapterWrapper) initializer.adapter;
            Objects.requireNonNull(wrapper);
            try {
                // any Throwable from the delegate, errors included, is wrapped in AdapterException
                wrapper.delegate.initialize(new RemoteWrapper<>(context));
            } catch (Throwable throwable) {
                throw new AdapterException(throwable);
            }
        } catch (AdapterException adapterError) {
            // getCause unwraps one level, so the InitializationException carries the delegate's
            // own throwable rather than the AdapterException
            throw new InitializationException(adapterError.getCause());
        }
    }

    /**
     * target must be a RequestSource (type 16). The request service is fetched through the lazy
     * provider on every call, and the params payload is submitted to it
     */
    @Override
    public ListenableResult createRequest(RequestParams params) {

        RequestSource requestSource = (RequestSource) target;
        LazyProvider lazyProvider = (LazyProvider) requestSource.serviceProvider;
        RequestService requestService = (RequestService) lazyProvider.get();

        // the service's pending result is returned without waiting on it
        return requestService.submit(params.payload);

    }

    /**
     * rewrites the event context keyed by type. Type 14 stamps the response source's identifier
     * into the event's client info. Other types set the session metadata's source
     */
    @Override
    public void onAdEvent(EventContext eventContext) {
        switch(type) {
            case 14: {
                EventBuilder eventBuilder = eventContext.getEvent().toBuilder();
                MessageBuilder infoBuilder = (ClientInfoBuilder) eventContext.getEvent().getClientInfo().toBuilder();
                AdResponse adResponse = (AdResponse) target;
                String string = ((ResponseSource) adResponse.details.source).identifier;

                // a builder marked built gets ensureMutable and has its flag cleared before its
                // message is written. The same step precedes each write below
                if (infoBuilder.built) {
                    infoBuilder.ensureMutable();
                    infoBuilder.built = false;
                }

                // the identifier is set before buildMessage, so the client info placed into the
                // event includes it
                ClientInfo.setIdentifier((ClientInfo) infoBuilder.message, string);
                if (eventBuilder.built) {
                    eventBuilder.ensureMutable();
                    eventBuilder.built = false;
                }

                EventMessage.setClientInfo(eventBuilder.message, (ClientInfo) infoBuilder.buildMessage());
                eventContext.setEvent(eventBuilder);
                break;
            }
            // type 17 (SourceInfo constructor) lands here, and the target becomes the metadata's
            // source
            default: {
                MetadataBuilder metadataBuilder = eventContext.session.getMetadata().toBuilder();
                if (metadataBuilder.built) {
                    metadataBuilder.ensureMutable();
                    metadataBuilder.built = false;
                }
                SourceInfo sourceInfo = (SourceInfo) target;
                Metadata.setSource(metadataBuilder.message, sourceInfo);
                eventContext.setMetadata(metadataBuilder);
            }
        }
    }

    /**
     * target must be an AdapterWrapper (type 18). Any Throwable from the delegate, errors
     * included, is rethrown as AdapterException with the original as cause
     */
    @Override
    public VersionInfo getVersion() throws AdapterException {
        AdapterWrapper wrapper = (AdapterWrapper)target;
        Objects.requireNonNull(wrapper);
        try{
            return wrapper.delegate.getVersionInfo();
        }catch(Throwable throwable){
            throw new AdapterException(throwable);
        }
    }

    @Override
    public void cleanup() {
        switch (type) {
            // fails the target result with an EngineException, so anything waiting on it sees an
            // exception rather than a session
            case 4: {
                ((SettableResult) target).setException(new EngineException("Cannot get Javascript Engine", 0));
                break;
            }
            case 13: {
                VideoController videoHost = (VideoController) target;
                NativeAdState adState = videoHost.nativeState;
                // with no native state yet nothing happens. Otherwise the renderer is notified
                // under the state's lock
                if (adState != null) {
                    synchronized (adState) {
                        adState.renderer.notifyEvent("_videoMediaView");
                    }
                }
                break;
            }
            // cases 20, 21 and 24 clear the field that dispatchValue set, under the same lock,
            // without deactivating it
            case 20: {
                HandleOwner handleOwner = (HandleOwner) target;
                synchronized (handleOwner) {
                    handleOwner.activeHandle = null;
                }
                break;
            }
            case 21: {
                ViewOwner viewOwner = (ViewOwner) target;
                synchronized (viewOwner) {
                    viewOwner.activeView = null;
                }
                break;
            }
            case 24: {
                AdOwner adOwner = (AdOwner) target;
                synchronized (adOwner) {
                    adOwner.loadedAd = null;
                }
                break;
            }
            // other types, type 25 (PendingQueue constructor) among them, flush the queue. A
            // target of any other class fails the cast
            default:
                flushPending();

        }
    }

    /**
     * each constructor sets a distinct type code for its target class. These codes choose the
     * switch branches above
     */
    public MultiTypeHandler(ConfigHandle obj) {
        type = 0;
        target = obj;
    }

    public MultiTypeHandler(MediaHandle obj) {
        type = 5;
        target = obj;
    }

    public MultiTypeHandler(ErrorSource obj) {
        type = 23;
        target = obj;
    }

    public MultiTypeHandler(ReportData obj) {
        type = 12;
        target = obj;
    }

    public MultiTypeHandler(CommandHandler obj) {
        type = 2;
        target = obj;
    }

    public MultiTypeHandler(SettableResult obj) {
        type = 4;
        target = obj;
    }

    public MultiTypeHandler(PlaybackTracker obj) {
        type = 7;
        target = obj;
    }

    public MultiTypeHandler(ClickTracker obj) {
        type = 8;
        target = obj;
    }

    public MultiTypeHandler(SessionRequest obj) {
        type = 3;
        target = obj;
    }

    public MultiTypeHandler(AdEvent obj) {
        type = 10;
        target = obj;
    }

    public MultiTypeHandler(ResultNotifier obj) {
        type = 9;
        target = obj;
    }

    public MultiTypeHandler(VideoController videoController) {
        type = 13;
        target = videoController;
    }

    public MultiTypeHandler(ResponseDispatcher cls) {
        type = 15;
        target = cls;
    }

    public MultiTypeHandler(AdapterInitializer initializer) {
        type = 19;
        target = initializer;
    }

    public MultiTypeHandler(HandleOwner handleOwner) {
        type = 20;
        target = handleOwner;
    }

    public MultiTypeHandler(ViewOwner adapterInstance) {
        type = 21;
        target = adapterInstance;
    }

    public MultiTypeHandler(AdapterFactory adapterFactory) {
        type = 22;
        target = adapterFactory;
    }

    public MultiTypeHandler(AdOwner adOwner) {
        type = 24;
        target = adOwner;
    }

    public MultiTypeHandler(AdResponse adResponse) {
        type = 14;
        target = adResponse;
    }

    public MultiTypeHandler(AdapterWrapper wrapperInstance) {
        type = 18;
        target = wrapperInstance;
    }

    public MultiTypeHandler(PendingQueue queue) {
        type = 25;
        target = queue;
    }

    public MultiTypeHandler(ViewStateProcessor processor) {

        type = 26;
        target = processor;
    }

    public MultiTypeHandler(EventLogger logger) {
        type = 28;
        target = logger;
    }

    public MultiTypeHandler(RequestSource obj) {
        type = 16;
        target = obj;
    }

    public MultiTypeHandler(ListenableResult result) {
        type = 6;
        target = result;
    }

    public MultiTypeHandler(AppEventInfo obj) {
        type = 11;
        target = obj;
    }
    public MultiTypeHandler(QueueHandle queueHandle) {
        type = 27;
        target = queueHandle;
    }

    public MultiTypeHandler(SourceInfo sourceInfo) {
        type = 17;
        target = sourceInfo;
    }

    public MultiTypeHandler(SourceHandle obj) {
        type = 1;
        target = obj;
    }

    /**
     * target must be an AdapterFactory (type 22), and the spec is passed on to its create call
     */
    @Override
    public AdapterHandle createAdapter(AdapterSpec spec) {
        return ((AdapterFactory) target).create(spec);
    }


    /**
     * target must be a PlaybackTracker (type 7)
     */
    public void onVideoStateChanged(boolean active, long time)  {

        PlaybackListener listener = ((PlaybackTracker)target).listener;
        // with no listener set, the state change is dropped
        if (listener != null) {
            listener.onStateChanged(active, time);
        }
    }

    @Override
    public void onFailure(Throwable error) {

        switch(type){
            // same removal as on success, so the registry entry is dropped however the result ends
            case 6:{
                PendingRegistry.pending.remove((ListenableResult) target);
                break;
            }
            case 8:{
                ClickTracker tracker = (ClickTracker) target;
                UrlPinger pinger = tracker.pinger;
                UrlBuilder urlBuilder = tracker.urlBuilder;
                AdResponse response = tracker.response;
                AdConfig config = tracker.config;
                // identical URL build and ping to the success path, using the fixed
                // "failure_click_attok" token in place of a delivered one
                List<String> list = urlBuilder.buildUrls(response, config, false, "", "failure_click_attok", config.trackingUrls);

                SystemHelper helper = Services.instance.systemHelper;
                int i = true == SystemHelper.supportsFeature(((ClickTracker) target).appContext) ? 2 : 1;
                pinger.ping(list, i);
                break;
            }
            // failures are ignored for every other type
            default:{
                return;
            }
        }
    }

    /**
     * motion events are ignored for every type
     */
    @Override
    public void onMotionEvent(MotionEvent event) {}

}
