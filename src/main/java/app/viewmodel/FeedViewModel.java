package app.viewmodel;
import android.content.Context;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.action.data.TeaserDao;
import app.action.data.TipDao;
import app.entity.FeedItem;
import app.entity.Teaser;
import app.feed.FeedRepository;

import de.belvaro.data.database.GardenDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;



public final class FeedViewModel extends AndroidViewModel {
  public boolean teaserLoaded = false;
  public boolean tipsLoaded = false;
  public final LiveData<List<Teaser>> teasers;
  public final  LiveData<List<FeedItem>> tips;
  public final FeedRepository feedRepository;
  public final CoroutineScope scope;
  public CompletableJob viewModelJob;

  public FeedViewModel(Application application) {
    super(application);
    this.viewModelJob = JobKt.Job((Job) null);
    // All coroutines in scope are bound to viewModelJob and stop when onCleared runs.
    this.scope = CoroutineScopeKt.CoroutineScope(this.viewModelJob.plus(Dispatchers.getMain()));

    // Create the DAO
    TeaserDao teaserDao =
            GardenDatabase.Companion.getInstance(application).teaserDao();
    // Both DAOs come from the same database instance and go into one FeedRepository.
    TipDao tipDao =
            GardenDatabase.Companion.getInstance(application).tipDao();

    feedRepository = new FeedRepository(teaserDao, tipDao);
    // Get the LiveData wrapper for the data in the Dao
    this.teasers = feedRepository.teasers;
    this.tips = feedRepository.tips;
  }

  /**
   * Keeps items whose months field, a string separated by "#", contains the current month. Items
   * with a null months field are dropped.
   */
  public final ArrayList<FeedItem> filterByMonth(List<FeedItem> items) {
    // Diese Funktion gibt alle Gartentipps zurück, die zum aktuellen Monat passen
    // Der aktuelle Monat ist aus dem Datum zu ermitteln
    ArrayList<FeedItem> result = new ArrayList<>();
    Calendar calendar = Calendar.getInstance();

    // Calendar.MONTH counts from zero, with January as 0. For example, "0#5#11" matches January,
    // June and December.
    int month = calendar.get(Calendar.MONTH);

    Iterator<FeedItem> iterator = items.iterator();

    while(iterator.hasNext()) {
      FeedItem item = iterator.next();

      String months = item.months;

      if (months != null) {
        List parts = kotlin.text.StringsKt.split((CharSequence) months, new String[]{"#"}, false, 0);
        ArrayList monthNumbers = new ArrayList();
        if (parts != null) {
          int last = parts.size() - 1;
          if (last >= 0) {
            int index = 0;
            while(true) {
              int next = index + 1;
              // Empty parts are skipped, so "#3#" yields only [3]. A part that is not a number
              // makes parseInt throw a NumberFormatException.
              if ( ((String) parts.get(index)).length() > 0 ) {
                monthNumbers.add( Integer.parseInt((String) parts.get(index)));
              }

              if (next > last) {
                break;
              }
              index = next;
            }
          }
        }

        // The int month is boxed, so it is compared against Integer values by equality.
        if ( monthNumbers.contains( month ) ) {
          result.add(item);
        }

      }

    }

    return result;
  }

  /** Loads the teasers from Firestore into the database, once per view model. */
  public final Job loadTeasers(Context context) {
    return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TeaserFirebaseLoader(this, context, null));
  }

  /** Loads the tips from Firestore into the database when none are stored yet. */
  public final Job loadTips(Context context) {
    return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TipsFirebaseLoader(this, context, null));
  }

  @Override
  public void onCleared() {
    this.viewModelJob.cancel((java.util.concurrent.CancellationException) null);
  }
}
