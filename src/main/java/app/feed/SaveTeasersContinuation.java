/*
 * Coroutine body that replaces all stored teasers with a given list: it clears the teaser table
 * through the repository's feedDao, then inserts each teaser in list order.
 * DocumentSuccessListener launches it on the IO dispatcher once a teaser query has been read.
 */
package app.feed;

import kotlin.jvm.functions.Function2;

import app.entity.Teaser;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "de.belvaro.data.repositories.FeedRepository$getTeaserFromFirebase$1$1", f = "FeedRepository.kt", l = {}, m = "invokeSuspend")
public final class SaveTeasersContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FeedRepository this$0;
    public final ArrayList<Teaser> $teasers;

    public SaveTeasersContinuation(FeedRepository feedRepository, ArrayList<Teaser> arrayList, Continuation<? super SaveTeasersContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = feedRepository;
        this.$teasers = arrayList;
    }

    // Builds a fresh instance bound to the given continuation and runs its body at once; the first
    // argument is ignored.
    @Override
    public Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        SaveTeasersContinuation saveTeasersContinuation = new SaveTeasersContinuation(this.this$0, this.$teasers, continuation);
        Unit unit = Unit.INSTANCE;
        saveTeasersContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveTeasersContinuation(this.this$0, this.$teasers, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before anything is deleted.
        ResultKt.throwOnFailure(obj);
        // Clearing first means teasers from an earlier fetch do not survive; with an empty list
        // the table stays empty.
        this.this$0.feedDao.clear();
        int size = this.$teasers.size();
        // For three teasers the loop inserts indices 0, 1 and 2 and stops when i3 reaches 3; an
        // empty list skips it.
        if (size > 0) {
            int i2 = 0;
            while (true) {
                int i3 = i2 + 1;
                FeedRepository feedRepository = this.this$0;
                Object obj2 = this.$teasers.get(i2);
                Intrinsics.checkNotNullExpressionValue(obj2, "teaserToAdd[i]");
                feedRepository.feedDao.insert((Teaser) obj2);
                if (i3 >= size) {
                    break;
                }
                i2 = i3;
            }
        }
        return Unit.INSTANCE;
    }
}
