/*
 * Bundles many unrelated background jobs into one Runnable. Each constructor stores a tag in kind
 * and up to three arguments in the untyped primary, secondary and tertiary slots. run() switches
 * on that tag, casts the slots back to the types that constructor stored, and performs the job.
 * The jobs cover loading ad settings from shared preferences, replaying lifecycle callbacks,
 * starting a remote measurement manager, delivering HTTP responses, storing and logging
 * measurement events, fetching an app instance id, finishing an upload job, reporting asset pack
 * state, and copying and verifying split files. Slot order differs from one constructor to the
 * next, so a branch whose casts do not match the constructor that set the same kind fails only
 * when the task runs, with a ClassCastException.
 */
package app.task;

import android.app.job.JobParameters;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.security.NetworkSecurityPolicy;
import android.text.TextUtils;
import android.util.Log;

import app.measurement.AppMetadata;
import app.measurement.ConditionalUserProperty;
import app.measurement.ConfigFlag;
import app.measurement.ConfigFlags;
import app.measurement.ConfigStore;
import app.measurement.EventNames;
import app.measurement.EventParams;
import app.measurement.EventParcel;
import app.measurement.EventStore;
import app.measurement.InstallReferrerClient;
import app.measurement.InstallReferrerConnection;
import app.measurement.JobCallback;
import app.measurement.MeasurementBinder;
import app.measurement.MeasurementConfig;
import app.measurement.MeasurementService;
import app.measurement.MeasurementServiceApi;
import app.measurement.ProtoUtils;
import app.measurement.ServiceConnector;
import app.measurement.UploadJobHandler;
import app.measurement.UserProperty;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.play.core.assetpacks.AssetPackState;

import app.compat.DateConverter;
import app.tasks.ServiceHolder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.core.AdClientHolder;
import app.core.AdLoader;
import app.core.AdOverlay;
import app.core.AdRequestLoader;
import app.core.AdResponseInfo;
import app.core.AppSettings;
import app.core.ClientSingleton;
import app.core.ClientTask;
import app.core.ErrorCallback;
import app.core.EventListener;
import app.core.EventListenerImpl;
import app.core.Flags;
import app.core.HttpRequest;
import app.core.HttpResponse;
import app.core.ListenableTask;
import app.core.LoadCallback;
import app.core.MeasurementApiWrapper;
import app.core.MeasurementLoader;
import app.core.MeasurementManager;
import app.core.MeasurementManagerProxy;
import app.core.OfflinePingStore;
import app.core.PackStateCallable;
import app.core.PackStateRunnable;
import app.core.PingSender;
import app.core.RemoteLoadException;
import app.core.RequestContext;
import app.core.RequestError;
import app.core.TaskExecutor;

import app.lifecycle.CallbackFragment;
import app.lifecycle.SupportCallbackFragment;
import app.oblanex.PackStateReporter;
import app.oblanex.SyncRunner;
import app.splits.SplitCopier;
import app.splits.SplitVerifier;
import app.splitfiles.SplitEmulator;
import app.splitfiles.SplitFiles;
import app.splitinstall.InstallRequest;
import app.splitinstall.SplitInstallService;
import app.splitinstall.StatusUpdateRunnable;
import app.callback.SplitInstallCallback;
import app.messaging.IntentHandlerService;
import app.adlog.AdLogger;
import app.wrapper.RemoteObjectWrapper;
import app.measurementapi.MeasurementApi;
import app.futures.FutureCallbackRunnable;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.BundleReceiver;
import app.analytics.EesEvent;
import app.analytics.EesException;
import app.analytics.EesFlags;
import app.analytics.EesRuntime;
import app.analytics.EventProto;
import app.analytics.EventProtoBuilder;
import app.analytics.InstallReferrerService;
import app.analytics.MeasurementClient;
import app.analytics.ParamProto;
import app.analytics.ParamProtoBuilder;

/**
 * Each instance performs one job, chosen when it is built and fixed by the final kind field.
 * Calling run() again repeats that same job with whatever objects the slots then hold, because the
 * slots are public and can be reassigned.
 */
public final class TaskRunnable implements Runnable 
{
	// kind selects the task that run() performs; the three slots hold that task's arguments
	public final int kind;
	/**
	 * What this slot holds depends on kind. The ad-settings job keeps the settings store here, the
	 * lifecycle jobs keep the callback here, and the conditional-property job keeps the property
	 * here.
	 */
	public Object primary;
	public Object secondary;
	/**
	 * The ad-settings constructor puts the string "admob" here. run() opens the preferences file
	 * by its own literal name and never reads this slot for that job.
	 */
	public Object tertiary;
	
	/**
	 * Kind 0 loads the settings store from shared preferences. The context is used only to open
	 * the preferences file inside run().
	 */
	public TaskRunnable(AdSettingsStore settings, Context context)
	{
		this.kind = 0;
		this.primary = settings;
		this.secondary = context;
		this.tertiary = "admob";
	}
	
	/**
	 * Kinds 1 and 2 differ only in the fragment type. Both keep the callback in primary, the
	 * fragment in secondary and the saved-state key in tertiary, so their run() branches are
	 * identical apart from the cast.
	 */
	public TaskRunnable(CallbackFragment fragment, LifecycleCallback callback, String key)
	{
		this.kind = 1;
		this.secondary = fragment;
		this.primary = callback;
		this.tertiary = key;
	}
	
	public TaskRunnable(SupportCallbackFragment fragment, LifecycleCallback callback, String key)
	{
		this.kind = 2;
		this.secondary = fragment;
		this.primary = callback;
		this.tertiary = key;
	}
	
	/**
	 * Kind 3 starts the remote measurement manager. The context is also used for flag setup and
	 * loading the dynamite module, and appId is handed to the measurement client that the manager
	 * is given.
	 */
	public TaskRunnable(MeasurementLoader loader, Context context, String appId)
	{
		this.kind = 3;
		this.primary = loader;
		this.secondary = context;
		this.tertiary = appId;
	}
	
	/**
	 * Kind 4 runs the task against the holder's current client. name is the label reported back to
	 * the holder with false when the task throws.
	 */
	public TaskRunnable(AdClientHolder holder, ClientTask task, String name)
	{
		this.kind = 4;
		this.primary = holder;
		this.secondary = task;
		this.tertiary = name;
	}
	
	/**
	 * The slots are reversed relative to the parameters: value goes to primary and name to
	 * tertiary. run() reads them back the same way and calls onEvent(name, value), so both sides
	 * must change together.
	 */
	public TaskRunnable(AdOverlay overlay, String name, String value)
	{
		this.kind = 5;
		this.secondary = overlay;
		this.tertiary = name;
		this.primary = value;
	}
	
	/**
	 * Kind 7 starts loading an ad for the request context and response. The response also supplies
	 * the load timeout in seconds.
	 */
	public TaskRunnable(AdLoader loader, RequestContext context, AdResponseInfo response)
	{
		this.kind = 7;
		this.primary = loader;
		this.secondary = context;
		this.tertiary = response;
	}
	
	/**
	 * This constructor sets kind 6 even though it sits after the kind 7 constructor. queryId
	 * selects which rows of offline_buffered_pings are updated before sending.
	 */
	public TaskRunnable(SQLiteDatabase db, String queryId, PingSender sender)
	{
		this.kind = 6;
		this.primary = db;
		this.tertiary = queryId;
		this.secondary = sender;
	}
	
	/**
	 * Kind 8 delivers a finished response to its request. callback may be null, in which case
	 * run() skips it.
	 */
	public TaskRunnable(HttpRequest request, HttpResponse response, Runnable callback)
	{
		this.kind = 8;
		this.primary = request;
		this.secondary = response;
		this.tertiary = callback;
	}
	
	/**
	 * Kind 9 keeps the connection, which supplies the client and package name, in tertiary. The
	 * referrer service goes in primary.
	 */
	public TaskRunnable(InstallReferrerConnection connection, InstallReferrerService service, ServiceConnection serviceConnection)
	{
		this.kind = 9;
		this.tertiary = connection;
		this.primary = service;
		this.secondary = serviceConnection;
	}
	
	/**
	 * Kind 10 stores default event parameters for appId. A null or empty bundle stores an empty
	 * parameter set rather than skipping the write.
	 */
	public TaskRunnable(MeasurementBinder binder, String appId, Bundle params)
	{
		this.kind = 10;
		this.primary = binder;
		this.tertiary = appId;
		this.secondary = params;
	}
	
	/**
	 * Kind 11 sets or removes a conditional user property. The choice is made in run() from
	 * whether the property's inner value is null.
	 */
	public TaskRunnable(MeasurementBinder binder, ConditionalUserProperty property, AppMetadata metadata)
	{
		this.kind = 11;
		this.tertiary = binder;
		this.primary = property;
		this.secondary = metadata;
	}
	
	/**
	 * Kind 12 logs an event, possibly rewritten by the EES runtime. The binder is in tertiary, the
	 * event in primary and the metadata in secondary.
	 */
	public TaskRunnable(MeasurementBinder binder, EventParcel event, AppMetadata metadata)
	{
		this.kind = 12;
		this.tertiary = binder;
		this.primary = event;
		this.secondary = metadata;
	}
	
	/**
	 * Kind 13 logs an event for an app id rather than for full metadata. Here the binder sits in
	 * secondary, unlike the other binder kinds.
	 */
	public TaskRunnable(MeasurementBinder binder, EventParcel event, String appId)
	{
		this.kind = 13;
		this.secondary = binder;
		this.primary = event;
		this.tertiary = appId;
	}
	
	/**
	 * Kind 14 sets a user property, or deletes it when its value is null.
	 */
	public TaskRunnable(MeasurementBinder binder, UserProperty property, AppMetadata metadata)
	{
		this.kind = 14;
		this.tertiary = binder;
		this.primary = property;
		this.secondary = metadata;
	}
	
	/**
	 * Kind 17 sends a default-parameter bundle to the connector's remote service.
	 */
	public TaskRunnable(ServiceConnector connector, AppMetadata metadata, Bundle params)
	{
		this.kind = 17;
		this.tertiary = connector;
		this.primary = metadata;
		this.secondary = params;
	}
	
	/**
	 * Kind 16 fetches the app instance id and hands it, or null, to the BundleReceiver.
	 */
	public TaskRunnable(ServiceConnector connector, AppMetadata metadata, BundleReceiver receiver)
	{
		this.kind = 16;
		this.tertiary = connector;
		this.primary = metadata;
		this.secondary = receiver;
	}
	
	/**
	 * Kind 15 fetches the app instance id into reference. The same reference is the monitor that
	 * run() synchronizes on and notifies, so a caller waiting on it wakes once the result is
	 * stored.
	 */
	public TaskRunnable(ServiceConnector connector, AtomicReference reference, AppMetadata metadata)
	{
		this.kind = 15;
		this.tertiary = connector;
		this.primary = reference;
		this.secondary = metadata;
	}
	
	/**
	 * Kind 18 finishes an upload job. run() only reads the logger's n field before calling
	 * jobFinished.
	 */
	public TaskRunnable(
		UploadJobHandler handler, 
		com.google.android.gms.measurement.internal.b_2 logger, 
		JobParameters params
		)
	{
		this.kind = 18;
		this.primary = handler;
		this.secondary = logger;
		this.tertiary = params;
	}
	
	/**
	 * Kind 21 is not named in run()'s switch. It reaches the default branch, as would any other
	 * kind value without a case.
	 */
	public TaskRunnable(IntentHandlerService service, Intent intent, ServiceHolder holder)
	{
		this.kind = 21;
		this.primary = service;
		this.secondary = intent;
		this.tertiary = holder;
	}
	
	/**
	 * Kind 20 installs split files. The copier supplies the context, directories and verifier, and
	 * intents lists one intent per split, each carrying a split_id extra and a data URI.
	 */
	public TaskRunnable(SplitCopier copier, List intents, SplitInstallCallback callback)
	{
		this.kind = 20;
		this.tertiary = copier;
		this.primary = intents;
		this.secondary = callback;
	}
	
	/**
	 * Kind 19 reports an asset pack state. The state is posted only when the sync call over extras
	 * returns true.
	 */
	public TaskRunnable(PackStateReporter reporter, Bundle extras, AssetPackState state)
	{
		this.kind = 19;
		this.primary = reporter;
		this.secondary = extras;
		this.tertiary = state;
	}
	
	//--------------------------------------------------------------------------	
	
	private final void fetchAppInstanceId() {
        // The body runs while holding the AtomicReference's monitor, so the finally block can call
        // notify() legally. A thread waiting on that reference is woken on every exit path,
        // including the early returns and a RemoteException.
        synchronized ((AtomicReference) this.primary) {
            ServiceConnector connector = (ServiceConnector) this.tertiary;
            try {
                // When the o().l().g() check is false, null is passed to q().g and o().f and also
                // stored in the reference. No remote call is made, so the waiter reads null.
                if (!connector.scion.o().l().g()) {
                    connector.scion.y().k.a("Analytics storage consent denied; will not get app instance id");
                    connector.scion.q().g.set(null);
                    connector.scion.o().f.b(null);
                    ((AtomicReference) this.primary).set(null);
                    return;
                }
                // A null remoteService ends the job without touching the reference, so the waiter
                // reads whatever value it held before.
                MeasurementServiceApi service = connector.remoteService;
                if (service == null) {
                    connector.scion.y().f.a("Failed to get app instance id");
                    return;
                }
                // Missing metadata throws a NullPointerException with the message "null
                // reference". That is not a RemoteException, so it escapes the catch, but finally
                // still notifies the waiter first.
                Objects.requireNonNull((AppMetadata) this.secondary, "null reference");
                ((AtomicReference) this.primary).set(service.getAppInstanceId((AppMetadata) this.secondary));
                // The id is read back from the reference, and only a non-null id is forwarded to
                // q().g and o().f. A null reply therefore leaves those earlier values in place.
                String appInstanceId = (String) ((AtomicReference) this.primary).get();
                if (appInstanceId != null) {
                    connector.scion.q().g.set(appInstanceId);
                    connector.scion.o().f.b(appInstanceId);
                }
                // markActive is reached only after the remote call returned without throwing,
                // whether the id was null or not.
                connector.markActive();
            } catch (RemoteException e) {
                connector.scion.y().f.b("Failed to get app instance id", e);
            } finally {
                ((AtomicReference) this.primary).notify();
            }
        }
    }
	
	/**
	 * Follows the same flow as fetchAppInstanceId, but with no shared monitor. The result is
	 * handed to the BundleReceiver through scion.w().I in finally, so the receiver gets null when
	 * the check fails, when no service exists, or when the call throws.
	 */
	private final void fetchAppInstanceIdForReceiver() {
        ServiceConnector connector = (ServiceConnector) this.tertiary;
        // Starts as null so that every early exit and every exception delivers null to the
        // receiver.
        String appInstanceId = null;
        try {
            if (!connector.scion.o().l().g()) {
                connector.scion.y().k.a("Analytics storage consent denied; will not get app instance id");
                connector.scion.q().g.set(null);
                connector.scion.o().f.b(null);
                return;
            }
            MeasurementServiceApi service = connector.remoteService;
            if (service == null) {
                connector.scion.y().f.a("Failed to get app instance id");
                return;
            }
            // Here the metadata sits in primary, whereas kind 15 keeps it in secondary.
            Objects.requireNonNull((AppMetadata) this.primary, "null reference");
            appInstanceId = service.getAppInstanceId((AppMetadata) this.primary);
            if (appInstanceId != null) {
                connector.scion.q().g.set(appInstanceId);
                connector.scion.o().f.b(appInstanceId);
            }
            connector.markActive();
        } catch (RemoteException e) {
            connector.scion.y().f.b("Failed to get app instance id", e);
        } finally {
            ((ServiceConnector) this.tertiary).scion.w().I((BundleReceiver) this.secondary, appInstanceId);
        }
    }
	
	/**
	 * Works in three stages. If every requested split already has a verified file, the splits are
	 * emulated as installed. Otherwise they are copied under a file lock, verified and moved to
	 * the verified directory, and then the triggering intent is broadcast again once. Failures
	 * reach the callback as -11 for verification errors, -12 for emulation errors and -13 for
	 * copy, directory or lock errors.
	 */
	private final void verifyAndInstallSplits() {
        boolean allVerified;
        try {
            SplitVerifier verifier = ((SplitCopier) this.tertiary).verifier;
            // Starts true and turns false at the first split whose verified file is missing. An
            // empty intent list therefore counts as fully verified and goes straight to emulation.
            allVerified = true;
            for (Object item : (List) this.primary) {
                String splitId = ((Intent) item).getStringExtra("split_id");
                if (!verifier.files.verifiedSplitFile(splitId).exists()) {
                    allVerified = false;
                    break;
                }
            }
        } catch (Exception e) {
            // An exception while checking, such as a null split_id reaching verifiedSplitFile, is
            // reported as -11 and stops the job.
            Log.e("SplitCompat", "Error checking verified files.", e);
            ((SplitInstallCallback) this.secondary).reportError(-11);
            return;
        }
        if (allVerified) {
            SplitCopier copier = (SplitCopier) this.tertiary;
            SplitInstallCallback callback = (SplitInstallCallback) this.secondary;
            boolean emulated;
            try {
                // Either a false return or an exception from SplitEmulator.install ends in error
                // -12. Only a true return reports success.
                emulated = SplitEmulator.install(DateConverter.from(copier.context), true);
            } catch (Exception e) {
                Log.e("SplitCompat", "Error emulating splits.", e);
                callback.reportError(-12);
                return;
            }
            if (emulated) {
                Log.i("SplitCompat", "Splits installed.");
                SplitInstallService installer = (SplitInstallService) callback.installer;
                InstallRequest request = (InstallRequest) callback.request;
                // Success is reported on the installer's handler by posting a StatusUpdateRunnable
                // with the arguments 5 and 0, not by calling the callback directly.
                installer.handler.post(new StatusUpdateRunnable(installer, request, 5, 0));
                return;
            }
            Log.e("SplitCompat", "Emulating splits failed.");
            callback.reportError(-12);
            return;
        }
        SplitCopier copier = (SplitCopier) this.tertiary;
        List intents = (List) this.primary;
        SplitInstallCallback callback = (SplitInstallCallback) this.secondary;
        Integer result;
        try {
            // The whole copy-and-verify stage is serialized on lock.tmp in the lock directory.
            // tryLock returns null when another process holds the lock, and an
            // OverlappingFileLockException means this process already holds it. Both cases leave
            // the lock null.
            File lockFile = new File(copier.files.lockDirectory(), "lock.tmp");
            try (FileChannel channel = new RandomAccessFile(lockFile, "rw").getChannel()) {
                // result stays null whenever the lock is not obtained. That skips both the
                // broadcast and the error report at the end, so a caller that missed the lock
                // hears nothing.
                result = null;
                FileLock lock;
                try {
                    lock = channel.tryLock();
                } catch (OverlappingFileLockException e) {
                    lock = null;
                }
                if (lock != null) {
                    int status;
                    // The labeled block lets each failure set status and jump straight past the
                    // remaining steps. status is still stored and the lock is still released on
                    // every path that leaves the block.
                    copying: {
                        try {
                            Log.i("SplitCompat", "Copying splits.");
                            for (Object item : intents) {
                                Intent intent = (Intent) item;
                                String splitId = intent.getStringExtra("split_id");
                                // Each split is read through the content resolver from its
                                // intent's data URI, and its length decides whether the existing
                                // unverified copy can be reused.
                                AssetFileDescriptor descriptor = copier.context.getContentResolver()
                                        .openAssetFileDescriptor(intent.getData(), "r");
                                File target = SplitFiles.fileIn(copier.files.unverifiedDirectory(), String.valueOf(splitId).concat(".apk"));
                                // copy when the unverified copy is missing or has another size, unless already verified
                                if ((target.exists() && target.length() != descriptor.getLength()
                                        || !target.exists()) && !copier.files.verifiedSplitFile(splitId).exists()) {
                                    try (InputStream input = new BufferedInputStream(descriptor.createInputStream());
                                         OutputStream output = new FileOutputStream(target)) {
                                        // Copies in 4096-byte chunks until read returns zero or
                                        // -1. The streams are closed by try-with-resources even
                                        // when a write throws.
                                        byte[] buffer = new byte[4096];
                                        while (true) {
                                            int read = input.read(buffer);
                                            if (read <= 0) {
                                                break;
                                            }
                                            output.write(buffer, 0, read);
                                        }
                                    }
                                }
                            }
                            Log.i("SplitCompat", "Splits copied.");
                        } catch (Exception e) {
                            // Any failure while opening, comparing or copying a split, including a
                            // missing data URI, maps to -13.
                            Log.e("SplitCompat", "Error copying splits.", e);
                            status = -13;
                            break copying;
                        }
                        File[] unverified;
                        try {
                            // The IOException comes from resolving the unverified directory. A
                            // failure here maps to -13, the same as copy errors.
                            unverified = copier.files.unverifiedDirectory().listFiles();
                        } catch (IOException e) {
                            Log.e("SplitCompat", "Cannot access directory for unverified splits.", e);
                            status = -13;
                            break copying;
                        }
                        boolean verified;
                        try {
                            // Both checks run over every file now in the unverified directory, not
                            // only those just copied. Because of &&, verifyContents is skipped
                            // once verifySignatures returns false.
                            verified = copier.verifier.verifySignatures(unverified) && copier.verifier.verifyContents(unverified);
                        } catch (Exception e) {
                            Log.e("SplitCompat", "Error verifying splits.", e);
                            status = -11;
                            break copying;
                        }
                        if (!verified) {
                            Log.e("SplitCompat", "Split verification failed.");
                            status = -11;
                            break copying;
                        }
                        try {
                            File[] pending = copier.files.unverifiedDirectory().listFiles();
                            // The files are sorted and then moved from the last index to the
                            // first. Each keeps its name in the verified directory, so the next
                            // run's existence check finds it.
                            Arrays.sort(pending);
                            for (int index = pending.length - 1; index >= 0; index--) {
                                File split = pending[index];
                                split.renameTo(SplitFiles.fileIn(copier.files.verifiedDirectory(), split.getName()));
                            }
                        } catch (IOException e) {
                            Log.e("SplitCompat", "Cannot write verified split.", e);
                            status = -13;
                            break copying;
                        }
                        Log.i("SplitCompat", "Splits verified.");
                        status = 0;
                    }
                    // status is stored before the lock is released. Release happens only on the
                    // path where the lock was taken, and the channel is closed by
                    // try-with-resources.
                    result = status;
                    lock.release();
                }
            }
        } catch (Exception e) {
            Log.e("SplitCompat", "Error locking files.", e);
            // Any exception from opening the lock file, locking or releasing replaces the result
            // with -13, even when copying had already succeeded.
            result = -13;
        }
        if (result != null) {
            if (result.intValue() == 0) {
                // On success the original intent is broadcast again with
                // triggered_from_app_after_verification set to true. If the intent already carries
                // that flag, a level 6 message is logged instead, so the same intent is never
                // broadcast a second time.
                if (!((Intent) callback.intent).getBooleanExtra("triggered_from_app_after_verification", false)) {
                    ((Intent) callback.intent).putExtra("triggered_from_app_after_verification", true);
                    ((Context) callback.context).sendBroadcast((Intent) callback.intent);
                } else {
                    ((SplitInstallService) callback.installer).logger.log(6, "Splits copied and verified more than once.", new Object[0]);
                }
            } else {
                // Nonzero codes (-11 or -13 on this path) go to the callback's reportError.
                callback.reportError(result);
            }
        }
    }
	
	
	/**
	 * Every case returns after its job except kind 9, which ends by throwing. Constructors set
	 * kinds 0 through 21, and kind 21 is served by the default branch.
	 */
	@Override
    public final void run() 
	{
        switch (this.kind) {
            case 0: {
                AdSettingsStore settings = (AdSettingsStore) this.primary;
                Context context = (Context) this.secondary;
                SharedPreferences preferences = context.getSharedPreferences("admob", 0);
                SharedPreferences.Editor editor = preferences.edit();
                // The whole load runs under settings.lock, so code that synchronizes on the same
                // lock never sees a store that is only half filled.
                synchronized (settings.lock) {
                    // Every getter uses the field's current value as its default. A key missing
                    // from the file therefore keeps the value already in memory instead of
                    // resetting it.
                    settings.preferences = preferences;
                    settings.editor = editor;
                    if (Build.VERSION.SDK_INT >= 23) {
                        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
                    }
                    settings.useHttps = settings.preferences.getBoolean("use_https", settings.useHttps);
                    settings.contentUrlOptedOut = settings.preferences.getBoolean("content_url_opted_out", settings.contentUrlOptedOut);
                    settings.contentUrlHashes = settings.preferences.getString("content_url_hashes", settings.contentUrlHashes);
                    settings.gadIdless = settings.preferences.getBoolean("gad_idless", settings.gadIdless);
                    settings.contentVerticalOptedOut = settings.preferences.getBoolean("content_vertical_opted_out", settings.contentVerticalOptedOut);
                    settings.contentVerticalHashes = settings.preferences.getString("content_vertical_hashes", settings.contentVerticalHashes);
                    settings.versionCode = settings.preferences.getInt("version_code", settings.versionCode);
                    // The app settings are rebuilt as one new AppSettings from the JSON string and
                    // the last-update time, each defaulting to the current object's values.
                    String json = settings.preferences.getString("app_settings_json", settings.appSettings.json);
                    long lastUpdateMs = settings.preferences.getLong("app_settings_last_update_ms", settings.appSettings.lastUpdateMs);
                    settings.appSettings = new AppSettings(json, lastUpdateMs);
                    settings.appLastBackgroundTimeMs = settings.preferences.getLong("app_last_background_time_ms", settings.appLastBackgroundTimeMs);
                    settings.requestInSessionCount = settings.preferences.getInt("request_in_session_count", settings.requestInSessionCount);
                    settings.firstAdRequestTimeMs = settings.preferences.getLong("first_ad_req_time_ms", settings.firstAdRequestTimeMs);
                    settings.neverPoolSlots = settings.preferences.getStringSet("never_pool_slots", settings.neverPoolSlots);
                    settings.displayCutout = settings.preferences.getString("display_cutout", settings.displayCutout);
                    settings.appMeasurementNpa = settings.preferences.getInt("app_measurement_npa", settings.appMeasurementNpa);
                    settings.sdAppMeasureNpa = settings.preferences.getInt("sd_app_measure_npa", settings.sdAppMeasureNpa);
                    settings.sdAppMeasureNpaTimestamp = settings.preferences.getLong("sd_app_measure_npa_ts", settings.sdAppMeasureNpaTimestamp);
                    settings.inspectorInfo = settings.preferences.getString("inspector_info", settings.inspectorInfo);
                    try {
                        // Unlike the other keys, this one defaults to the literal "{}", so a
                        // missing entry yields an empty JSON object. Malformed JSON is logged and
                        // nativeAdvancedSettings keeps its previous value.
                        settings.nativeAdvancedSettings = new JSONObject(settings.preferences.getString("native_advanced_settings", "{}"));
                    } catch (JSONException e) {
                        AdLogger.warn("Could not convert native advanced settings to json object", e);
                    }
                    // onLoaded runs while the lock is still held, after every field has been
                    // assigned.
                    settings.onLoaded();
                    return;
                }
            }
            case 1: {
                CallbackFragment fragment = (CallbackFragment) this.secondary;
                // The saved-state lookup with the tertiary key happens only for a positive state
                // and a non-null bundle. Separately, callback.a() runs only once the state is 4 or
                // higher.
                if (fragment.state > 0) {
                    Bundle savedState = fragment.savedState;
                    if (savedState != null) {
                        savedState.getBundle((String) this.tertiary);
                    }
                }
                if (((CallbackFragment) this.secondary).state >= 4) {
                    ((LifecycleCallback) this.primary).a();
                }
                return;
            }
            case 2: {
                SupportCallbackFragment fragment = (SupportCallbackFragment) this.secondary;
                // Mirrors kind 1 for the support fragment type, with the same state thresholds of
                // above 0 and at least 4.
                if (fragment.state > 0) {
                    Bundle savedState = fragment.savedState;
                    if (savedState != null) {
                        savedState.getBundle((String) this.tertiary);
                    }
                }
                if (((SupportCallbackFragment) this.secondary).state >= 4) {
                    ((LifecycleCallback) this.primary).a();
                }
                return;
            }
            case 3: {
                Context context = (Context) this.secondary;
                String appId = (String) this.tertiary;
                // Flags.init must run before singleton.flags is read. The values put into this
                // bundle reach the measurement client created for appId.
                Flags.init(context);
                Bundle bundle = new Bundle();
                ClientSingleton singleton = ClientSingleton.instance;
                bundle.putBoolean("measurementEnabled", singleton.flags.read(Flags.MEASUREMENT_ENABLED).booleanValue());
                // When the deny-storage flag is set, both ad_storage and analytics_storage are
                // passed as "denied". Otherwise neither key is present.
                if (singleton.flags.read(Flags.MEASUREMENT_DENY_STORAGE).booleanValue()) {
                    bundle.putString("ad_storage", "denied");
                    bundle.putString("analytics_storage", "denied");
                }
                MeasurementApi api = MeasurementClient.getInstance(context, "FA-Ads", "am", appId, bundle).api;
                MeasurementManager manager = null;
                try {
                    try {
                        DynamiteModule module;
                        // Failures to load the dynamite module or to look up the manager class are
                        // wrapped in RemoteLoadException. The outer catch logs them with the #007
                        // message instead of letting them propagate.
                        try {
                            module = DynamiteModule.d(context, DynamiteModule.b, "com.google.android.gms.ads.dynamite");
                        } catch (Exception e) {
                            throw new RemoteLoadException(e);
                        }
                        IBinder binder = module.c("com.google.android.gms.ads.measurement.DynamiteMeasurementManager");
                        if (binder != null) {
                            IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.measurement.IMeasurementManager");
                            // A local interface that already implements MeasurementManager is used
                            // directly. Any other result is wrapped in MeasurementManagerProxy so
                            // calls go over the binder.
                            manager = local instanceof MeasurementManager ? (MeasurementManager) local : new MeasurementManagerProxy(binder);
                        }
                    } catch (Exception e) {
                        throw new RemoteLoadException(e);
                    }
                    // If no binder was found, manager is still null here. The NullPointerException
                    // from this call is caught and logged with the same message as the remote
                    // failures.
                    manager.initialize(new RemoteObjectWrapper<>(context), new MeasurementApiWrapper(api));
                } catch (RemoteLoadException e) {
                    AdLogger.error("#007 Could not call remote method.", e);
                } catch (NullPointerException e) {
                    AdLogger.error("#007 Could not call remote method.", e);
                } catch (RemoteException e) {
                    AdLogger.error("#007 Could not call remote method.", e);
                }
                return;
            }
            case 4: {
                AdClientHolder holder = (AdClientHolder) this.primary;
                ClientTask task = (ClientTask) this.secondary;
                String name = (String) this.tertiary;
                // The task runs only while holder.clientRef holds a client. Any exception from
                // execute is turned into reportResult(name, false) rather than propagated.
                if (holder.clientRef.get() != null) {
                    try {
                        task.execute(holder.clientRef.get());
                    } catch (Exception e) {
                        holder.reportResult(name, false);
                    }
                }
                return;
            }
            case 5: {
                EventListener listener = ((AdOverlay) this.secondary).eventListener;
                // Nothing happens when the overlay has no listener. A non-null listener is cast to
                // EventListenerImpl, so another implementation would throw here.
                if (listener != null) {
                    String name = (String) this.tertiary;
                    String value = (String) this.primary;
                    ((EventListenerImpl) listener).onEvent(name, value);
                }
                return;
            }
            case 6: {
                SQLiteDatabase db = (SQLiteDatabase) this.primary;
                String queryId = (String) this.tertiary;
                PingSender sender = (PingSender) this.secondary;
                ContentValues values = new ContentValues();
                values.put("event_state", Integer.valueOf(1));
                // Rows for queryId get event_state 1 before OfflinePingStore.sendBufferedPings
                // runs on the same database. If no row matches, the update changes nothing and the
                // send still runs.
                db.update("offline_buffered_pings", values, "gws_query_id = ?", new String[] { queryId });
                OfflinePingStore.sendBufferedPings(db, sender);
                return;
            }
            case 7: {
                AdLoader loader = (AdLoader) this.primary;
                RequestContext context = (RequestContext) this.secondary;
                AdResponseInfo response = (AdResponseInfo) this.tertiary;
                // The loader's request future is passed, with response.loadTimeoutSeconds and the
                // loader's scheduler, to m0_2.w. The returned task then gets a listener that runs
                // a LoadCallback on callbackExecutor.
                ListenableTask task = com.google.android.gms.internal.ads.m0_2.w(((AdRequestLoader) loader.requestLoader).load(context, response),
                        response.loadTimeoutSeconds, TimeUnit.SECONDS, (ScheduledExecutorService) loader.scheduler);
                LoadCallback callback = new LoadCallback(loader);
                TaskExecutor executor = loader.callbackExecutor;
                task.addListener(new FutureCallbackRunnable(task, callback), executor);
                return;
            }
            case 8: {
                ((HttpRequest) this.primary).isCanceled();
                HttpResponse response = (HttpResponse) this.secondary;
                RequestError error = (RequestError) response.error;
                // A response without an error delivers its result. Otherwise the error listener is
                // read under request.lock and called outside it, and a null listener drops the
                // error.
                if (error == null) {
                    ((HttpRequest) this.primary).deliverResponse(response.result);
                } else {
                    HttpRequest request = (HttpRequest) this.primary;
                    ErrorCallback errorCallback;
                    synchronized (request.lock) {
                        errorCallback = request.errorListener;
                    }
                    if (errorCallback != null) {
                        errorCallback.onError(error);
                    }
                }
                // An intermediate response only adds a marker and leaves the request open. A final
                // response finishes the request with "done".
                if (((HttpResponse) this.secondary).intermediate) {
                    ((HttpRequest) this.primary).addMarker("intermediate-response");
                } else {
                    ((HttpRequest) this.primary).finish("done");
                }
                // The optional callback runs last, after delivery and after the marker or finish.
                Runnable callback = (Runnable) this.tertiary;
                if (callback != null) {
                    callback.run();
                }
                return;
            }
            case 9: {
                InstallReferrerConnection connection = (InstallReferrerConnection) this.tertiary;
                InstallReferrerClient client = connection.client;
                String packageName = connection.packageName;
                InstallReferrerService service = (InstallReferrerService) this.primary;
                ServiceConnection serviceConnection = (ServiceConnection) this.secondary;
                // A null reply or an exception from getInstallReferrer for packageName is passed
                // to client.scion.y().f with its message. The branch then carries on.
                client.scion.A().d();
                Bundle bundle = new Bundle();
                bundle.putString("package_name", packageName);
                try {
                    if (service.getInstallReferrer(bundle) == null) {
                        client.scion.y().f.a("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    client.scion.y().f.b("Exception occurred while retrieving the Install Referrer", e.getMessage());
                }
                client.scion.A().d();
                com.google.android.gms.measurement.internal.d_2.e();
                throw null;
            }
            case 10: {
                MeasurementBinder binder = (MeasurementBinder) this.primary;
                String appId = (String) this.tertiary;
                Bundle params = (Bundle) this.secondary;
                EventStore store = binder.service.database;
                // The initialization and worker-thread checks on the store must pass before any
                // parameter is touched.
                MeasurementService.checkInitialized(store);
                store.ensureWorkerThread();
                store.ensureInitialized();
                com.google.android.gms.measurement.internal.d_2 scion = store.scion;
                com.google.android.gms.common.internal.a_2.e(appId);
                com.google.android.gms.common.internal.a_2.e("dep");
                TextUtils.isEmpty("");
                EventParams eventParams;
                // Works on a copy of params, so removing keys never changes the caller's bundle.
                // Null keys are dropped, as are keys for which scion.w().k returns null. The
                // remaining values are written back through scion.w().x.
                if (params != null && !params.isEmpty()) {
                    Bundle bundle = new Bundle(params);
                    Iterator<String> iterator = bundle.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        if (key == null) {
                            scion.y().f.a("Param name can't be null");
                            iterator.remove();
                            continue;
                        }
                        Object value = scion.w().k(key, bundle.get(key));
                        if (value == null) {
                            scion.y().i.b("Param value can't be null", scion.m.e(key));
                            iterator.remove();
                            continue;
                        }
                        scion.w().x(bundle, key, value);
                    }
                    eventParams = new EventParams(bundle);
                }
                else {
                    eventParams = new EventParams(new Bundle());
                }
                ProtoUtils utils = store.service.protoUtils;
                MeasurementService.checkInitialized(utils);
                EventProtoBuilder builder = EventProto.newBuilder();
                // A builder that was already built is copied and marked unbuilt before any setter
                // runs, so the proto produced earlier is not altered.
                if (builder.built) {
                    builder.copyOnWrite();
                    builder.built = false;
                }
                EventProto.setTimestampMillis(builder.instance, 0L);
                // Each remaining key becomes a ParamProto with its name and a value set by
                // protoUtils. A value that is null at this point throws NullPointerException with
                // "null reference".
                for (String key : eventParams.bundle.keySet()) {
                    ParamProtoBuilder param = ParamProto.newBuilder();
                    param.setName(key);
                    Object value = eventParams.bundle.get(key);
                    Objects.requireNonNull(value, "null reference");
                    utils.setParamValue(param, value);
                    builder.addParam(param);
                }
                byte[] data = builder.build().toByteArray();
                store.scion.y().n.c("Saving default event parameters, appId, data size", store.scion.m.d(appId), data.length);
                ContentValues values = new ContentValues();
                values.put("app_id", appId);
                values.put("parameters", data);
                try {
                    // Conflict code 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that conflicts
                    // on a constraint is replaced rather than rejected. A return of -1 means the
                    // insert failed, and a SQLiteException is caught and reported rather than
                    // thrown.
                    if (store.writableDatabase().insertWithOnConflict("default_event_params", null, values, 5) == -1L) {
                        store.scion.y().f.b("Failed to insert default event parameters (got -1). appId", com.google.android.gms.measurement.internal.b_2.p(appId));
                    }
                } catch (SQLiteException e) {
                    store.scion.y().f.c("Error storing default event parameters. appId", com.google.android.gms.measurement.internal.b_2.p(appId), e);
                }
                return;
            }
            case 11: {
                ((MeasurementBinder) this.tertiary).service.ensureWorkerThread();
                // A conditional property whose inner user property value is null is removed. Any
                // other value is set. Both calls happen only after the worker-thread check.
                if (((ConditionalUserProperty) this.primary).userProperty.getValue() == null) {
                    ((MeasurementBinder) this.tertiary).service.removeConditionalUserProperty((ConditionalUserProperty) this.primary, (AppMetadata) this.secondary);
                } else {
                    ((MeasurementBinder) this.tertiary).service.setConditionalUserProperty((ConditionalUserProperty) this.primary, (AppMetadata) this.secondary);
                }
                return;
            }
            case 12: {
                MeasurementBinder binder = (MeasurementBinder) this.tertiary;
                EventParcel event = (EventParcel) this.primary;
                AppMetadata metadata = (AppMetadata) this.secondary;
                // A _cmp event whose _cis parameter is "referrer broadcast" or "referrer API"
                // becomes a new _cmpx event with the same params, origin and timestamp. This
                // happens before any EES handling, so the rest of the branch sees the renamed
                // event.
                if ("_cmp".equals(event.name)) {
                    EventParams params = event.params;
                    if (params != null && params.bundle.size() != 0) {
                        String source = event.params.bundle.getString("_cis");
                        if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
                            binder.service.logger().l.b("Event has been filtered ", event.toString());
                            event = new EventParcel("_cmpx", event.params, event.origin, event.timestampMillis);
                        }
                    }
                }
                EesFlags.load();
                MeasurementConfig config = binder.service.config();
                ConfigFlag<Boolean> eesFlag = ConfigFlags.EES_ENABLED;
                // With the EES flag off, or with no EES config for the app, the event is logged
                // unchanged after the worker-thread check.
                if (config.isEnabled(null, eesFlag)) {
                    ConfigStore configs = binder.service.configs;
                    MeasurementService.checkInitialized(configs);
                    if (!configs.hasEesConfig(metadata.appId)) {
                        binder.service.ensureWorkerThread();
                        binder.service.logEvent(event, metadata);
                    } else {
                        binder.service.logger().n.b("EES config found for", metadata.appId);
                        ConfigStore eesConfigs = binder.service.configs;
                        MeasurementService.checkInitialized(eesConfigs);
                        String appId = metadata.appId;
                        EesFlags.load();
                        EesRuntime runtime = null;
                        // The runtime is looked up only when scion.g.r(null, eesFlag) is true and
                        // appId is non-empty. A missing runtime logs the event unchanged.
                        if (eesConfigs.scion.g.r(null, eesFlag) && !TextUtils.isEmpty(appId)) {
                            runtime = eesConfigs.runtimeCache.lookup(appId);
                        }
                        if (runtime != null) {
                            boolean applied = false;
                            try {
                                ProtoUtils utils = binder.service.protoUtils;
                                MeasurementService.checkInitialized(utils);
                                // The runtime receives the bundle as a map and the original event
                                // name where EventNames maps one, otherwise the event's own name.
                                Map<String, Object> params = utils.bundleToMap(event.params.copyBundle(), true);
                                String originalName = EventNames.toOriginalName(event.name);
                                String eventName = originalName == null ? event.name : originalName;
                                applied = runtime.evaluate(new EesEvent(eventName, event.timestampMillis, params));
                            } catch (EesException e) {
                                // An EesException leaves applied false, so the unmodified event is
                                // logged as if EES were absent.
                                binder.service.logger().f.c("EES error. appId, eventName", metadata.gmpAppId, event.name);
                            }
                            if (!applied) {
                                binder.service.logger().n.b("EES was not applied to event", event.name);
                                binder.service.ensureWorkerThread();
                                binder.service.logEvent(event, metadata);
                                return;
                            }
                            // When the runtime applied, its edited event, if any, replaces the
                            // original. Otherwise the original is logged.
                            if (runtime.hasEditedEvent()) {
                                binder.service.logger().n.b("EES edited event", event.name);
                                ProtoUtils utils = binder.service.protoUtils;
                                MeasurementService.checkInitialized(utils);
                                EventParcel edited = utils.toEventParcel((EesEvent) runtime.result.editedEvent);
                                binder.service.ensureWorkerThread();
                                binder.service.logEvent(edited, metadata);
                            } else {
                                binder.service.ensureWorkerThread();
                                binder.service.logEvent(event, metadata);
                            }
                            // Events created by the runtime are logged after the main event, in
                            // list order, each with the same metadata.
                            if (!((List) runtime.result.createdEvents).isEmpty()) {
                                for (EesEvent created : (List<EesEvent>) runtime.result.createdEvents) {
                                    binder.service.logger().n.b("EES logging created event", created.name);
                                    ProtoUtils utils = binder.service.protoUtils;
                                    MeasurementService.checkInitialized(utils);
                                    EventParcel createdEvent = utils.toEventParcel(created);
                                    binder.service.ensureWorkerThread();
                                    binder.service.logEvent(createdEvent, metadata);
                                }
                            }
                        } else {
                            binder.service.logger().n.b("EES not loaded for", metadata.appId);
                            binder.service.ensureWorkerThread();
                            binder.service.logEvent(event, metadata);
                        }
                    }
                } else {
                    binder.service.ensureWorkerThread();
                    binder.service.logEvent(event, metadata);
                }
                return;
            }
            case 13: {
                ((MeasurementBinder) this.secondary).service.ensureWorkerThread();
                ((MeasurementBinder) this.secondary).service.logEventForApp((EventParcel) this.primary, (String) this.tertiary);
                return;
            }
            case 14: {
                ((MeasurementBinder) this.tertiary).service.ensureWorkerThread();
                // A null value deletes the user property; any other value sets it. Either way,
                // metadata from secondary decides the app.
                if (((UserProperty) this.primary).getValue() == null) {
                    ((MeasurementBinder) this.tertiary).service.deleteUserProperty((UserProperty) this.primary, (AppMetadata) this.secondary);
                } else {
                    ((MeasurementBinder) this.tertiary).service.setUserProperty((UserProperty) this.primary, (AppMetadata) this.secondary);
                }
                return;
            }
            case 15: {
                fetchAppInstanceId();
                return;
            }
            case 16: {
                fetchAppInstanceIdForReceiver();
                return;
            }
            case 17: {
                ServiceConnector connector = (ServiceConnector) this.tertiary;
                MeasurementServiceApi service = connector.remoteService;
                // Without a remote service the parameters are not sent. A RemoteException from the
                // call is caught and reported through the connector's scion, so it never reaches
                // the executor.
                if (service == null) {
                    connector.scion.y().f.a("Failed to send default event parameters to service");
                } else {
                    try {
                        Objects.requireNonNull((AppMetadata) this.primary, "null reference");
                        service.setDefaultEventParameters((Bundle) this.secondary, (AppMetadata) this.primary);
                    } catch (RemoteException e) {
                        ((ServiceConnector) this.tertiary).scion.y().f.b("Failed to send default event parameters to service", e);
                    }
                }
                return;
            }
            case 18: {
                UploadJobHandler handler = (UploadJobHandler) this.primary;
                com.google.android.gms.measurement.internal.b_2 logger = (com.google.android.gms.measurement.internal.b_2) this.secondary;
                JobParameters params = (JobParameters) this.tertiary;
                logger.n.a("AppMeasurementJobService processed last upload request.");
                ((JobCallback) handler.service).jobFinished(params, false);
                return;
            }
            case 19: {
                PackStateReporter reporter = (PackStateReporter) this.primary;
                Bundle extras = (Bundle) this.secondary;
                AssetPackState state = (AssetPackState) this.tertiary;
                SyncRunner runner = reporter.syncRunner;
                // The callable runs through the reporter's syncRunner with the extras. Only a true
                // result posts the pack state to the main handler and then notifies the current
                // pack store.
                if ((Boolean) runner.call(new PackStateCallable<>(runner, extras))) {
                    reporter.mainHandler.post(new PackStateRunnable(reporter, state));
                    reporter.packStore.current().notifyUpdated();
                }
                return;
            }
            case 20: {
                verifyAndInstallSplits();
                return;
            }
            default: {
                IntentHandlerService service = (IntentHandlerService) this.primary;
                Intent intent = (Intent) this.secondary;
                ServiceHolder holder = (ServiceHolder) this.tertiary;
                // The holder's task gets a null result in finally, so it completes even when
                // handleIntent throws. The exception then still propagates to whoever runs this
                // Runnable.
                try {
                    service.handleIntent(intent);
                } finally {
                    holder.task.setResult(null);
                }
				return;
            }
        }
    }
}
