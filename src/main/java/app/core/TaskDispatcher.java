/*
 * Implements many callback interfaces in one class, and the constructor used fixes kind and the
 * payload that every method acts on. Each method switches on kind and casts payload, so a method
 * called for a kind it has no branch for lands in the default branch and may throw
 * ClassCastException. The kinds split into listener delivery through accept, success and failure
 * handling for async results, lifecycle dispatch for sessions and registries, guarded load
 * start-up through a LoadCoordinator, and a key-collection description in toString.
 */
package app.core;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import java.security.interfaces.ECPublicKey;
import java.util.Map;
import java.util.regex.Matcher;

import org.json.JSONObject;

import client.ClientListener;
import connection.ConnectedCallback;
import connection.ConnectionFailedCallback;
import diagnostics.ErrorReporter;
import render.ViewHook;

/** Shared callback whose {@link #kind} picks the behavior and whose {@link #payload} holds the target. */
public final class TaskDispatcher
        implements ViewHook,
        OpenListener,
        CloseListener,
        ConnectedCallback,
        ConnectionFailedCallback,
        ResponseFactory,
        CompletionCallback,
        EventHandler,
        LifecycleHandler,
        StatusHandler,
        BuilderMutator,
        ClientListener,
        ValueConsumer,
        AsyncTransform,
        FutureSupplier,
        Describable {
    /**
     * The object each callback acts on. Its runtime type must match kind, because the methods cast
     * it without checking.
     */
    public final Object payload;
    /**
     * Set only by the constructors. It takes the values 0, 2–5, 7–16 and 18–29, and is never 1, 6
     * or 17.
     */
    public final int kind;

    public TaskDispatcher(InstanceConfig config) {
        this.kind = 0;
        this.payload = config;
    }

    public TaskDispatcher(byte[] bytes) {
        this.kind = 7;
        this.payload = bytes;
    }

    public TaskDispatcher(Map map) {
        this.kind = 2;
        this.payload = map;
    }

    public TaskDispatcher(OverlayHost host) {
        this.kind = 3;
        this.payload = host;
    }

    public TaskDispatcher(BridgeHandle handle) {
        this.kind = 5;
        this.payload = handle;
    }

    public TaskDispatcher(SettableAsyncResult result) {
        this.kind = 4;
        this.payload = result;
    }

    public TaskDispatcher(ValueTask task) {
        this.kind = 13;
        this.payload = task;
    }

    public TaskDispatcher(AdConfig config) {
        this.kind = 12;
        this.payload = config;
    }

    public TaskDispatcher(LoadResponse response) {
        this.kind = 11;
        this.payload = response;
    }

    public TaskDispatcher(Context context) {
        this.kind = 10;
        this.payload = context;
    }

    public TaskDispatcher(AdMetadata metadata) {
        this.kind = 9;
        this.payload = metadata;
    }

    public TaskDispatcher(LoaderState state) {
        this.kind = 8;
        this.payload = state;
    }

    public TaskDispatcher(ResponseStatsRecorder recorder) {
        this.kind = 15;
        this.payload = recorder;
    }

    public TaskDispatcher(ListenerRegistry registry) {
        this.kind = 19;
        this.payload = registry;
    }

    public TaskDispatcher(Pair pair) {
        this.kind = 20;
        this.payload = pair;
    }

    public TaskDispatcher(AdProperties properties) {
        this.kind = 21;
        this.payload = properties;
    }

    public TaskDispatcher(JSONObject jSONObject) {
        this.kind = 25;
        this.payload = jSONObject;
    }

    public TaskDispatcher(ECPublicKey eCPublicKey) {
        this.kind = 29;
        this.payload = eCPublicKey;
    }

    public TaskDispatcher(PendingCall call) {
        this.kind = 26;
        this.payload = call;
    }

    public TaskDispatcher(Session session) {
        this.kind = 14;
        this.payload = session;
    }

    public TaskDispatcher(DelayedBannerAd ad) {
        this.kind = 18;
        this.payload = ad;
    }

    public TaskDispatcher(LoadEvent event) {
        this.kind = 22;
        this.payload = event;
    }

    public TaskDispatcher(DisplayGroup group) {
        this.kind = 23;
        this.payload = group;
    }

    public TaskDispatcher(PresenterHolder holder) {
        this.kind = 24;
        this.payload = holder;
    }

    public TaskDispatcher(LoadContext context) {
        this.kind = 16;
        this.payload = context;
    }

    /**
     * Kind 28 keeps only the context, and the extra argument is not stored.
     */
    public TaskDispatcher(LoadContext context, android.support.v4.media.a_2 extra) {
        this.kind = 28;
        this.payload = context;
    }

    public TaskDispatcher(KeyCollection keys) {
        this.kind = 27;
        this.payload = keys;
    }

    /**
     * Kind 13 completes the task with the result it already holds. Kind 14 tells the session's ad
     * listeners the ad was shown. Every other kind treats payload as a ListenerRegistry and
     * notifies its playback listeners.
     */
    @Override
    public void onStart() {
        switch (this.kind) {
            case 13: {
                ValueTask task = (ValueTask) this.payload;
                task.complete(task.result);
                return;
            }
            case 14:
                ((Session) this.payload).adListeners.dispatch(LifecycleListener::onShown);
                return;
            default:
                ((ListenerRegistry) this.payload).getEventListeners().dispatch(PlaybackListener::onStarted);
                return;
        }
    }

    /**
     * Hands payload to the listener passed as obj, and kind picks the listener's interface. Kind 4
     * instead stores obj as the value of the async result.
     */
    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 4: {
                ((SettableAsyncResult) this.payload).set((ResultValue) obj);
                return;
            }
            case 9: {
                AdMetadata metadata = (AdMetadata) this.payload;
                MetadataListener metadataListener = (MetadataListener) obj;
                metadataListener.onMetadata(metadata);
                return;
            }
            case 10: {
                Context context = (Context) this.payload;
                ContextListener contextListener = (ContextListener) obj;
                contextListener.onContext(context);
                return;
            }
            case 11: {
                LoadResponse response = (LoadResponse) this.payload;
                ResponseListener responseListener = (ResponseListener) obj;
                responseListener.onResponse(response);
                return;
            }
            case 12: {
                AdConfig config = (AdConfig) this.payload;
                ConfigListener configListener = (ConfigListener) obj;
                configListener.onConfig(config);
                return;
            }
            // Both elements of the pair must be Strings, or the cast throws here.
            case 20: {
                Pair pair = (Pair) this.payload;
                String first = (String) pair.first;
                String second = (String) pair.second;
                KeyValueListener keyValueListener = (KeyValueListener) obj;
                keyValueListener.onKeyValue(first, second);
                return;
            }
            case 21: {
                AdProperties properties = (AdProperties) this.payload;
                PropertyListener propertyListener = (PropertyListener) obj;
                propertyListener.onProperties(properties);
                return;
            }
            // Reached by kind 26 and by every kind not listed above, and any payload other than a
            // PendingCall fails the cast.
            default: {
                PendingCall call = (PendingCall) this.payload;
                CallListener callListener = (CallListener) obj;
                Object target = call.target;
                String name = call.name;
                callListener.onCall((com.google.android.gms.internal.ads.o_2) target, name);
                return;
            }
        }
    }

    /**
     * Kind 14 fires the session's trigger listeners. Otherwise the load task is cancelled first
     * and then the render task.
     */
    @Override
    public void onCancelled() {
        if (this.kind == 14) {
            ((Session) this.payload).eventListeners.dispatch(TriggerListener::onTriggered);
        } else {
            ((ListenerRegistry) this.payload).getLoadTask().cancel();
            ((ListenerRegistry) this.payload).getRenderTask().cancel();
        }
    }

    @Override
    public void onFailure(Throwable th) {
        switch (this.kind) {
            // Kind 8 marks the target as not loaded, the mirror of onSuccess, which sets it to
            // true.
            case 8:
                ((LoaderState) this.payload).target.setLoaded(false);
                return;
            case 15:
                // Only while the stats flag is on, the failure message is matched against
                // ERROR_PATTERN and its first group is stored as the int stat. For example, a
                // matching message whose group 1 is "3" sets intValue to 3. A null message or a
                // non-match leaves the stats untouched.
                if (AdClientRegistry.INSTANCE.flags.get(Flags.TRACK_RESPONSE_STATS).booleanValue()) {
                    String messageFromException = th.getMessage();
                    if (messageFromException != null) {
                        Matcher m = ResponseStatsRecorder.ERROR_PATTERN.matcher(messageFromException);
                        if (m.matches()) {
                            String count = m.group(1);

                            RequestStats stats = ((ResponseStatsRecorder) this.payload).stats;
                            int parsed = Integer.parseInt(count);

                            // Written under intLock, the same lock onSuccess uses for this field.
                            synchronized (stats.intLock) {
                                stats.intValue = parsed;
                            }
                        }
                    }
                }
                return;
            // The default path is for kind 18. An AdErrorInfo is obtained from the throwable and
            // the request id, the listeners are told through an ErrorNotifier, and the error code
            // and throwable are then reported.
            default:
                AdErrorInfo error = com.google.android.gms.internal.ads.m0_2.i(th,
                        ((DelayedBannerAd) this.payload).config.getRequest().requestId);
                ((ListenerSet) ((DelayedBannerAd) this.payload).listeners).dispatch(new ErrorNotifier(error, 0));
                ErrorReporter.report(error.code, th, "DelayedBannerAd.onFailure");
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Kind 8 marks the target loaded. Kind 15 copies two settings from the response config
        // into the stats. Kind 18 starts the Tracker it receives. Any other kind installs and
        // shows a presenter.
        switch (this.kind) {
            case 8: {
                Void result = (Void) obj;
                ((LoaderState) this.payload).target.setLoaded(true);
                return;
            }
            case 15: {
                LoadResponse response = (LoadResponse) obj;
                Flag<Boolean> flag = Flags.TRACK_RESPONSE_STATS;
                if (AdClientRegistry.INSTANCE.flags.get(flag).booleanValue()) {
                    RequestStats stats = ((ResponseStatsRecorder) this.payload).stats;
                    // The int and long stats use separate locks, so a reader can see one updated
                    // before the other.
                    int intValue = ((ResponseConfig) response.info.config).intSetting;
                    synchronized (stats.intLock) {
                        stats.intValue = intValue;
                    }
                    RequestStats longStats = ((ResponseStatsRecorder) this.payload).stats;
                    long longValue = ((ResponseConfig) response.info.config).longSetting;
                    synchronized (longStats.longLock) {
                        longStats.longValue = longValue;
                    }
                }
                return;
            }
            case 18:
                ((Tracker) obj).start();
                return;
            default: {
                AdPresenter presenter = (AdPresenter) obj;
                // Holding the holder's lock makes assigning and showing atomic with respect to
                // release, which clears presenter under the same lock.
                synchronized (((PresenterHolder) this.payload)) {
                    PresenterHolder holder = (PresenterHolder) this.payload;
                    holder.presenter = presenter;
                    holder.presenter.show();
                    return;
                }
            }
        }
    }

    @Override
    public void release() {
        // Kind 3 closes the overlay. Kind 14 tells the ad listeners the ad was dismissed. Any
        // other kind clears the presenter while holding the holder's lock.
        switch (this.kind) {
            case 3:
                ((OverlayHost) this.payload).overlay.close();
                return;
            case 14:
                ((Session) this.payload).adListeners.dispatch(LifecycleListener::onDismissed);
                return;
            default:
                synchronized (((PresenterHolder) this.payload)) {
                    ((PresenterHolder) this.payload).presenter = null;
                    return;
                }
        }
    }

    @Override
    public void onViewAttached(View view) {
    }

    /**
     * Needs a JSONObject payload (kind 25) and does not check kind. Media type 0 maps to 2 and 1
     * maps to 1. Anything else, including a missing key read as -1, maps to 3. For example,
     * {"media_type":0} returns 2.
     */
    public int getMediaType() {
        JSONObject json = (JSONObject) this.payload;

        int mediaType = json.optInt("media_type", -1);
        switch (mediaType) {
            case 0:
                return 2;

            case 1:
                return 1;

            default:
                return 3;
        }
    }

    @Override
    public void applyTo(SettingsBuilder builder) {
        SettingsEntry entry = (SettingsEntry) this.payload;

        // A builder that has already built shares its instance with the built message, so it
        // copies before changing anything, which leaves the earlier result as it was. Clearing the
        // flag stops later writes from copying again.
        if (builder.isBuilt) {
            builder.copyOnWrite();
            builder.isBuilt = false;
        }
        SettingsMessage.setEntry(builder.instance, entry);
    }

    @Override
    public ResponseSource toResponse() {
        // Expects the byte-array payload set by the kind-7 constructor.
        byte[] bytes = (byte[]) this.payload;
        return new ByteResponseSource(bytes);
    }

    @Override
    public AsyncResult createEmpty() {
        // Ignores kind and payload and returns whatever m0_2.d gives for null.
        return com.google.android.gms.internal.ads.m0_2.d(null);
    }

    /**
     * Starts the coordinator's load at most once, and only while its state is 1 or 3. Any other
     * state gives a result holding AdLoadException(2). If the load has already started, the shared
     * pending result is returned. Otherwise the state moves to 3, the ad unit id is recorded, the
     * listener is notified, and a TaskRunner is queued on the UI executor for when the pending
     * result completes.
     */
    @Override
    public AsyncResult requestLoad(AdRequestInfo request) {
        LoadCoordinator coordinator = (LoadCoordinator) ((LoadContext) this.payload).coordinator;

        String adUnitId = request.adUnitId;
        // The check and the start run together under coordinator.lock, so two concurrent requests
        // can't both start the load, and the second one gets the same result.
        synchronized (coordinator.lock) {
            int state = coordinator.state;
            AsyncResult result;
            if (state != 1 && state != 3) {
                AdLoadException error = new AdLoadException(2);
                result = new com.google.android.gms.internal.ads.n0_2<>(error);
            } else if (coordinator.started) {
                result = coordinator.result;
            } else {
                coordinator.state = 3;
                coordinator.started = true;
                coordinator.adUnitId = adUnitId;
                coordinator.listener.onRequested();
                SettableAsyncResult pending = coordinator.result;
                TaskRunner taskRunner = new TaskRunner(coordinator, 1);
                ListeningExecutor executor = ThreadPools.UI_EXECUTOR;
                pending.delegate.addListener(taskRunner, executor);
                result = coordinator.result;
            }
            return result;
        }
    }

    @Override
    public String toString() {
        String str;
        // Only kind 27 replaces Object's default text.
        if (this.kind != 27) {
            str = super.toString();
            return str;
        }

        KeyCollection keys = (KeyCollection) this.payload;
        int initState = CryptoInitializer.initState;

        MessageBuilder listBuilder = ItemListMessage.newBuilder();
        int count = keys.getCount();

        // Same guard as in applyTo. It is repeated before every setter below, because each builder
        // may have built earlier.
        if (listBuilder.isBuilt) {
            listBuilder.copyOnWrite();
            listBuilder.isBuilt = false;
        }
        ItemListMessage.setCount((ItemListMessage) listBuilder.instance, count);

        // Each entry copies its type name, status, prefix type and id into a new ItemMessage, so
        // items share no builder state.
        for (KeyEntry entry : keys.getEntries()) {
            MessageBuilder builder = ItemMessage.newBuilder();

            String typeName = entry.getData().getTypeName();
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            ItemMessage.setTypeName((ItemMessage) builder.instance, typeName);

            com.google.android.gms.internal.ads.u0_2 status = entry.getStatus();
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            ItemMessage.setStatus((ItemMessage) builder.instance, status);

            com.google.android.gms.internal.ads.v0_2 prefixType = entry.getPrefixType();
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            ItemMessage.setPrefixType((ItemMessage) builder.instance, prefixType);

            int id = entry.getId();
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            ItemMessage.setId((ItemMessage) builder.instance, id);

            ItemMessage item = (ItemMessage) builder.build();
            if (listBuilder.isBuilt) {
                listBuilder.copyOnWrite();
                listBuilder.isBuilt = false;
            }
            ItemListMessage.addItem((ItemListMessage) listBuilder.instance, item);
        }

        // Built once after all entries are added, so an empty collection yields a message that
        // holds only the count.
        str = ((ItemListMessage) listBuilder.build()).toString();
        return str;
    }
}
