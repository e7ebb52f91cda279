/*
 * Packs many small callbacks into one class: each constructor fixes a tag and fills two untyped
 * slots, primary and secondary. Every interface method either switches on the tag or casts the
 * slots to the types one particular constructor stored. A method must therefore be called on an
 * instance built by its matching constructor; otherwise a switch falls into its default branch or
 * a cast throws ClassCastException. Other tags hold a pending result with a counter, a weak-keyed
 * registry of throwable lists, key-manager helpers, or a line-splitting wrapper.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

@Deprecated
public class TaggedDispatcher implements TaskCallback, mediation.FailureListener, SignalListener, ResultCallback, StreamFactory, StateListener, JsonProvider, TouchListener, DatabaseFunction, ResultConsumer, CacheDirSupplier {

    /**
     * Fixed per constructor; it is read only by dispatch, onFailure, runTask, onStateChanged and
     * the int constructor.
     */
    public final int tag;
    /**
     * An untyped slot; like secondary, its real type is whatever the constructor for this tag
     * stored.
     */
    public Object primary;
    public Object secondary;

    /**
     * Tag 7, used by onSignal: the context goes in primary and the registration key in secondary.
     */
    public TaggedDispatcher(Context context, String key) {
        this.tag = 7;
        this.primary = context;
        this.secondary = key;
    }

    public TaggedDispatcher(String name, Bundle extras) {
        this.tag = 2;
        this.primary = name;
        this.secondary = extras;
    }

    /**
     * The null byte array only picks the tag 26 constructor, which ignores it and sets no
     * trimming.
     */
    public static TaggedDispatcher onPattern(CharPattern pattern) {
        return new TaggedDispatcher(new TaskWrapper(pattern), (byte[]) null);
    }

    @Override
    public void onStateChanged(boolean state) {
        // Tag 15 sends a validatorHtmlLoaded message through the session bridge. Any other tag is
        // treated as the tag 21 pair and closes, then dismisses, the web view's overlay. The
        // boolean argument is not consulted.
        switch(this.tag) {
            case 15:
                ValidatorSession session = (ValidatorSession)this.primary;
                Map values = (Map)this.secondary;
                Objects.requireNonNull(session);
                HashMap message = new HashMap<>();
                message.put("messageType", "validatorHtmlLoaded");
                message.put("", (String)values.get(""));
                session.bridge.send("sendMessageToNativeJs", message);
                return;
            default:
                OverlayController controller = (OverlayController)this.primary;
                AdWebView webView = (AdWebView)this.secondary;
                webView.closeOverlay();
                ((OverlayView)webView.getOverlay()).dismiss();
        }
    }

    @Override
    public JSONObject toJsonObject() {
        return ((NativeAdView)this.primary).getRenderInfo();
    }

    @Override
    public File getCacheDirectory() {
        // Tag 10 leaves primary null, so the first call makes a volley File under the context's
        // cache directory, and later calls return that same object.
        if ((File)this.primary == null) {
            this.primary = new File(((Context)this.secondary).getCacheDir(), "volley");
        }

        return (File)this.primary;
    }

    @Override
    public void publish(ads.FailureInfo failure) {
        // Only RemoteException is caught and logged; other exceptions from the listener reach the
        // caller.
        try {
            ((MediationListener)this.primary).onFailedToShow(failure.toParcel());
        } catch (RemoteException e) {
            logging.AdLog.warn("", e);
        }
    }

    @Override
    public void notifyResult(Object value) {
        // Uses the tag 24 slots: the record's source and label and the stored error are handed to
        // the observer passed in.
        EventRecord record = (EventRecord)this.primary;
        Throwable error = (Throwable)this.secondary;
        ((EventObserver)value).onEventFailed((com.google.android.gms.internal.ads.o_2)record.source, record.label, error);
    }


    /**
     * Tag 23 reverses the usual layout: the producers go in primary and the executor in secondary,
     * as combineFutures reads them.
     */
    public TaggedDispatcher(Executor executor, Set producers) {
        this.tag = 23;
        this.secondary = executor;
        this.primary = producers;
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        ((NativeAdView)this.primary).onTouch(null, event);
    }

    public TaggedDispatcher(AdRenderer renderer, RenderCallback callback) {
        this.tag = 0;
        this.primary = renderer;
        this.secondary = callback;
    }

    @Override
    public void dispatch(Object value) {
        // Tag 8 hands the value to its handler, and 11 sends a ping with the value as its URL. Tag
        // 13 frees the gate before delivering the result, so the gate is freed even if the
        // callback throws. Tag 17 adds the named handler to the web view given as value. Any other
        // tag, such as 18, binds the stored response and meta to that web view.
        switch(this.tag) {
            case 8:
                ((ValueHandler)this.primary).handle(value);
                return;
            case 11:
                ReportContext context = (ReportContext)this.secondary;
                String url = (String)value;
                PingSender sender = context.sender;
                UrlBuilder builder = context.builder;
                RequestInfo request = context.request;
                ResponseInfo response = context.response;
                sender.send(builder.build(request, response, false, (String)this.primary, url, response.urls));
                return;
            case 13:
                SignalResult result = (SignalResult)value;
                SignalGate.release((SignalGate)this.secondary);
                ((ResultCallback)this.primary).dispatch(result);
                return;
            case 17:
                ((AdWebView)value).addHandler((String)this.primary, (MessageHandler)this.secondary);
                return;
            default:
                ((AdWebView)value).bindResponse((ResponseInfo)this.primary, (ResponseMeta)this.secondary);
        }

    }

    /**
     * Tag 13 puts the gate in secondary and the callback in primary; dispatch and onFailure both
     * release the gate before calling back.
     */
    public TaggedDispatcher(SignalGate gate, ResultCallback callback) {
        this.tag = 13;
        this.secondary = gate;
        this.primary = callback;
    }

    @Override
    public void onSignal(RemoteService service) {
        Context context = (Context)this.primary;
        String key = (String)this.secondary;
        // The context is wrapped in an ObjectHandle and registered under the key together with its
        // own package name.
        service.register(new wrapping.ObjectHandle<>(context), key, context.getPackageName());
    }

    public TaggedDispatcher(NativeAdView adView, ViewGroup container) {
        this.tag = 14;
        this.primary = adView;
        this.secondary = container;
    }

    /**
     * For tag 27 only, this parses the data into a key message through a new HelperAdapter. A
     * ProtoParseException becomes a GeneralSecurityException naming the key format class, which
     * rethrowUnchecked lets out without a throws clause.
     */
    public ProtoMessage getPrimitive(ByteData data) {
        try {
            try {
                return this.createManager().parseAndCreate(data);
            } catch (ProtoParseException e) {
                String name = ((KeyManagerBase)this.primary).keyFactory().keyFormatClass.getName();
                throw new GeneralSecurityException(name.length() != 0 ? "Failures parsing proto of type ".concat(name) : new String("Failures parsing proto of type "), e);
            }
        } catch (Throwable thrown) {
            // Every Throwable, checked or not, leaves unchanged; the throw keyword only satisfies
            // the return type, because rethrowUnchecked never returns.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Tag 10, for getCacheDirectory: the context goes in secondary, and primary stays null until
     * the first call fills it.
     */
    public TaggedDispatcher(Context context) {
        this.tag = 10;
        this.secondary = context;
        this.primary = null;
    }

    @Override
    public Object applyToDatabase(Object database) {
        // Needs tag 20, where secondary holds the key; the function yields null because it has no
        // result to return.
        EventStore.deleteByKey((SQLiteDatabase)database, (String)this.secondary);
        return null;
    }

    @Override
    public void runTask() {
        // Tag 14 clicks the container if any clickable asset has a view entry. Tag 4 fails the
        // pending result and then runs its callback. Tag 3 marks the signal source and releases
        // the engine. Any other tag, such as 22, applies the stored config entry.
        switch(this.tag) {
            case 14:
                NativeAdView adView = (NativeAdView)this.primary;
                ImmutableSeq<String> names = AssetNames.CLICKABLE_ASSETS;
                Map<String, WeakReference<View>> views = adView.getAssetViews();
                // A null asset map means no click. Otherwise the first clickable name with a
                // non-null reference triggers one onClick and returns, so at most one click
                // happens.
                if (views != null) {
                    ArraySeq seq = (ArraySeq)names;
                    int size = seq.size;
                    int next;
                    for (int index = 0; index < size; index = next) {
                        next = index + 1;
                        if (views.get((String)seq.get(index)) != null) {
                            ((NativeAdView)this.primary).onClick((ViewGroup)this.secondary);
                            return;
                        }
                    }
                }
                return;
            case 4:
                ((PendingResult)this.primary).fail(new EngineException("Unable to obtain a JavascriptEngine.", 0));
                EngineCallback callback = (EngineCallback)this.secondary;
                callback.runTask();
                return;
            case 3:
                // Setting state to 1 and releasing the engine both happen while the source's lock
                // is held, so code synchronized on that lock sees both changes together.
                synchronized(((SignalSource)this.secondary).lock) {
                    ((SignalSource)this.secondary).state = 1;
                    logging.AdLog.info("Failed loading new engine. Marking new engine destroyable.");
                    ((EngineReference)this.primary).release();
                    return;
                }
            default:
                ConfigHolder holder = (ConfigHolder)this.primary;
                ConfigEntry entry = (ConfigEntry)this.secondary;
                ((ConfigTarget)holder.target).apply(entry);
        }
    }

    public TaggedDispatcher(OverlayController controller, AdWebView webView) {
        this.tag = 21;
        this.primary = controller;
        this.secondary = webView;
    }

    public TaggedDispatcher(DatabaseHelper helper, ListeningExecutor executor) {
        this.tag = 19;
        this.primary = helper;
        this.secondary = executor;
    }

    public TaggedDispatcher(EventStore store, String key) {
        this.tag = 20;
        this.primary = store;
        this.secondary = key;
    }

    public TaggedDispatcher(ConfigHolder holder, ConfigEntry entry) {
        this.tag = 22;
        this.primary = holder;
        this.secondary = entry;
    }

    public TaggedDispatcher(TaskScheduler scheduler, Runnable task) {
        this.tag = 12;
        this.primary = scheduler;
        this.secondary = task;
    }

    /**
     * Tag 3 puts the engine in primary and the source in secondary, matching the casts in runTask.
     */
    public TaggedDispatcher(SignalSource source, EngineReference engine) {
        this.tag = 3;
        this.secondary = source;
        this.primary = engine;
    }

    public TaggedDispatcher(PendingResult result, EngineCallback callback) {
        this.tag = 4;
        this.primary = result;
        this.secondary = callback;
    }

    public TaggedDispatcher(MediationListener listener, AdShowCallback callback) {
        this.tag = 5;
        this.primary = listener;
        this.secondary = callback;
    }

    public TaggedDispatcher(ValidatorSession session, Map values) {
        this.tag = 15;
        this.primary = session;
        this.secondary = values;
    }

    public TaggedDispatcher(ResponseInfo response, ResponseMeta meta) {
        this.tag = 18;
        this.primary = response;
        this.secondary = meta;
    }

    public TaggedDispatcher(Executor executor, ResponseCache cache) {
        this.tag = 16;
        this.primary = executor;
        this.secondary = cache;
    }

    public TaggedDispatcher(EventRecord record, Throwable th) {
        this.tag = 24;
        this.primary = record;
        this.secondary = th;
    }

    /**
     * Tag 27 accepts only a class the manager lists as supported, or Void. With Void, key parsing
     * and newKey still work, but createPrimitive refuses.
     */
    public TaggedDispatcher(KeyManagerBase manager, Class cls) {
        this.tag = 27;
        if(!manager.supportedPrimitives().contains(cls) && !Void.class.equals(cls)) {
            throw new IllegalArgumentException(String.format("Given internalKeyMananger %s does not support primitive class %s", manager.toString(), cls.getName()));
        } else {
            this.primary = manager;
            this.secondary = cls;
        }
    }

    public TaggedDispatcher(status.StatusSource source, StatusReporter reporter) {
        this.tag = 6;
        this.primary = source;
        this.secondary = reporter;
    }

    /**
     * Tag 25 leaves both slots null, and tag 29 builds the map and reference queue used by
     * getListeners. Every other tag creates a pending result and a zero counter, then attaches a
     * listener on the UI executor that refers back to this instance. The default label comes first
     * but still applies only when neither case matches.
     */
    public TaggedDispatcher(int tag) {
        this.tag = tag;
        switch(this.tag) {
            default:
                this.primary = new PendingResult<>();
                this.secondary = new AtomicInteger(0);
                PendingResult result = (PendingResult)this.primary;
                result.addListener(new tasks.CallbackRunner(result, new HelperAdapter(this)), ThreadPools.UI_EXECUTOR);
                break;
            case 25:
                break;
            case 29:
                this.primary = new ConcurrentHashMap(16, 0.75F, 10);
                this.secondary = new ReferenceQueue();
        }

    }

    @Deprecated
    public int getCount() {
        return ((AtomicInteger)this.secondary).get();
    }

    /**
     * Tag 6 sends the source's current value to the reporter.
     */
    public void reportResult() {
        ((StatusReporter)this.secondary).report(-1, ((status.StatusSource)this.primary).current());
    }

    public TaggedDispatcher(String name, MessageHandler handler) {
        this.tag = 17;
        this.primary = name;
        this.secondary = handler;
    }

    /**
     * marker only selects this overload and is never stored; the wrapper goes in secondary and the
     * trimming setting in primary.
     */
    public TaggedDispatcher(TaskWrapper r, byte[] marker) {
        this.tag = 26;
        CharTrimmer trimmer = CharTrimmer.NONE;
        this.secondary = r;
        this.primary = trimmer;
    }

    /**
     * Void instances are refused here. Otherwise the key goes through validateKey before the
     * manager builds the primitive of the stored class.
     */
    public Object createPrimitive(ProtoMessage key) {
        try {
            if(Void.class.equals((Class)this.secondary)) {
                throw new GeneralSecurityException("Cannot create a primitive for Void");
            } else {
                ((KeyManagerBase)this.primary).validateKey(key);
                return ((KeyManagerBase)this.primary).getPrimitive(key, (Class)this.secondary);
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public HelperAdapter createManager() {
        return new HelperAdapter(((KeyManagerBase)this.primary).keyFactory());
    }

    @Deprecated
    public void addCallbacks(ValueHandler handler, TaskCallback callback) {
        // Pairs the handler and callback in a tag 8 dispatcher, whose dispatch and onFailure route
        // success and failure, and listens on the pending result's delegate on the UI executor.
        PendingResult result = (PendingResult)this.primary;
        TaggedDispatcher dispatcher = new TaggedDispatcher(handler, callback);
        tasks.CallbackRunner runner = new tasks.CallbackRunner(result, dispatcher);
        result.delegate.addListener(runner, ThreadPools.UI_EXECUTOR);
    }

    /**
     * Fails the pending result with a new Exception, whose stack trace records this call site.
     */
    @Deprecated
    public void reportStack() {
        ((PendingResult)this.primary).fail(new Exception());
    }

    public Iterable<String> iterateLines(CharSequence sequence) {
        // A null sequence fails at once, rather than later when the iterable is walked.
        Objects.requireNonNull(sequence);
        return new SplitIterable(this, sequence);
    }

    public Iterator<String> iterator(CharSequence sequence) {
        // Uses the tag 26 wrapper from secondary and passes this instance along with it.
        return new SplitIterator((TaskWrapper)this.secondary, this, sequence);
    }

    public ListenableResult combineFutures(Object input) {
        // For tag 23, this starts every producer now and collects their futures in the set's
        // order. It then hands the list and the input to a CombineTask along with the executor
        // from secondary.
        ArrayList results = new ArrayList(((Set)this.primary).size());

        ListenableResult result;
        // The add sits in the loop update, so each future is stored after its optional timing
        // listener is attached.
        for(Iterator iterator = ((Set)this.primary).iterator(); iterator.hasNext(); results.add(result)) {
            SignalProducer producer = (SignalProducer)iterator.next();
            result = producer.produce();
            if (Flags.TIMING_ENABLED.get().booleanValue()) {
                long start = runtime.Services.INSTANCE.clock.currentTimeMillis();
                result.addListener(new TimingLogger(producer, start), ThreadPools.UI_EXECUTOR);
            }
        }

        return com.google.android.gms.internal.ads.m0_2.A(results).a(new CombineTask(results, input), (Executor)this.secondary);
    }

    public void enqueueTransaction(DatabaseFunction<SQLiteDatabase, Void> function) {
        // For tag 19, the database open runs on the executor. When it finishes, a CallbackRunner
        // passes the outcome to a TransactionRunner for the function, also on that executor.
        ListenableResult opened = ((ListeningExecutor)this.secondary).submit(new tasks.OpenDatabaseTask((DatabaseHelper)this.primary));
        TransactionRunner runner = new TransactionRunner(function, 0);
        opened.addListener(new tasks.CallbackRunner(opened, runner), (ListeningExecutor)this.secondary);
    }

    public List<Throwable> getListeners(Throwable thrown, boolean create) {
        // For tag 29, this drains the reference queue first and drops entries whose throwables
        // were collected, so stale lists do not pile up.
        for(Reference reference = ((ReferenceQueue)this.secondary).poll(); reference != null; reference = ((ReferenceQueue)this.secondary).poll()) {
            ((ConcurrentHashMap)this.primary).remove(reference);
        }

        // The lookup key gets no queue because it is never stored in the map.
        WeakThrowableKey lookupKey = new WeakThrowableKey(thrown, (ReferenceQueue)null);
        List list = (List)((ConcurrentHashMap)this.primary).get(lookupKey);
        if(!create) {
            return list;
        } else if(list != null) {
            return list;
        } else {
            Vector<Throwable> vector = new Vector<>(2);
            WeakThrowableKey queuedKey = new WeakThrowableKey(thrown, (ReferenceQueue)this.secondary);
            // If another thread stored a list first, putIfAbsent returns that list and it is the
            // one handed back, so callers share one list per throwable.
            List existing = (List)((ConcurrentHashMap)this.primary).putIfAbsent(queuedKey, vector);
            return existing == null ? vector : existing;
        }
    }

    /**
     * Parses the format into a key, then fills a KeyInfo with the manager's type URL, the key's
     * bytes and its material type.
     */
    public KeyInfo newKey(ByteData format) throws GeneralSecurityException {
        try {
            ProtoMessage key = this.createManager().parseAndCreate(format);
            KeyInfoBuilder builder = KeyInfo.newBuilder();
            String typeUrl = ((KeyManagerBase)this.primary).typeUrl();
            // Before each setter, the isBuilt check calls copyOnWrite and clears the flag, so only
            // the first setter after a build makes the copy.
            if(builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }

            KeyInfo.setTypeUrl((KeyInfo)builder.instance, typeUrl);
            ByteData value = key.toByteData();
            if(builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }

            KeyInfo.setValue((KeyInfo)builder.instance, value);
            com.google.android.gms.internal.ads.t0_2 materialType = ((KeyManagerBase)this.primary).materialType();
            if(builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }

            KeyInfo.setMaterialType((KeyInfo)builder.instance, materialType);
            return (KeyInfo)builder.build();
        } catch (ProtoParseException e) {
            throw new GeneralSecurityException("Unexpected proto", e);
        }
    }

    @Override
    public void onFailure(Throwable thrown) {
        // Tag 8 runs its callback without the throwable, 11 sends the ping with a null URL, and 13
        // frees the gate and then forwards the throwable; other tags ignore the failure.
        switch(this.tag) {
            case 8:
                ((TaskCallback)this.secondary).runTask();
                break;
            case 11:
                ReportContext context = (ReportContext)this.secondary;
                PingSender sender = context.sender;
                UrlBuilder builder = context.builder;
                RequestInfo request = context.request;
                ResponseInfo response = context.response;
                sender.send(builder.build(request, response, false, (String)this.primary, (String)null, response.urls));
                break;
            case 13:
                SignalGate.release((SignalGate)this.secondary);
                ((ResultCallback)this.primary).onFailure(thrown);
                break;
            default:
                break;
        }

    }

    /**
     * Tag 11 puts the context in secondary and the key in primary, which is how both dispatch and
     * onFailure read them.
     */
    public TaggedDispatcher(ReportContext context, String key) {
        this.tag = 11;
        this.secondary = context;
        this.primary = key;
    }

    public TaggedDispatcher(StreamFactory factory, byte[] prefix) {
        this.tag = 9;
        this.primary = factory;
        this.secondary = prefix;
    }

    @Override
    public StreamHandle openStream() {
        // The inner stream is opened first. The stored bytes and their length then go into a new
        // PrefixedStream around it on each call.
        StreamHandle inner = ((StreamFactory)this.primary).openStream();
        PrefixedStream stream = new PrefixedStream(new ByteArraySource((byte[])this.secondary), ((byte[])this.secondary).length, inner);
        return stream;
    }

    public TaggedDispatcher(ValueHandler handler, TaskCallback callback) {
        this.tag = 8;
        this.primary = handler;
        this.secondary = callback;
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so this unchecked cast passes
        // Java's checks and any throwable propagates as is.
        throw (T) thrown;
    }
}
