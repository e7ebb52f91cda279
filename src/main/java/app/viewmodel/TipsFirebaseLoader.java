/*
 * Coroutine body behind FeedViewModel.loadTips. It starts a Firestore read of the tipps
 * collection. Success goes to a DocumentSuccessListener built with the context, an empty list, the
 * feed repository and 0; failure goes to TipsErrorLogger.INSTANCE. The first call always reads. A
 * later call reads again only if the tips LiveData currently holds an empty list. The body only
 * registers the listeners and returns.
 */
package app.viewmodel;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.QuerySnapshot;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import app.feed.FeedRepository;
import app.feed.DocumentSuccessListener;
import app.feed.TipsErrorLogger;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Executor;


@DebugMetadata(c = "de.belvaro.data.viewmodels.FeedViewModel$loadTipsFromFirebase$1", f = "FeedViewModel.kt", l = {}, m = "invokeSuspend")
public final class TipsFirebaseLoader extends SuspendLambda implements Function2<Object, Object, Object> {
  // Both loadTips and this body read the view model's tipsLoaded flag and tips LiveData.
  public final FeedViewModel feed;
  public final Context context;

  @Override
  public Object invoke(Object scope, Object completion) {
    CoroutineScope coroutineScope = (CoroutineScope) scope;
    return ((TipsFirebaseLoader) (Continuation) this.create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows a failed resume result before any check.
    ResultKt.throwOnFailure(result);

    // Bereits geladene Tipps nur dann erneut laden, wenn die Liste leer ist
    if (feed.tipsLoaded) {
      // Reads the current value of the LiveData and does not wait for the database.
      Collection tips = (Collection) feed.tips.getValue();
      // true only for a non-null, empty list: null gives false, [] gives true, and one tip gives
      // false. If the LiveData has not emitted yet, no new read starts.
      boolean needsRefresh = tips == null || !tips.isEmpty() ? false : true;
      if (!needsRefresh) {
        return Unit.INSTANCE;
      }
    }

    FeedRepository feedRepository = feed.feedRepository;
    Context ctx = context;
    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    ArrayList loadedTips = new ArrayList();
    // get() starts the read and returns a Task that is not yet complete.
    Task<QuerySnapshot> task = firestore.collection("tipps").get();
    // 0 here, where TeaserFirebaseLoader passes 1.
    DocumentSuccessListener listener = new DocumentSuccessListener(ctx, loadedTips, feedRepository, 0);
    Task<QuerySnapshot> taskImpl = task;
    // Both listeners run on the main thread.
    Executor executor = TaskExecutors.MAIN_THREAD;
    taskImpl.addOnSuccessListener(executor, listener);
    taskImpl.addOnFailureListener(executor, TipsErrorLogger.INSTANCE);
    // Set once the listeners are registered, so later calls fall through to the emptiness check
    // above.
    feed.tipsLoaded = true;

    return Unit.INSTANCE;
  }

  public TipsFirebaseLoader(FeedViewModel feed, Context context, Continuation<? super TipsFirebaseLoader> completion) {
    super(2, (Continuation) completion);
    this.feed = feed;
    this.context = context;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    // The value argument is ignored; the view model and context are copied into the new instance.
    return (Continuation) (new TipsFirebaseLoader(this.feed, this.context, (Continuation) completion));
  }
}
