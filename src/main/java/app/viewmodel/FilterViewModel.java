/*
 * Keeps the filter settings for the UI. The constructor gets the filter settings DAO from the
 * garden database, wraps it in a DaoRepository and publishes the repository's items as the filters
 * LiveData. insertFilter writes one entity through that DAO in a coroutine on the IO dispatcher,
 * as a child of viewModelJob. onCleared cancels that job.
 */
package app.viewmodel;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.action.data.FilterSettingsDao;
import app.entity.FilterSettingsEntity;

import de.belvaro.data.database.GardenDatabase;

import java.util.List;




public final class FilterViewModel extends AndroidViewModel {

  /**
   * Main-dispatcher scope whose job is viewModelJob, so onCleared can cancel all work launched
   * here.
   */
  public final CoroutineScope scope;
  public CompletableJob viewModelJob;
  /**
   * The repository's dao field holds the DAO, and its items field holds the LiveData list.
   */
  public final app.billing.DaoRepository repository;
  public final LiveData<List<FilterSettingsEntity>> filters;

  public FilterViewModel(Application application) {
    super(application);
    // A parentless job; cancelling it affects only this view model.
    this.viewModelJob = JobKt.Job((Job) null);
    this.scope = CoroutineScopeKt.CoroutineScope(this.viewModelJob.plus(Dispatchers.getMain()));

    // Create the DAO
    FilterSettingsDao itemDao = GardenDatabase.Companion.getInstance(application).filterSettingsDao();
    repository =  new app.billing.DaoRepository(itemDao);
    // Get the LiveData wrapper for the data in the Dao
    this.filters = (LiveData<List<FilterSettingsEntity>>) repository.items;
  }

  /**
   * setting is declared final because the local coroutine class reads it.
   */
  public final Job insertFilter(final FilterSettingsEntity setting) {

    @DebugMetadata(c = "de.belvaro.data.viewmodels.FilterViewModel$insert$1", f = "FilterViewModel.kt", l = {}, m = "invokeSuspend")
    final class InsertFilterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

      @Override
      public Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope)scope;
        // Makes a fresh instance for completion and runs it straight away with Unit as the resume
        // value.
        return ((InsertFilterCoroutine) (Continuation) this.create(coroutineScope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
      }

      @Override
      public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume result before the insert runs.
        ResultKt.throwOnFailure(result);
        // A plain blocking DAO call; the IO dispatcher given at launch keeps it off the main
        // thread.
        app.billing.DaoRepository repo = repository;
        FilterSettingsEntity entity = setting;
        ((FilterSettingsDao)repo.dao).insert(entity);
        return Unit.INSTANCE;
      }

      InsertFilterCoroutine(Continuation completion) {
        super(2, completion);
      }

      @Override
      public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Only the completion is kept; the scope value is not needed by the body.
        return (Continuation)(new InsertFilterCoroutine((Continuation)completion));
      }
    }

    // The job is returned so the caller can join it or cancel it.
    return BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new InsertFilterCoroutine(null));
  }

  @Override
  public void onCleared() {
    // Also cancels every insert still waiting to start.
    this.viewModelJob.cancel((java.util.concurrent.CancellationException) null);
  }
}
