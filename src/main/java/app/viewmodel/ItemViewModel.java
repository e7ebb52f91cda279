package app.viewmodel;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.action.data.SearchDao;
import app.billing.DaoRepository;
import app.entity.SearchEntity;

import de.belvaro.data.database.GardenDatabase;

import java.util.List;



/**
 * Diese class liefert das View Model und besteht aus:
 *
 * - einem Repository zum Lesen der Einträge
 * - einer LiveData Liste mit beobachtbaren Einträgen
 */
public final class ItemViewModel extends AndroidViewModel {

  public final DaoRepository repository;
  public final CoroutineScope scope;
  public CompletableJob viewModelJob;
  public final LiveData<List<SearchEntity>> items;

  public ItemViewModel(Application application) {
    super(application);
    // The scope built below uses this job, so cancelling it in onCleared stops all work started in
    // scope.
    viewModelJob = JobKt.Job((Job) null);
    this.scope = CoroutineScopeKt.CoroutineScope(viewModelJob.plus(Dispatchers.getMain()));
    // Erzeugen eines Repository aufgrund der DAO
    SearchDao searchDao = GardenDatabase.Companion.getInstance(application)
                                                        .searchDao();
    // The repository keeps the DAO; items is read from it once and never reassigned.
    repository =  new DaoRepository(searchDao);
    // LiveData Liste mit beobachtbaren Einträgen aus dem Repository
    this.items = (LiveData<List<SearchEntity>>) repository.items;
  }

  @Override
  public void onCleared() {
    // Passes viewModelJob so coroutines in scope do not outlive the ViewModel.
    viewModelJob.cancel((java.util.concurrent.CancellationException) null);
  }
}
