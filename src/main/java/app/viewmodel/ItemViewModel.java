package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.action.data.SearchDao;
import app.billing.DaoRepository;
import app.entity.SearchEntity;

import de.belvaro.data.database.GardenDatabase;

import java.util.List;

import md.a1_2;

import t5.eg;

/**
 * Diese class liefert das View Model und besteht aus:
 *
 * - einem Repository zum Lesen der Einträge
 * - einer LiveData Liste mit beobachtbaren Einträgen
 */
public final class ItemViewModel extends AndroidViewModel {

  public final DaoRepository repository;
  public final md.d0_2 scope;
  public md.o_2 viewModelJob;
  public final LiveData<List<SearchEntity>> items;

  public ItemViewModel(Application application) {
    super(application);
    // The scope built below uses this job, so cancelling it in onCleared stops all work started in
    // scope.
    viewModelJob = eg.a(null, 1, null);
    this.scope = ld.a_2.a(viewModelJob.plus(od.n_2.a));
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
    a1_2.a_2.a(viewModelJob, null, 1, null);
  }
}
