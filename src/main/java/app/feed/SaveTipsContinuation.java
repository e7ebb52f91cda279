/*
 * Coroutine body that replaces all stored tips with a given list, deleting every row through the
 * repository's tipsDao and then inserting each FeedItem in list order. DocumentSuccessListener
 * launches it on the IO dispatcher after reading a tips query.
 */
package app.feed;

import kotlin.jvm.functions.Function2;

import app.entity.FeedItem;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "de.belvaro.data.repositories.FeedRepository$getTipsFromFirebase$1$2", f = "FeedRepository.kt", l = {}, m = "invokeSuspend")
public final class SaveTipsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FeedRepository this$0;
    public final ArrayList<FeedItem> $tipsToAdd;

    public SaveTipsContinuation(FeedRepository feedRepository, ArrayList<FeedItem> arrayList, Continuation<? super SaveTipsContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = feedRepository;
        this.$tipsToAdd = arrayList;
    }

    // Runs a new instance bound to the supplied continuation straight away and returns Unit; the
    // receiver argument is not used.
    @Override
    public Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        SaveTipsContinuation saveTipsContinuation = new SaveTipsContinuation(this.this$0, this.$tipsToAdd, continuation);
        Unit unit = Unit.INSTANCE;
        saveTipsContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveTipsContinuation(this.this$0, this.$tipsToAdd, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Propagates a failed resume result before the table is touched.
        ResultKt.throwOnFailure(obj);
        // Deleting before inserting keeps only the latest fetch, and a null element makes the
        // check below throw after the old rows are already gone.
        this.this$0.tipsDao.deleteAll();
        int size = this.$tipsToAdd.size();
        // Guarded so an empty list inserts nothing; for two tips the loop inserts index 0, then 1,
        // and breaks when i3 equals the size 2.
        if (size > 0) {
            int i2 = 0;
            while (true) {
                int i3 = i2 + 1;
                FeedRepository feedRepository = this.this$0;
                Object obj2 = this.$tipsToAdd.get(i2);
                Intrinsics.checkNotNullExpressionValue(obj2, "tipsToAdd[i]");
                feedRepository.tipsDao.insert((FeedItem) obj2);
                if (i3 >= size) {
                    break;
                }
                i2 = i3;
            }
        }
        return Unit.INSTANCE;
    }
}
