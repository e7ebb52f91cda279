/*
 * Packs several unrelated roles into one generic class: kind is fixed by the constructor used, and
 * extra, state and value are reinterpreted per role. Kind 0 is a keyed flag with a default and a
 * type code; kind 1 stores a ConfigSource with a string and a number; kind 2 is a locked, bounded
 * queue of ContentSample; kinds 3 and 4 read and update pack sessions in a SessionStore from
 * status bundles; kind 5 builds pack components from two providers; kind 6 shortens stack traces;
 * kind 7 is an HTTP status line; kind 8 wraps a Mac. Each method casts the fields to the types its
 * kind stores, so it must be called on an instance of that kind.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import java.net.ProtocolException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

// Shared holder; kind selects which role an instance plays.
public class MultiTypeHolder<T> implements oblanex.SessionStoreTask, oblanex.protocol.InstanceProvider, stacktrace.StackTrimmer {

    /**
     * Set once by the constructor and selects the branch taken in get and toString; the
     * constructors use the values 0 through 8.
     */
    public final int kind;
    /**
     * Role-dependent second slot: flag key, queue list, session store, provider, trimmer array,
     * reason phrase or algorithm name.
     */
    public Object extra;
    /**
     * Role-dependent number: flag type code, next queue sequence, get mode, trace length limit,
     * status code or MAC length.
     */
    public int state;
    public T value;

    /**
     * Kind 2: value is a fresh object used only as the lock for the queue kept in extra, and state
     * starts at 0 as the sequence counter.
     */
    public MultiTypeHolder() {
        kind = 2;
        value = (T) new Object();
        extra = new LinkedList<>();
    }

    /**
     * Kind 0, a flag: extra is the key, value the default and state the type code read by
     * getFlagValue; the of* factories build these.
     */
    public MultiTypeHolder(String extra, Object value, int state) {
        kind = 0;
        this.extra = extra;
        this.value = (T) value;
        this.state = state;
    }

    public MultiTypeHolder(config.ConfigSource value, String extra, int state) {
        kind = 1;
        this.value = (T) value;
        this.extra = extra;
        this.state = state;
    }

    /**
     * Kind 3 with state 0: get only checks whether the bundle's update for its session should be
     * applied.
     */
    public MultiTypeHolder(oblanex.SessionStore extra, Bundle value) {
        kind = 3;
        state = 0;
        this.extra = extra;
        this.value = (T) value;
    }

    /**
     * Kind 3 with state 1: get applies the bundle to the store; the marker array only selects this
     * overload.
     */
    public MultiTypeHolder(oblanex.SessionStore extra, Bundle value, byte[] marker) {
        kind = 3;
        state = 1;
        this.extra = extra;
        this.value = (T) value;
    }

    /**
     * Kind 4 starts with state 1, the newest-session lookup; get takes the cancellation path only
     * if state is set to 0 afterwards.
     */
    public MultiTypeHolder(oblanex.SessionStore extra, List value) {
        kind = 4;
        state = 1;
        this.extra = extra;
        this.value = (T) value;
    }

    /**
     * The kind 5 constructors differ only in which provider goes to extra or to value and in the
     * state they set; the marker array type picks the overload, so each get mode finds its
     * context, storage and config providers in the slots it reads.
     */
    public MultiTypeHolder(oblanex.protocol.InstanceProvider extra, oblanex.protocol.InstanceProvider value) {
        kind = 5;
        state = 0;
        this.extra = extra;
        this.value = (T) value;
    }

    public MultiTypeHolder(oblanex.protocol.InstanceProvider value, oblanex.protocol.InstanceProvider extra, byte[] marker) {
        kind = 5;
        state = 1;
        this.value = (T) value;
        this.extra = extra;
    }

    public MultiTypeHolder(oblanex.protocol.InstanceProvider extra, oblanex.protocol.InstanceProvider value, char[] marker) {
        kind = 5;
        state = 2;
        this.extra = extra;
        this.value = (T) value;
    }

    public MultiTypeHolder(oblanex.protocol.InstanceProvider value, oblanex.protocol.InstanceProvider extra, int[] marker) {
        kind = 5;
        state = 4;
        this.value = (T) value;
        this.extra = extra;
    }

    public MultiTypeHolder(oblanex.protocol.InstanceProvider extra, oblanex.protocol.InstanceProvider value, short[] marker) {
        kind = 5;
        state = 3;
        this.extra = extra;
        this.value = (T) value;
    }

    /**
     * Kind 7: value is the protocol, state the status code and extra the reason phrase.
     */
    public MultiTypeHolder(app.http.HttpProtocol value, int state, String extra) {
        kind = 7;
        this.value = (T) value;
        this.state = state;
        this.extra = extra;
    }

    /**
     * Kind 6: state is the trace length limit, extra the trimming rules, and value a DepthTrimmer
     * built from the limit and 10 as the fallback.
     */
    public MultiTypeHolder(int state, stacktrace.StackTrimmer[] extra) {
        kind = 6;
        this.state = state;
        this.extra = extra;
        value = (T) new trimming.DepthTrimmer(state, 10);
    }

    /**
     * Kind 8: state becomes the MAC output length in bytes, and an unknown algorithm is rethrown
     * unchecked. initKey must run before the Mac is used.
     */
    public MultiTypeHolder(String algorithm) {
        kind = 8;
        this.extra = algorithm;
        try {
            Mac instance = Mac.getInstance(algorithm);
            value = (T) instance;
            state = instance.getMacLength();
            return;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] input) {
        // A trace at or under the limit is returned unchanged; for example, a limit of 5 and 4
        // frames skips all trimming.
        if (input.length <= this.state) return input;
        StackTraceElement[] current = input;
        // Each rule is applied to the original input and its result is kept; the loop stops as
        // soon as a result fits the limit.
        for (stacktrace.StackTrimmer rule : (stacktrace.StackTrimmer[]) this.extra) {
            if (current.length <= this.state) break;
            current = rule.trim(input);
        }
        // The DepthTrimmer cuts the latest result only when no rule got it under the limit.
        return current.length > this.state ? ((trimming.DepthTrimmer) this.value).trim(current) : current;
    }

    /**
     * The key spec is built with the algorithm name kept in extra, so the key matches the
     * algorithm the Mac was created for; a rejected key is rethrown unchecked.
     */
    public void initKey(byte[] keyBytes) {
        try {
            ((Mac) value).init(new SecretKeySpec(keyBytes, (String) extra));
            return;
        } catch (InvalidKeyException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Object get() {
        switch (kind) {
            // Kind 3: with state 1 it applies a status bundle to the store and returns TRUE, or
            // FALSE when the bundle has no session id; with state 0 it only decides whether such a
            // bundle should be applied.
            case 3:
                {
                    Boolean result;
                    if (this.state != 0) {
                        oblanex.SessionStore store = (oblanex.SessionStore) this.extra;
                        Bundle bundle = (Bundle) this.value;
                        Objects.requireNonNull(store);
                        int sessionId = bundle.getInt("session_id");
                        // A session id of 0, which getInt also returns for a missing key, means
                        // there is nothing to apply.
                        if (sessionId == 0) {
                            result = Boolean.FALSE;
                        } else {
                            Map<Integer, oblanex.Session> sessions = store.sessions;
                            Integer boxedId = sessionId;
                            if (sessions.containsKey(boxedId)) {
                                oblanex.Session session = store.getSession(sessionId);
                                int newStatus = bundle.getInt(keys.BundleKeys.packKey("status", session.pack.name));
                                // A stale bundle leaves the stored status untouched. Instead the
                                // service call matching the stored status is issued again:
                                // completion for 4, failure for 5, cancellation for 6, and only a
                                // log entry for any other status.
                                if (oblanex.PackStatus.isStale(session.pack.status, newStatus)) {
                                    oblanex.SessionStore.LOG.log(3, "Found stale update for session %s with status %d.",
                                            new Object[]{boxedId, session.pack.status});
                                    oblanex.PackState pack = session.pack;
                                    String packName = pack.name;
                                    int status = pack.status;
                                    if (status == 4) {
                                        store.serviceProvider.get().notifyCompleted(sessionId, packName);
                                    } else if (status == 5) {
                                        store.serviceProvider.get().notifyFailed(sessionId);
                                    } else if (status == 6) {
                                        store.serviceProvider.get().cancelPacks(Arrays.asList(new String[]{packName}));
                                    }
                                } else {
                                    session.pack.status = newStatus;
                                    // A finished status closes the session and releases the pack
                                    // name; otherwise chunk progress is merged into the stored
                                    // slices.
                                    if (oblanex.PackStatus.isDone(newStatus)) {
                                        store.closeSession(sessionId);
                                        store.packTracker.release(session.pack.name);
                                    } else {
                                        for (oblanex.SliceState slice : session.pack.slices) {
                                            List chunkIntents = bundle.getParcelableArrayList(keys.BundleKeys.sliceKey("chunk_intents",
                                                    session.pack.name, slice.id));
                                            if (chunkIntents != null) {
                                                // Index i pairs the i-th chunk intent with the i-th
                                                // stored chunk, so the bundle must not list more
                                                // intents than the slice has chunks. A chunk is
                                                // marked received only when its intent carries data,
                                                // and it is never unmarked here.
                                                for (int i = 0; i < chunkIntents.size(); i++) {
                                                    if (chunkIntents.get(i) != null
                                                            && ((Intent) chunkIntents.get(i)).getData() != null) {
                                                        slice.chunks.get(i).received = true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // For an unknown session, a full pack state is built from the
                                // bundle's pack- and slice-scoped keys and stored under the
                                // session id.
                                String packName = oblanex.SessionStore.packNameOf(bundle);
                                long version = bundle.getLong(keys.BundleKeys.packKey("pack_version", packName));
                                int status = bundle.getInt(keys.BundleKeys.packKey("status", packName));
                                long totalBytes = bundle.getLong(keys.BundleKeys.packKey("total_bytes_to_download", packName));
                                List<String> sliceIds = bundle.getStringArrayList(keys.BundleKeys.packKey("slice_ids", packName));
                                ArrayList<oblanex.SliceState> slices = new ArrayList<>();
                                for (String sliceId : sliceIds == null ? Collections.<String>emptyList() : sliceIds) {
                                    List chunkIntents = bundle.getParcelableArrayList(keys.BundleKeys.sliceKey("chunk_intents", packName, sliceId));
                                    ArrayList<oblanex.ChunkState> chunks = new ArrayList<>();
                                    if (chunkIntents == null) {
                                        chunkIntents = Collections.emptyList();
                                    }
                                    for (Intent intent : (List<Intent>) chunkIntents) {
                                        // New chunks count as received when their intent slot is
                                        // non-null, which is a looser test than the data check
                                        // used for existing sessions.
                                        chunks.add(new oblanex.ChunkState(intent != null));
                                    }
                                    String hash = bundle.getString(keys.BundleKeys.sliceKey("uncompressed_hash_sha256", packName, sliceId));
                                    long size = bundle.getLong(keys.BundleKeys.sliceKey("uncompressed_size", packName, sliceId));
                                    int patchFormat = bundle.getInt(keys.BundleKeys.sliceKey("patch_format", packName, sliceId), 0);
                                    oblanex.SliceState slice;
                                    // A slice carries either a patch format or a compression
                                    // format: a non-zero patch format forces compression to 0;
                                    // otherwise compression is read and patch stays 0.
                                    if (patchFormat != 0) {
                                        slice = new oblanex.SliceState(sliceId, hash, size, chunks, 0, patchFormat);
                                    } else {
                                        int compressionFormat = bundle.getInt(keys.BundleKeys.sliceKey("compression_format", packName, sliceId), 0);
                                        slice = new oblanex.SliceState(sliceId, hash, size, chunks, compressionFormat, 0);
                                    }
                                    slices.add(slice);
                                }
                                oblanex.PackState pack = new oblanex.PackState(packName, version, status, totalBytes, slices);
                                oblanex.Session session = new oblanex.Session(sessionId, bundle.getInt("app_version_code"), pack);
                                store.sessions.put(sessionId, session);
                            }
                            result = Boolean.TRUE;
                        }
                    } else {
                        oblanex.SessionStore store = (oblanex.SessionStore) this.extra;
                        Bundle bundle = (Bundle) this.value;
                        Objects.requireNonNull(store);
                        int sessionId = bundle.getInt("session_id");
                        if (sessionId != 0) {
                            Map<Integer, oblanex.Session> sessions = store.sessions;
                            Integer boxedId = sessionId;
                            if (sessions.containsKey(boxedId)) {
                                oblanex.Session session = store.sessions.get(boxedId);
                                // A session already at status 6 rejects further updates, while
                                // unknown sessions and id 0 accept them.
                                if (session.pack.status == 6) {
                                    return Boolean.FALSE;
                                }
                                int newStatus = bundle.getInt(keys.BundleKeys.packKey("status", oblanex.SessionStore.packNameOf(bundle)));
                                // Returns TRUE unless the incoming status is stale against the
                                // stored one.
                                return !oblanex.PackStatus.isStale(session.pack.status, newStatus);
                            }
                        }
                        result = Boolean.TRUE;
                    }
                    return result;
                }
            // Kind 4: with state 1 it maps each listed pack name to its newest session; with state
            // 0 it cancels active sessions and maps each name to the status that results.
            case 4:
                {
                    HashMap map;
                    if (this.state != 0) {
                        oblanex.SessionStore store = (oblanex.SessionStore) this.extra;
                        List packNames = (List) this.value;
                        Objects.requireNonNull(store);
                        map = new HashMap<>();
                        for (oblanex.Session session : store.sessions.values()) {
                            String packName = session.pack.name;
                            if (packNames.contains(packName)) {
                                oblanex.Session known = (oblanex.Session) map.get(packName);
                                // Keeps the session with the highest id for each pack, and -1 lets
                                // any first session win; for example, sessions 3 and 7 for the
                                // same pack leave 7.
                                if ((known == null ? -1 : known.id) < session.id) {
                                    map.put(packName, session);
                                }
                            }
                        }
                    } else {
                        oblanex.SessionStore store = (oblanex.SessionStore) this.extra;
                        List packNames = (List) this.value;
                        // The newest-session lookup runs through store.runInTransaction, using a
                        // kind 4, state 1 holder on the same store and names.
                        Map latestSessions = (Map) store.runInTransaction(new MultiTypeHolder<>(store, packNames));
                        map = new HashMap<>();
                        for (String packName : (List<String>) packNames) {
                            oblanex.Session session = (oblanex.Session) latestSessions.get(packName);
                            int status;
                            // Names with no session map to 8. Active sessions are set to 6 before
                            // the cancel task is queued, so the map reports 6 for them.
                            if (session == null) {
                                status = 8;
                            } else {
                                if (oblanex.PackStatus.isActive(session.pack.status)) {
                                    try {
                                        session.pack.status = 6;
                                        store.executorProvider.get().execute(new CancelSessionTask(store, session));
                                        store.packTracker.release(packName);
                                    } catch (oblanex.MissingSessionException e) {
                                        oblanex.SessionStore.LOG.log(4, "Session %d with pack %s does not exist, no need to cancel.",
                                                new Object[]{session.id, packName});
                                    }
                                }
                                status = session.pack.status;
                            }
                            map.put(packName, status);
                        }
                    }
                    return map;
                }
            // Covers kind 5 and any kind without its own case, with state picking what to build.
            // State 0 returns the pack manager after setting component states for two services and
            // the dialog wrapper activity; 1 builds a StatusNotifier, 2 a ServiceConnector, 3 a
            // PackStorage, and any other state a PackStorageService with extra resolved lazily.
            default:
                {
                    int mode = this.state;
                    Object result;
                    if (mode != 0) {
                        if (mode != 1) {
                            if (mode != 2) {
                                if (mode != 3) {
                                    Object storage = ((oblanex.protocol.InstanceProvider) this.value).get();
                                    oblanex.protocol.LazyInstance lazy = oblanex.protocol.Lazies.of((oblanex.protocol.InstanceProvider) this.extra);
                                    result = new oblanex.PackStorageService((oblanex.PackStorage) storage, lazy);
                                } else {
                                    Context context = ((oblanex.ContextProvider) (oblanex.protocol.InstanceProvider) this.extra).get();
                                    Object options = ((oblanex.protocol.InstanceProvider) this.value).get();
                                    result = new oblanex.PackStorage(context, (oblanex.StorageOptions) options);
                                }
                            } else {
                                Context context = ((oblanex.ContextProvider) (oblanex.protocol.InstanceProvider) this.extra).get();
                                Object config = ((oblanex.protocol.InstanceProvider) this.value).get();
                                result = new oblanex.ServiceConnector(context, (oblanex.ConnectorConfig) config);
                            }
                        } else {
                            Context context = ((oblanex.ContextProvider) (oblanex.protocol.InstanceProvider) this.value).get();
                            Object storage = ((oblanex.protocol.InstanceProvider) this.extra).get();
                            result = new oblanex.StatusNotifier(context, (oblanex.PackStorage) storage);
                        }
                    } else {
                        Object manager = ((oblanex.protocol.InstanceProvider) this.extra).get();
                        Context context = ((oblanex.ContextProvider) (oblanex.protocol.InstanceProvider) this.value).get();
                        oblanex.PackManager packManager = (oblanex.PackManager) manager;
                        oblanex.protocol.PackageComponents.setState(context.getPackageManager(),
                                new ComponentName(context.getPackageName(),
                                "com.google.android.play.core.oblanex.AssetPackExtractionService"), 4);
                        oblanex.protocol.PackageComponents.setState(context.getPackageManager(),
                                new ComponentName(context.getPackageName(),
                                "com.google.android.play.core.oblanex.ExtractionForegroundService"), 4);
                        int dialogActivityMarker = PlayCoreDialogWrapperActivity.q;
                        oblanex.protocol.PackageComponents.setState(context.getPackageManager(),
                                new ComponentName(context.getPackageName(),
                                "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), 1);
                        // A null manager from the provider throws NullPointerException with this
                        // message, after the component states have already been set.
                        Objects.requireNonNull(packManager, "Cannot return null from a non-@Nullable @Provides method");
                        result = packManager;
                    }
                    return result;
                }
        }
    }

    public boolean removeDuplicate(ContentSample item) {
        // Kind 2: locks on value, the same lock enqueue uses, so a scan and its removal cannot
        // overlap an insert.
        synchronized (value) {
            Iterator<ContentSample> iterator = ((List<ContentSample>) extra).iterator();
            while (iterator.hasNext()) {
                ContentSample later = iterator.next();
                runtime.AdsRuntime ads = runtime.AdsRuntime.INSTANCE;
                // The settings are read again for each queued entry, so a change during the scan
                // can switch which signature is compared.
                if (((settings.AppSettings) ads.settingsSource.current()).useSecondaryKey()) {
                    // When the secondary key is on, the skip setting turns deduplication off
                    // entirely.
                    if (!((settings.AppSettings) ads.settingsSource.current()).skipSecondaryDedup()
                            && item != later && later.altSignature.equals(item.altSignature)) {
                        iterator.remove();
                        return true;
                    }
                } else if (item != later && later.signature.equals(item.signature)) {
                    iterator.remove();
                    return true;
                }
            }
            return false;
        }
    }

    public void enqueue(ContentSample item) {
        synchronized (value) {
            // The queue holds at most 10 entries: at 10, the oldest entry at index 0 is dropped
            // before the new one is added.
            if (((List<ContentSample>) extra).size() >= 10) {
                logging.AdLog.info("Queue is full, current size = " + ((List<ContentSample>) extra).size());
                ((List<ContentSample>) extra).remove(0);
            }
            // Each enqueued item gets the next sequence number, and state is the counter.
            item.sequence = state++;
            synchronized (item.lock) {
                int score = item.sequenceWeight * item.sequence;
                // Score is sequenceWeight when fixedScore is set; otherwise it is sequenceWeight
                // times sequence plus count times countWeight. For example, weights 2 and 4,
                // sequence 5 and count 3 give 10 + 12 = 22. The stored score only ever rises.
                score = item.fixedScore ? item.sequenceWeight : score + item.count * item.countWeight;
                if (score > item.score) item.score = score;
            }
            ((List<ContentSample>) extra).add(item);
        }
    }

    public T getFlagValue() {
        // Reads through the current FlagSource, which must already be set, with extra as the key
        // and value as the default. State 1 maps to boolean, 2 to long, 3 to double and anything
        // else to string; for example, ofString stores 4, so state - 1 is 3 and hits the string
        // default.
        FlagSource cache = FlagRegistry.CURRENT.get();
        if (cache == null) throw new IllegalStateException("Flag is not initialized.");
        switch (state - 1) {
            case 0:
                return (T) cache.getBoolean((String) extra, (Boolean) value);
            case 1:
                return (T) cache.getLong((String) extra, (Long) value);
            case 2:
                return (T) cache.getDouble((String) extra, (Double) value);
            default:
                return (T) cache.getString((String) extra, (String) value);
        }
    }

    // Wire status line — case 7
    @Override
    public String toString() {
        switch (kind) {
            case 7:
                {
                    StringBuilder line = new StringBuilder();
                    // Renders, for example, protocol HTTP_1_1, state 404 and extra "Not Found" as
                    // "HTTP/1.1 404 Not Found". Any protocol other than HTTP_1_0 prints as 1.1,
                    // and a null reason drops both the trailing space and the text.
                    line.append(((app.http.HttpProtocol) value) == app.http.HttpProtocol.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1");
                    line.append(' ');
                    line.append(this.state);
                    if ((String) this.extra != null) {
                        line.append(' ');
                        line.append((String) this.extra);
                    }
                    return line.toString();
                }
            default:
                return super.toString();
        }
    }

    // HTTP: parse status line "HTTP/1.x code [message]"
    public static MultiTypeHolder parseStatusLine(String statusLine) throws java.net.ProtocolException {
        // Accepts "HTTP/1.0" or "HTTP/1.1" followed by a space, or "ICY " read as HTTP/1.0. Then
        // come three characters parsed as an integer code and an optional reason led by a space;
        // anything else throws ProtocolException. For example, "HTTP/1.1 404 Not Found" gives
        // minor '1' at index 7, code start 9, code 404 and reason "Not Found".
        int codeStart;
        app.http.HttpProtocol protocol;
        if (statusLine.startsWith("HTTP/1.")) {
            if (statusLine.length() < 9 || statusLine.charAt(8) != ' ') {
                throw new java.net.ProtocolException(util.Strings.concat("Unexpected status line: ", statusLine));
            }
            // Character arithmetic gives the minor version digit, and any character other than 0
            // or 1 is rejected.
            int minor = statusLine.charAt(7) - '0';
            if (minor == 0) {
                protocol = app.http.HttpProtocol.HTTP_1_0;
            } else if (minor == 1) {
                protocol = app.http.HttpProtocol.HTTP_1_1;
            } else {
                throw new java.net.ProtocolException(util.Strings.concat("Unexpected status line: ", statusLine));
            }
            codeStart = 9;
        } else if (statusLine.startsWith("ICY ")) {
            protocol = app.http.HttpProtocol.HTTP_1_0;
            codeStart = 4;
        } else {
            throw new java.net.ProtocolException(util.Strings.concat("Unexpected status line: ", statusLine));
        }
        // Three code characters must follow the start: "ICY 20" fails here, while "HTTP/1.1 200"
        // passes with an empty reason.
        if (statusLine.length() < codeStart + 3) {
            throw new java.net.ProtocolException(util.Strings.concat("Unexpected status line: ", statusLine));
        }
        int code;
        try {
            code = Integer.parseInt(statusLine.substring(codeStart, codeStart + 3));
        } catch (NumberFormatException e) {
            throw new java.net.ProtocolException(util.Strings.concat("Unexpected status line: ", statusLine));
        }
        String reason = "";
        if (statusLine.length() > codeStart + 3) {
            // The code must either end the line or be followed by a space, so "HTTP/1.1 2000" is
            // rejected.
            if (statusLine.charAt(codeStart + 3) != ' ') {
                throw new java.net.ProtocolException(util.Strings.concat("Unexpected status line: ", statusLine));
            }
            reason = statusLine.substring(codeStart + 4);
        }
        return new MultiTypeHolder<>(protocol, code, reason);
    }

    // Boolean value holder — case 1
    public static app.core.MultiTypeHolder<Boolean> ofBoolean(String key, boolean value) {
        return new app.core.MultiTypeHolder<>(key, value, 1);
    }

    // Long value holder — case 2
    public static app.core.MultiTypeHolder<Long> ofLong(String key, long value) {
        return new app.core.MultiTypeHolder<>(key, value, 2);
    }

    // String value holder — case 4
    public static app.core.MultiTypeHolder<String> ofString(String key, String value) {
        return new app.core.MultiTypeHolder<>(key, value, 4);
    }
}
