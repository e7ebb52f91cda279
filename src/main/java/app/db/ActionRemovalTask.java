package app.db;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.callback.ResultCallback;
import app.consent.GardenFragment;
import app.core.CoroutineHelper;
import app.coroutines.Dispatchers;
import app.entity.ActionEntity;
import app.feed.ReminderRepository;
import app.todos.DoneActionsFragment;
import app.viewmodel.ActionViewModel;
import app.viewmodel.SearchInsertJob;
import app.viewmodel.SearchViewModel;
import de.belvaro.service.ReminderService;
import de.belvaro.ui.fragment.search.SearchResultFragment;
import home.PatchFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import common.Assert;

import concurrent.ListenableResult;

import futures.BaseFuture;
import futures.ResultSetter;

import inject.PendingBuffer;

import local.LocalStore;
import local.TargetData;

import logging.DebugLog;

import model.DocumentSet;

import provider.FileUris;

import remote.HeaderNames;
import remote.Stream;
import remote.ViewChange;

import runtime.Intrinsics;

import source.ListenSource;

import sync.DocumentView;
import sync.FirestoreSync;
import sync.LifecycleHelper;
import sync.QueryFilter;
import sync.QueryListener;
import sync.QueryRunner;
import sync.QueryTarget;
import sync.QueryView;
import sync.Snapshot;
import sync.SyncState;

import tasks.ServiceHolder;

import transport.Headers;

import util.Logger;
import util.TimedRunner;

import work.ResultFutureHolder;

import worker.ForegroundWorker;

/**
 * Runs one of several deferred actions; {@code kind} selects which one, {@code target} and
 * {@code argument} are the objects it works on.
 */
public final class ActionRemovalTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionRemovalTask(ActionEntity actionEntity, DoneActionsFragment doneActionsFragment) {
        this.kind = 15;
        this.target = actionEntity;
        this.argument = doneActionsFragment;
    }

    public ActionRemovalTask(PatchFragment patchFragment, FragmentActivity fragmentActivity) {
        this.kind = 13;
        this.target = patchFragment;
        this.argument = fragmentActivity;
    }

    public ActionRemovalTask(SearchResultFragment searchResultFragment, String str) {
        this.kind = 14;
        this.target = searchResultFragment;
        this.argument = str;
    }

    public ActionRemovalTask(GardenFragment gardenFragment, FragmentActivity fragmentActivity) {
        this.kind = 12;
        this.target = gardenFragment;
        this.argument = fragmentActivity;
    }

    public ActionRemovalTask(ReminderService reminderService, String str) {
        this.kind = 11;
        this.target = reminderService;
        this.argument = str;
    }

    public ActionRemovalTask(TimedRunner timedRunner, Runnable runnable) {
        this.kind = 10;
        this.target = timedRunner;
        this.argument = runnable;
    }

    public ActionRemovalTask(ResultFutureHolder resultFutureHolder, ListenableResult listenableResult) {
        this.kind = 1;
        this.target = resultFutureHolder;
        this.argument = listenableResult;
    }

    public ActionRemovalTask(PendingBuffer pendingBuffer, ResultCallback resultCallback) {
        this.kind = 3;
        this.target = pendingBuffer;
        this.argument = resultCallback;
    }

    public ActionRemovalTask(Stream.Listener listener, Headers headers) {
        this.kind = 7;
        this.target = listener;
        this.argument = headers;
    }

    public ActionRemovalTask(ForegroundWorker foregroundWorker, ResultSetter resultSetter) {
        this.kind = 2;
        this.target = foregroundWorker;
        this.argument = resultSetter;
    }

    public ActionRemovalTask(FirestoreSync firestoreSync, QueryListener queryListener) {
        this.kind = 5;
        this.target = firestoreSync;
        this.argument = queryListener;
    }

    public ActionRemovalTask(LocalStore localStore, ListenSource listenSource) {
        this.kind = 6;
        this.target = localStore;
        this.argument = listenSource;
    }

    public ActionRemovalTask(ServiceHolder serviceHolder, Callable callable) {
        this.kind = 9;
        this.target = serviceHolder;
        this.argument = callable;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                BeldeNoItem item = (BeldeNoItem) this.target;
                String attr = (String) this.argument;
                // The listener always gets the attribute with an empty list.
                item.listener.onResult(attr, new ArrayList<>(0));
                return;
            }
            case 1: {
                ResultFutureHolder holder = (ResultFutureHolder) this.target;
                Future future = (ListenableResult) this.argument;
                // Cancellation flows one way: a cancelled holder cancels the result with
                // interrupt, and anything else leaves it alone.
                if (holder.resultFuture.value instanceof BaseFuture.Cancelled) {
                    future.cancel(true);
                }
                return;
            }
            case 2: {
                ForegroundWorker foregroundWorker = (ForegroundWorker) this.target;
                ResultSetter resultSetter = (ResultSetter) this.argument;
                // Unless the worker's future is cancelled, the setter follows the foreground-info
                // future; otherwise the setter is cancelled too.
                if (!(foregroundWorker.future.value instanceof BaseFuture.Cancelled)) {
                    resultSetter.setFuture(foregroundWorker.worker.getForegroundInfoAsync());
                } else {
                    resultSetter.cancel(true);
                }
                return;
            }
            case 3: {
                PendingBuffer pendingBuffer = (PendingBuffer) this.target;
                ResultCallback resultCallback = (ResultCallback) this.argument;
                // Checking values and appending happen under one lock, so a callback cannot slip
                // in after values is set and be left in pending.
                synchronized (pendingBuffer) {
                    // A null values list means results are not ready; the callback waits in
                    // pending instead of being called now.
                    if (pendingBuffer.values == null) {
                        pendingBuffer.pending.add(resultCallback);
                    } else {
                        pendingBuffer.values.add(resultCallback.get());
                    }
                }
                return;
            }
            case 4: {
                FragmentActivity fragmentActivity = (FragmentActivity) this.target;
                Runnable runnable = (Runnable) this.argument;
                LifecycleHelper.StopObserverFragment fragment = (LifecycleHelper.StopObserverFragment) LifecycleHelper.findObserver(LifecycleHelper.StopObserverFragment.class, fragmentActivity.getSupportFragmentManager().I("FirestoreOnStopObserverSupportFragment"), "FirestoreOnStopObserverSupportFragment");
                // An existing observer is reused unless it is missing or its B flag is set; the
                // tag is the only way it is found again.
                if (fragment == null || fragment.B) {
                    fragment = new LifecycleHelper.StopObserverFragment();
                    FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                    BackStackRecord transaction = new BackStackRecord(fragmentManager);
                    transaction.doAddOp(0, fragment, "FirestoreOnStopObserverSupportFragment", 1);
                    transaction.l();
                    FragmentManager fragmentManager2 = fragmentActivity.getSupportFragmentManager();
                    fragmentManager2.C(true);
                    fragmentManager2.J();
                }
                LifecycleHelper.ObserverHolder holder = fragment.holder;
                // The listener list is shared with the observer fragment, so additions happen
                // under the holder lock.
                synchronized (holder) {
                    holder.listeners.add(runnable);
                }
                return;
            }
            case 5: {
                FirestoreSync firestoreSync = (FirestoreSync) this.target;
                QueryListener queryListener = (QueryListener) this.argument;
                SyncState syncState = firestoreSync.state;
                Objects.requireNonNull(syncState);
                QueryFilter query = queryListener.query;
                SyncState.ListenerEntry listenerEntry = syncState.listenerMap.get(query);
                boolean firstListen = listenerEntry == null;
                if (firstListen) {
                    SyncState.ListenerEntry listenerEntry2 = new SyncState.ListenerEntry();
                    syncState.listenerMap.put(query, listenerEntry2);
                    listenerEntry = listenerEntry2;
                }
                listenerEntry.listeners.add(queryListener);
                // A listener added to an existing entry must not fire from the online-state check;
                // only the cached snapshot below may raise its first event.
                Assert.check(!queryListener.matchesOnlineState(syncState.onlineState), "onOnlineStateChanged() shouldn't raise an event for brand-new listeners.", new Object[0]);
                Snapshot lastSnapshot = listenerEntry.snapshot;
                // A query that is already listened to has a cached snapshot, so a late listener
                // gets it right away if shouldRaise accepts it.
                if (lastSnapshot != null && queryListener.shouldRaise(lastSnapshot)) {
                    syncState.raiseEvents();
                }
                // Only the first listener for a query sets up the local target, the view and the
                // remote listen; later listeners just join the entry.
                if (firstListen) {
                    QueryRunner queryRunner = syncState.queryRunner;
                    queryRunner.log("listen");
                    Assert.check(!queryRunner.queries.containsKey(query), "We already listen to query: %s", query);
                    LocalStore localStore2 = queryRunner.localStore;
                    QueryTarget target = query.toTarget();
                    TargetData targetFromCache = localStore2.targetCache.getTarget(target);
                    int allocatedId;
                    // Reuses the cached target id when the target is known; otherwise the id and
                    // data come from an "Allocate target" transaction.
                    if (targetFromCache != null) {
                        allocatedId = targetFromCache.id;
                    } else {
                        LocalStore.TargetAllocation targetAllocation = new LocalStore.TargetAllocation(null);
                        localStore2.db.runTransaction("Allocate target", new AllocateTargetTask(localStore2, targetAllocation, target));
                        allocatedId = targetAllocation.id;
                        targetFromCache = targetAllocation.data;
                    }
                    // The first registration for an id wins, so targetIdByQuery is written only
                    // when the id is new.
                    if (localStore2.targetsById.get(allocatedId) == null) {
                        localStore2.targetsById.put(allocatedId, targetFromCache);
                        localStore2.targetIdByQuery.put(target, allocatedId);
                    }
                    int targetId = targetFromCache.id;
                    androidx.appcompat.widget.b0_2 executeQuery = queryRunner.localStore.execute(query, true);
                    ViewChange targetChange = null;
                    // When another query already shares this target id, the new view gets an empty
                    // change carrying that query's current flag (syncState 3), so both views start
                    // alike.
                    if (queryRunner.queriesByTarget.get(targetId) != null) {
                        QueryFilter queryFilter = queryRunner.queriesByTarget.get(targetId).get(0);
                        boolean current = queryRunner.queries.get(queryFilter).view.syncState == 3;
                        com.google.firebase.database.collection.c_2<DocumentSet> emptyKeys;
                        targetChange = new ViewChange(ListenSource.DEFAULT, current, emptyKeys = DocumentSet.EMPTY, emptyKeys, emptyKeys);
                    }
                    DocumentView documentView = new DocumentView(query, (com.google.firebase.database.collection.c_2) executeQuery.r);
                    androidx.appcompat.widget.b0_2 applyChanges = documentView.computeChanges(documentView.docsFrom((com.google.firebase.database.collection.b_2) executeQuery.q), targetChange);
                    queryRunner.notifyChanges((List) applyChanges.r, targetId);
                    QueryView queryView = new QueryView(query, targetId, documentView);
                    queryRunner.queries.put(query, queryView);
                    // One target id can serve several queries, so each id keeps a list that grows
                    // by one per query.
                    if (!queryRunner.queriesByTarget.containsKey(targetId)) {
                        queryRunner.queriesByTarget.put(targetId, new ArrayList<>(1));
                    }
                    queryRunner.queriesByTarget.get(targetId).add(query);
                    Snapshot snapshot = (Snapshot) applyChanges.q;
                    QueryRunner.Callbacks callbacks = queryRunner.callbacks;
                    List list = Collections.singletonList(snapshot);
                    ((SyncState) callbacks).onViewSnapshots(list);
                    // The remote listen starts only after the local view and its first snapshot
                    // are in place, and the entry then records the target id.
                    queryRunner.remote.listen(targetFromCache);
                    listenerEntry.targetId = targetFromCache.id;
                }
                return;
            }
            case 6: {
                LocalStore localStore = (LocalStore) this.target;
                ListenSource token = (ListenSource) this.argument;
                localStore.queue.setToken(token);
                return;
            }
            case 7: {
                Stream.Listener listener = (Stream.Listener) this.target;
                Headers headers = (Headers) this.argument;
                Objects.requireNonNull(listener);
                HashMap map = new HashMap<>();
                Set set;
                if (headers.isEmpty()) {
                    set = Collections.emptySet();
                } else {
                    HashSet names = new HashSet<>(headers.size);
                    for (int i = 0; i < headers.size; i++) {
                        // Each byte becomes one char with high byte 0, e.g. byte 0x61 gives "a".
                        names.add(new String(headers.name(i), 0));
                    }
                    set = Collections.unmodifiableSet(names);
                }
                for (String key : (Set<String>) set) {
                    Set<String> loggedHeaders = HeaderNames.LOGGED;
                    String lowerKey = key.toLowerCase(Locale.ENGLISH);
                    // Names are lowercased with Locale.ENGLISH so the LOGGED match does not depend
                    // on the device locale; the map keeps the original spelling.
                    if (((HashSet) loggedHeaders).contains(lowerKey)) {
                        map.put(key, (String) headers.get(Headers.Key.of(key, Headers.ASCII_MARSHALLER)));
                    }
                }
                // Nothing is logged when no received header is in the LOGGED set.
                if (!map.isEmpty()) {
                    Logger.log(1, listener.this$0.getClass().getSimpleName(), "(%x) Stream received headers: %s",
                            System.identityHashCode(listener.this$0), map);
                }
                return;
            }
            case 9: {
                ServiceHolder serviceHolder = (ServiceHolder) this.target;
                Callable callable = (Callable) this.argument;
                try {
                    Object result = callable.call();
                    serviceHolder.task.setResult(result);
                    return;
                } catch (Exception e) {
                    serviceHolder.task.setException(e);
                    throw new RuntimeException(e);
                }
            }
            case 10: {
                TimedRunner timedRunner = (TimedRunner) this.target;
                Runnable runnable = (Runnable) this.argument;
                Objects.requireNonNull(timedRunner);
                // The time (epoch milliseconds) is recorded before the runnable runs, so it is
                // kept even if the runnable throws.
                timedRunner.lastRunTime = new Date().getTime();
                runnable.run();
                return;
            }
            case 11: {
                ReminderService reminderService = (ReminderService) this.target;
                String reminderId = (String) this.argument;
                ReminderRepository repository = reminderService.getRepository();
                // A non-numeric or null id throws NumberFormatException here and nothing is
                // deleted.
                long parseLong = Long.parseLong(reminderId);
                repository.dao.delete(parseLong);
                return;
            }
            case 12: {
                GardenFragment gardenFragment = (GardenFragment) this.target;
                FragmentActivity activity = (FragmentActivity) this.argument;
                // Every capture writes to the same file, so a new photo replaces the previous
                // temporary image.
                Uri uri = FileUris.getUri(activity, "de.belvaro", new File(activity.getFilesDir(), "TMPgardenImage.jpg"));
                DebugLog.tree.debug("currentPhotoPath: " + uri);
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.putExtra("output", uri);
                activity.startActivityForResult(intent, 10005);
                // The uri is kept so the result for request 10005 can find the photo.
                gardenFragment.photoUri = uri;
                return;
            }
            case 13: {
                PatchFragment patchFragment = (PatchFragment) this.target;
                FragmentActivity activity = (FragmentActivity) this.argument;
                // The whole capture is skipped when R() returns null.
                if (patchFragment.R() != null) {
                    Uri uri = FileUris.getUri(activity, "de.belvaro", new File(activity.getFilesDir(), "TMPgardenImage.jpg"));
                    DebugLog.tree.debug("currentPhotoPath: " + uri);
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    intent.putExtra("output", uri);
                    activity.startActivityForResult(intent, 10005);
                    patchFragment.photoUri = uri;
                }
                return;
            }
            case 14: {
                SearchResultFragment searchResultFragment = (SearchResultFragment) this.target;
                String searchQuery = (String) this.argument;
                SearchViewModel searchViewModel = searchResultFragment.searchViewModel;
                // Fails with the uninitialized-property error if the view model was never set,
                // before any job is launched.
                if (searchViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchViewModel");
                    throw null;
                }
                CoroutineHelper.launch(searchViewModel.scope, Dispatchers.b, 0, new SearchInsertJob(searchViewModel, searchQuery, null), 2, null);
                return;
            }
            // Kind 15 from the ActionEntity constructor has no case of its own and ends here.
            default: {
                ActionEntity action = (ActionEntity) this.target;
                DoneActionsFragment doneActionsFragment = (DoneActionsFragment) this.argument;
                // The date is set on the entity before the view model check, so it stays changed
                // even if that check throws.
                action.date = new Date();
                ActionViewModel actionViewModel = doneActionsFragment.actionViewModel;
                if (actionViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("actionViewModel");
                    throw null;
                }
                actionViewModel.update(action);
                return;
            }
        }
    }
}
