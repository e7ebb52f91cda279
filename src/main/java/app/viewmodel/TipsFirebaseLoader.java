package app.viewmodel;

import android.content.Context;

import app.feed.FeedRepository;
import app.feed.FeedSnapshotListener;
import app.feed.TipsFailureListener;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Executor;

import app.core.u11;

@zc.e_2(c = "de.belvaro.data.viewmodels.FeedViewModel$loadTipsFromFirebase$1", f = "FeedViewModel.kt", l = {}, m = "invokeSuspend")
public final class TipsFirebaseLoader extends zc.h_2 implements ed.p_2 {
  public final FeedViewModel feed;
  public final Context context;

  @Override
  public Object e(Object scope, Object completion) {
    md.d0_2 coroutineScope = (md.d0_2) scope;
    return ((TipsFirebaseLoader) this.a(coroutineScope, (xc.d_2) completion)).j(vc.i_2.a);
  }

  @Override
  public final Object j(Object result) {
    u11.i(result);

    // Bereits geladene Tipps nur dann erneut laden, wenn die Liste leer ist
    if (feed.tipsLoaded) {
      Collection tips = (Collection) feed.tips.d();
      // A null list counts as not empty, so it does not trigger a reload.
      boolean needsRefresh = tips == null || !tips.isEmpty() ? false : true;
      if (!needsRefresh) {
        return vc.i_2.a;
      }
    }

    FeedRepository feedRepository = feed.feedRepository;
    Context ctx = context;
    FirebaseFirestore firestore = FirebaseFirestore.b();
    ArrayList loadedTips = new ArrayList();
    // Reads the "tipps" collection. Mode 0 in the listener marks the results as tips.
    g6.i_2<com.google.firebase.firestore.h_2> task = firestore.a("tipps").a();
    FeedSnapshotListener listener = new FeedSnapshotListener(ctx, loadedTips, feedRepository, 0);
    g6.w_2 taskImpl = (g6.w_2) task;
    Executor executor = g6.k_2.a;
    taskImpl.g(executor, listener);
    taskImpl.e(executor, TipsFailureListener.INSTANCE);
    // Set right after registering the listeners, before any result has arrived.
    feed.tipsLoaded = true;

    return vc.i_2.a;
  }

  public TipsFirebaseLoader(FeedViewModel feed, Context context, xc.d_2<? super TipsFirebaseLoader> completion) {
    super(2, (xc.d_2) completion);
    this.feed = feed;
    this.context = context;
  }

  @Override
  public final xc.d_2<vc.i_2> a(Object value, xc.d_2<?> completion) {
    return (xc.d_2) (new TipsFirebaseLoader(this.feed, this.context, (xc.d_2) completion));
  }
}
