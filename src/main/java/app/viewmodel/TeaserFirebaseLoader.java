/*
 * Coroutine body behind FeedViewModel.loadTeasers. On its first run for a view model, it starts a
 * Firestore read of the teaser collection. Success goes to a DocumentSuccessListener built with
 * the context, an empty list, the feed repository and 1; failure goes to TeaserErrorLogger.TEASER.
 * The read is asynchronous, so this body only registers the listeners and returns.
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
import app.feed.TeaserErrorLogger;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.concurrent.Executor;


@DebugMetadata(c = "de.belvaro.data.viewmodels.FeedViewModel$loadTeaserFromFirebase$1", f = "FeedViewModel.kt", l = {}, m = "invokeSuspend")
public final class TeaserFirebaseLoader extends SuspendLambda implements Function2<Object, Object, Object> {

  public final FeedViewModel feed;
  public final Context context;

  @Override
  public Object invoke(Object scope, Object completion) {
    CoroutineScope coroutineScope = (CoroutineScope) scope;
    return ((TeaserFirebaseLoader) (Continuation) this.create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    // loadTeasers launches on the view model's main-dispatcher scope, so this flag is read and
    // written on one thread.
    if (!feed.teaserLoaded) {
      FeedRepository feedRepository = feed.feedRepository;
      Context ctx = context;
      // get() returns a Task right away; no result is available yet.
      FirebaseFirestore firestore = FirebaseFirestore.getInstance();
      ArrayList teasers = new ArrayList();
      Task<QuerySnapshot> task = firestore.collection("teaser").get();
      // The last argument is 1 here and 0 in TipsFirebaseLoader.
      DocumentSuccessListener listener = new DocumentSuccessListener(ctx, teasers, feedRepository, 1);
      Task<QuerySnapshot> taskImpl = task;
      // Both listeners are delivered on the main thread.
      Executor executor = TaskExecutors.MAIN_THREAD;
      taskImpl.addOnSuccessListener(executor, listener);
      taskImpl.addOnFailureListener(executor, TeaserErrorLogger.TEASER);
      // Set once the listeners are registered rather than on success, so a failed read is not
      // repeated by later loadTeasers calls on this view model.
      feed.teaserLoaded = true;
    }
    return Unit.INSTANCE;
  }

  public TeaserFirebaseLoader(FeedViewModel feed, Context context, Continuation<? super TeaserFirebaseLoader> completion) {
    super(2, (Continuation) completion);
    this.feed = feed;
    this.context = context;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    // Copies the view model and context into the new instance; the value argument is ignored.
    return (Continuation) (new TeaserFirebaseLoader(this.feed, this.context, (Continuation) completion));
  }
}
