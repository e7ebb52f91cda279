/*
 * Implements many single-method callback interfaces in one class whose behaviour depends on the
 * object it wraps. Each constructor records a type code and a target, and each callback casts the
 * target to the class it expects, with some callbacks switching on the type code to choose what to
 * do. Calling a callback on a wrapper built for a different target fails with ClassCastException.
 * The int constructor instead stores an AtomicBoolean that startThread uses to start its worker
 * thread at most once.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import java.io.File;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import app.events.EventDispatcher;
import app.events.EventRecord;
import app.log.AdLog;
import app.net.RetryPolicy;
import app.prefs.PrefsCache;
import app.task.ErrorParcel;
import app.task.MainThread;
import app.task.TaskRunnable;

public final class TaskWrapper implements VideoControlProvider, ResultTransformer, FailureCallback, SuccessCallback,
		DigestSource, MessageVisitor, ValueConsumer, ReadyCallback, EventDispatcher, FileProvider, AdLoadSource,
		StateCallback, PauseListener, ConfigSupplier, ReleaseListener {
	public static TaskWrapper instance;
	// Set by each constructor; selects what the shared callback methods do with the target.
	public final int type;
	/**
	 * Its class is fixed by the constructor used; methods cast it without checking.
	 */
	public Object target;

	@Override
	public Object get() {
		// Missing preferences give "{}", the text of an empty JSON object.
		return ((FlagStore) this.target).preferences.getString("flag_configuration", "{}");
	}

	@Override
	public void release() {
		// Type 4 rejects the JS engine reference, 16 sends an "initialize" event, 22 only takes
		// and releases the slot's lock, and any other type clears the interstitial's current ad.
		switch (this.type) {
			case 4:
				AdLog.info("Rejecting reference for JS Engine.");
				((JsEngineReference) target).reject();
				return;
			case 16:
				dispatchEvent(new EventRecord("initialize"));
				return;
			case 22:
				synchronized ((PendingAdSlot) this.target) {
					return;
				}
			default:
				// Clearing currentAd under the presenter's lock keeps it from interleaving with
				// the default branch of onSuccess, which replaces currentAd under the same lock.
				synchronized ((InterstitialPresenter) this.target) {
					((InterstitialPresenter) this.target).currentAd = null;
					return;
				}
		}
	}

	/**
	 * These notify methods all fill in an EventRecord's id, name and, when given, error code, then
	 * send it through dispatchEvent; they need a PublisherWebView target.
	 */
	public void notifyInterstitialLoadFailed(long id, int errorCode) {
		EventRecord event = new EventRecord("interstitial");
		event.id = id;
		event.name = "onAdFailedToLoad";
		event.errorCode = errorCode;
		dispatchEvent(event);
	}

	public void notifyRewardedLoadFailed(long id, int errorCode) {
		EventRecord event = new EventRecord("rewarded");
		event.id = id;
		event.name = "onRewardedAdFailedToLoad";
		event.errorCode = errorCode;
		dispatchEvent(event);
	}

	public void notifyNativeObjectNotCreated(long id) {
		EventRecord event = new EventRecord("creation");
		event.id = id;
		event.name = "nativeObjectNotCreated";
		dispatchEvent(event);
	}

	public void notifyRewardedShowFailed(long id, int errorCode) {
		EventRecord event = new EventRecord("rewarded");
		event.id = id;
		event.name = "onRewardedAdFailedToShow";
		event.errorCode = errorCode;
		dispatchEvent(event);
	}

	public void dispatchEvent(EventRecord event) {
		String payload = EventRecord.serialize(event);
		// String.valueOf keeps a null payload from throwing when sizing the builder; the builder
		// grows if the prefix and payload exceed the initial size.
		StringBuilder sb = new StringBuilder(String.valueOf(payload).length() + 40);
		sb.append("Dispatching AFMA event on publisher webview: ");
		sb.append(payload);
		String message = sb.toString();
		AdLog.info(message);
		((PublisherWebView) this.target).sendEvent(payload);
	}

	@Override
	public VideoControl getVideoController() throws MediationException {
		try {
			// A RemoteException from the remote adapter comes back as a MediationException, so
			// callers handle only one checked type.
			return ((RemoteAdapter) ((AdapterHolder) this.target).adapter).getVideoController();
		} catch (RemoteException e) {
			throw new MediationException(e);
		}
	}

	@Override
	public void onReady() {
		// Type 1 schedules a RetryTask on the main-thread handler after 10000 ms (10 seconds) with
		// the request's source, callback and session; every other type refreshes an AdWebView
		// target.
		switch (this.type) {
			case 1:
				EngineRequest request = (EngineRequest) target;
				MainThread.handler.postDelayed(new RetryTask((SignalSource) request.source,
						(EngineCallback) request.callback, (ScriptSession) request.session, 0), 10000);
				return;
			default:
				((AdWebView) this.target).refresh();
				return;
		}
	}

	@Override
	public void onFailure(Throwable cause) {
		try {
			AdErrorInfo info = com.google.android.gms.internal.ads.m0_2.e(cause);
			String message = cause.getMessage();
			// The cause's own message wins; a null or empty one falls back to the message of the
			// AdErrorInfo obtained for the cause. For example, new Exception("") reports
			// info.message together with info.code.
			String text = message == null || message.isEmpty() ? info.message : cause.getMessage();
			((RequestCallback) this.target).deliverError(new ErrorParcel(text, info.code));
		} catch (RemoteException e) {
			AdLog.warn("Service can't call client", e);
		}
	}

	@Override
	public void visit(MessageBuilder builder) {
		builder.merge((MessagePart) this.target);
	}

	@Override
	public void onSuccess(Object obj) {
		switch (this.type) {
			case 18:
				ParcelFileDescriptor descriptor = (ParcelFileDescriptor) obj;
				try {
					((RequestCallback) this.target).deliverResponse(descriptor);
				} catch (RemoteException e) {
					AdLog.warn("Service can't call client", e);
				}
				return;
			case 22:
				// For type 22 the ad info is copied into the slot before the prepared ad is marked
				// used, both under the slot's lock.
				synchronized ((PendingAdSlot) this.target) {
					((PendingAdSlot) this.target).adInfo = ((PreparedAd) obj).adInfo;
					((PreparedAd) obj).markUsed();
					return;
				}
			default:
				AdHandle handle = (AdHandle) obj;
				// The old ad is destroyed before the new one becomes current, then the presenter
				// listens to the new web view if there is one, gets an event forwarder, and the ad
				// is shown, all under the presenter's lock.
				synchronized ((InterstitialPresenter) this.target) {
					AdHandle previous = ((InterstitialPresenter) this.target).currentAd;
					if (previous != null) {
						previous.destroy();
					}
					InterstitialPresenter presenter = (InterstitialPresenter) this.target;
					presenter.currentAd = handle;
					AdWebView webView = handle.webView;
					if (webView != null) {
						webView.setListener(presenter);
					}
					presenter.listeners.add(new AdEventForwarder(handle, presenter, presenter.listeners));
					handle.show();
				}
				return;
		}
	}

	@Override
	public long size() {
		// For a ByteBuffer wrapper this is the capacity of the slice taken at construction, which
		// equals the bytes remaining in the source buffer at that time.
		return ((ByteBuffer) this.target).capacity();
	}

	@Override
	public PendingResult load(AdRequestParams params) {
		AdLoadState loadState = (AdLoadState) this.target;
		// The state check and the transition to loading happen under one lock, so concurrent calls
		// cannot both start a load.
		synchronized (loadState.lock) {
			int current = loadState.state;
			// Only states 1 and 2 may load; any other state gets an n0_2 built from
			// AdLoadException(2) instead of the shared future.
			if (current != 1 && current != 2) {
				return new com.google.android.gms.internal.ads.n0_2<>(new AdLoadException(2));
			}
			if (loadState.loading) {
				// A load already running returns the same future, so repeated calls share one
				// request.
				return loadState.future;
			}
			loadState.state = 2;
			loadState.loading = true;
			loadState.request = params;
			loadState.tracker.start();
			// The TaskRunner is registered on the future's delegate and runs on the UI executor.
			loadState.future.delegate.addListener(new TaskRunner(loadState, 0), ThreadPools.UI_EXECUTOR);
			return loadState.future;
		}
	}

	@Override
	public void onPause() {
		RefreshTimer timer = ((AdRefresher) this.target).timer;
		synchronized (timer) {
			// The paused flag makes a second onPause a no-op, so it cannot overwrite the remaining
			// time already saved.
			if (!timer.paused) {
				ScheduledFuture future = timer.future;
				if (future != null && !future.isCancelled()) {
					timer.future.cancel(true);
					// The remaining time is saved for onResume; with a deadline at 30000 ms and
					// now at 12000 ms, 18000 ms remain.
					timer.remainingMillis = timer.deadlineMillis - timer.clock.now();
				} else {
					// -1 records that no refresh was pending, so onResume schedules nothing.
					timer.remainingMillis = -1L;
				}
				timer.paused = true;
			}
		}
	}

	@Override
	public void onResume() {
		RefreshTimer timer = ((AdRefresher) this.target).timer;
		synchronized (timer) {
			if (timer.paused) {
				// remainingMillis is tested first, so when onPause stored -1 because the future
				// was null, the future is never dereferenced.
				if (timer.remainingMillis > 0L && timer.future.isCancelled()) {
					timer.schedule(timer.remainingMillis);
				}
				timer.paused = false;
			}
		}
	}

	@Override
	public void feedDigests(MessageDigest[] digests, long offset, int length) {
		ByteBuffer slice;
		// Limit and position are set and the slice taken under the buffer's lock so concurrent
		// callers cannot mix up each other's bounds.
		synchronized (this.target) {
			// The limit is set before the position because position cannot move past the current
			// limit; offset 100 with length 50 yields a slice of bytes 100 to 149.
			int start = (int) offset;
			((ByteBuffer) this.target).limit(start + length);
			((ByteBuffer) this.target).position(start);
			slice = ((ByteBuffer) this.target).slice();
		}

		for (MessageDigest digest : digests) {
			// Each digest update consumes the slice, so its position goes back to 0 before the
			// next digest reads the same bytes.
			slice.position(0);
			digest.update(slice);
		}
	}

	@Override
	public Object apply(Object obj) {
		// Type 9 routes each response signal to a handler by name and returns the result
		// unchanged; any other type writes the StoredEvent target into the database and returns
		// null.
		switch (this.type) {
			case 9:
				AdResult result = (AdResult) obj;
				SignalDispatcher dispatcher = ((AdResponseHandler) this.target).dispatcher;
				Objects.requireNonNull(dispatcher);
				for (ResponseSignal signal : (List<ResponseSignal>) result.response.signals) {
					// JSON handlers take precedence over map handlers of the same name, and a
					// signal with no handler of either kind is skipped.
					if (dispatcher.jsonHandlers.containsKey(signal.name)) {
						dispatcher.jsonHandlers.get(signal.name).handle(signal.params);
						continue;
					}
					if (dispatcher.mapHandlers.containsKey(signal.name)) {
						MapSignalHandler handler = dispatcher.mapHandlers.get(signal.name);
						JSONObject params = signal.params;
						// Map handlers receive the signal's JSON parameters as strings, read one
						// key at a time with optString.
						HashMap<String, String> map = new HashMap<>();
						Iterator<String> keys = params.keys();
						while (keys.hasNext()) {
							String key = keys.next();
							String value = params.optString(key);
							if (value != null) {
								map.put(key, value);
							}
						}
						handler.handle(map);
					}
				}
				return result;
			default:
				EventStore.insertEvent((SQLiteDatabase) obj, (StoredEvent) this.target);
				return null;
		}
	}

	@Override
	public void accept(Object obj) {
		// Type 3 marks the source ready, 10 initializes the consumer with the Context, 11 passes
		// the ad unit id, 24 installs the listener, and any other type reports the placement's
		// size and ad unit id.
		switch (this.type) {
			case 3:
				SignalSource source = (SignalSource) this.target;
				ScriptSession session = (ScriptSession) obj;
				Objects.requireNonNull(source);
				// The source's state becomes 1 only when the session is ready; otherwise it is
				// left unchanged.
				if (session.isReady()) {
					source.state = 1;
				}
				return;
			case 10:
				Context context = (Context) target;
				((ContextConsumer) obj).initialize(context);
				return;
			case 11:
				Notifier notifier = (Notifier) obj;
				notifier.notify(((AdConfigHolder) this.target).config.adUnitId);
				return;
			case 24:
				AdListenerHost host = (AdListenerHost) obj;
				host.setListener((AdListenerParcel) this.target);
				return;
			default:
				AdPlacement placement = (AdPlacement) this.target;
				PlacementListener listener = (PlacementListener) obj;
				listener.onPlaced((com.google.android.gms.internal.ads.o_2) placement.adSize, placement.adUnitId);
				return;
		}
	}

	public TaskWrapper(int type) {
		this.type = type;
		// Every type except 28 gets an AtomicBoolean target for startThread; type 28 leaves the
		// target null.
		if (type != 28) {
			this.target = new AtomicBoolean(false);
		}
	}

	public TaskWrapper(Context context) {
		this.type = 10;
		this.target = context;
	}

	public TaskWrapper(AdListenerParcel listener) {
		this.type = 24;
		this.target = listener;
	}

	public TaskWrapper(AdRefresher refresher) {
		this.type = 14;
		this.target = refresher;
	}

	public TaskWrapper(SignalSource source) {
		this.type = 3;
		this.target = source;
	}

	public TaskWrapper(AdSession session) {
		this.type = 13;
		this.target = session;
	}

	public TaskWrapper(AdLoadState loadState) {
		this.type = 17;
		this.target = loadState;
	}

	public TaskWrapper(StoredEvent event) {
		this.type = 19;
		this.target = event;
	}

	public TaskWrapper(RequestCallback callback) {
		this.type = 18;
		this.target = callback;
	}

	public TaskWrapper(AdWebView webView) {
		this.type = 21;
		this.target = webView;
	}

	public TaskWrapper(TaskPool pool) {
		this.type = 0;
		this.target = pool;
	}

	public TaskWrapper(ByteBuffer byteBuffer) {
		this.type = 8;
		// Storing a slice gives this wrapper its own position and limit, so feedDigests changes
		// none of the caller's buffer bounds while sharing its bytes.
		this.target = byteBuffer.slice();
	}

	public TaskWrapper(PendingAdSlot slot) {
		this.type = 22;
		this.target = slot;
	}

	public TaskWrapper(JsEngineReference engine) {
		this.type = 4;
		this.target = engine;
	}

	public TaskWrapper(AdResponseHandler handler) {
		this.type = 9;
		this.target = handler;
	}

	public TaskWrapper(TaskPool pool, android.support.v4.media.a_2 extra) {
		this.type = 7;
		this.target = pool;
	}

	public TaskWrapper(AdConfigHolder holder) {
		this.type = 11;
		this.target = holder;
	}

	public TaskWrapper(AdPlacement placement) {
		this.type = 25;
		this.target = placement;
	}

	public TaskWrapper(FlagStore flags) {
		this.type = 2;
		this.target = flags;
	}

	public TaskWrapper(SourceHolder holder) {
		this.type = 12;
		this.target = holder;
	}

	public TaskWrapper(AdapterHolder adapterHolder) {
		this.type = 20;
		this.target = adapterHolder;
	}

	public TaskWrapper(PublisherWebView webView) {
		this.type = 16;
		this.target = webView;
	}

	public TaskWrapper(InterstitialPresenter presenter) {
		this.type = 23;
		this.target = presenter;
	}

	public TaskWrapper(JobQueue queue) {
		this.type = 26;
		this.target = queue;
	}

	public TaskWrapper(EngineRequest request) {
		this.type = 1;
		this.target = request;
	}

	public TaskWrapper(File file) {
		this.type = 6;
		this.target = file;
	}

	public TaskWrapper withSource(AdSource source) {
		((SourceHolder) this.target).source = source;
		return this;
	}

	public Thread startThread(Context context, String str) {
		// Only the first call flips the flag and starts a thread; later calls return null.
		if (!((AtomicBoolean) this.target).compareAndSet(false, true)) {
			return null;
		}
		Thread thread = new Thread(new TaskRunnable(this, context, str));
		thread.start();
		return thread;
	}

	public static final EventRecord createContainer() {
		// The TaskPool, PrefsCache and RetryPolicy are all built with the value 3.
		return new EventRecord(new AdRegistry(), new RequestQueue(), new TaskWrapper(new TaskPool(3), null),
				new ResponseCache(), new PrefsCache(3), new RetryPolicy(3));
	}

	@Override
	public File getFile() {
		// Only a File-wrapping instance can answer this; any other target fails the cast.
		return (File) this.target;
	}
}
