/*
 * Holds the teaser and tip DAOs, the LiveData streams read from them, and a coroutine scope that
 * DocumentSuccessListener uses to launch its save coroutines.
 */
package app.feed;

import androidx.lifecycle.LiveData;

import app.action.data.TeaserDao;
import app.action.data.TipDao;
import app.entity.FeedItem;
import app.entity.Teaser;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public final class FeedRepository {
    public final TeaserDao feedDao;
    public final TipDao tipsDao;
    public final LiveData<List<Teaser>> teasers;
    public final LiveData<List<FeedItem>> tips;
    public Job job;
    public final CoroutineScope scope;

    public FeedRepository(TeaserDao feedDao, TipDao tipsDao) {
        Intrinsics.checkNotNullParameter(feedDao, "feedDao");
        Intrinsics.checkNotNullParameter(tipsDao, "tipsDao");
        this.feedDao = feedDao;
        this.tipsDao = tipsDao;
        this.teasers = feedDao.getAll();
        this.tips = tipsDao.getAllTips();
        // The scope combines this Job with the main dispatcher, so cancelling the job cancels
        // every coroutine launched in it; the save coroutines replace the dispatcher with IO.
        Job job = this.job = JobKt.Job(null);
        this.scope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getMain()));
    }
}
