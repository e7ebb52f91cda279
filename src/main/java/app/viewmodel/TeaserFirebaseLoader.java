package app.viewmodel;

import android.content.Context;

import app.feed.FeedRepository;
import app.feed.FeedSnapshotListener;
import app.feed.TeaserFailureListener;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import app.core.u11;

@zc.e_2(c = "de.belvaro.data.viewmodels.FeedViewModel$loadTeaserFromFirebase$1", f = "FeedViewModel.kt", l = {}, m = "invokeSuspend")
public final class TeaserFirebaseLoader extends zc.h_2 implements ed.p_2 {

  public final FeedViewModel feed;
  public final Context context;

  @Override
  public Object e(Object scope, Object completion) {
    md.d0_2 coroutineScope = (md.d0_2) scope;
    return ((TeaserFirebaseLoader) this.a(coroutineScope, (xc.d_2) completion)).j(vc.i_2.a);
  }

  @Override
  public final Object j(Object result) {
    u11.i(result);
    // Teasers are requested at most once per FeedViewModel. Any later call does nothing.
    if (!feed.teaserLoaded) {
      FeedRepository feedRepository = feed.feedRepository;
      Context ctx = context;
      FirebaseFirestore firestore = FirebaseFirestore.b();
      ArrayList teasers = new ArrayList();
      // Reads the "teaser" collection. The result arrives later through the listeners, not as this
      // method's return value.
      g6.i_2<com.google.firebase.firestore.h_2> task = firestore.a("teaser").a();
      // Mode 1 marks the results as teasers. The tips loader passes 0 instead.
      FeedSnapshotListener listener = new FeedSnapshotListener(ctx, teasers, feedRepository, 1);
      g6.w_2 taskImpl = (g6.w_2) task;
      Executor executor = g6.k_2.a;
      taskImpl.g(executor, listener);
      taskImpl.e(executor, TeaserFailureListener.INSTANCE);
      // The flag is set as soon as the request starts, not when it succeeds, so a failed request
      // is not repeated.
      feed.teaserLoaded = true;
    }
    return vc.i_2.a;
  }

  public TeaserFirebaseLoader(FeedViewModel feed, Context context, xc.d_2<? super TeaserFirebaseLoader> completion) {
    super(2, (xc.d_2) completion);
    this.feed = feed;
    this.context = context;
  }

  @Override
  public final xc.d_2<vc.i_2> a(Object value, xc.d_2<?> completion) {
    return (xc.d_2) (new TeaserFirebaseLoader(this.feed, this.context, (xc.d_2) completion));
  }
}
