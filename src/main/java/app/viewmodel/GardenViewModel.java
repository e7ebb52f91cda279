package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.action.data.GardenDao;
import app.billing.DaoRepository;
import app.entity.GardenEntity;
import app.entity.GardenImageEntity;

import de.belvaro.data.database.GardenDatabase;

import java.util.ArrayList;
import java.util.List;

import md.a1_2;

import t5.eg;

/**
 * Diese class liefert das View Model für die Gärten und besteht aus:
 *
 * - ein Repository zum lesen der Garteneinträge
 * - einem LiveData Liste mit beobachtbaren Garteneinträge
 */
public final class GardenViewModel extends AndroidViewModel {

  public final DaoRepository repository;
  public final md.d0_2 scope;
  /**
   * ioScope uses the same job and context as scope, so both are cancelled together in onCleared.
   */
  public final md.d0_2 ioScope;

  public md.o_2 viewModelJob;

  public final LiveData<List<GardenEntity>> gardens;

  public GardenEntity garden;

  /**
   * editIndex is held here so that it survives configuration changes.
   */
  public int editIndex;

  public ArrayList<String> imagePaths;
  public ArrayList<String> deletePaths;

  public ArrayList<GardenImageEntity> images;

  public GardenViewModel(Application application) {
    super(application);
    viewModelJob = eg.a(null, 1, null);
    this.scope = ld.a_2.a(viewModelJob.plus(od.n_2.a));
    this.ioScope = ld.a_2.a(viewModelJob.plus(od.n_2.a));
    // The lists start empty and not null. SaveGardenCoroutine clears them after each save.
    this.imagePaths = new ArrayList<>();
    this.deletePaths = new ArrayList<>();
    this.images = new ArrayList<>();

    // Erzeugen eines Repository aufgrund der DAO
    GardenDao gardenDao = GardenDatabase.Companion.getInstance(application)
                                                      .gardenDao();
    repository =  new DaoRepository(gardenDao);
    // LiveData Liste mit beobachtbaren Gärten aus dem Repository
    this.gardens = (LiveData<List<GardenEntity>>) repository.items;
  }

  @Override
  public void onCleared() {
    // Cancels pending saves, image inserts and callbacks in both scopes.
    a1_2.a_2.a(viewModelJob, null, 1, null);
  }
}
