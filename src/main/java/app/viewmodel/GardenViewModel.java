package app.viewmodel;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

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



/**
 * Diese class liefert das View Model für die Gärten und besteht aus:
 *
 * - ein Repository zum lesen der Garteneinträge
 * - einem LiveData Liste mit beobachtbaren Garteneinträge
 */
public final class GardenViewModel extends AndroidViewModel {

  public final DaoRepository repository;
  public final CoroutineScope scope;
  /**
   * ioScope uses the same job and context as scope, so both are cancelled together in onCleared.
   */
  public final CoroutineScope ioScope;

  public CompletableJob viewModelJob;

  public final LiveData<List<GardenEntity>> gardens;

  public GardenEntity selectedGarden;

  /**
   * imageCount is held here so that it survives configuration changes.
   */
  public int imageCount;

  public ArrayList<String> imagePaths;
  public ArrayList<String> deletePaths;

  public ArrayList<GardenImageEntity> images;

  public GardenViewModel(Application application) {
    super(application);
    viewModelJob = JobKt.Job((Job) null);
    this.scope = CoroutineScopeKt.CoroutineScope(viewModelJob.plus(Dispatchers.getMain()));
    this.ioScope = CoroutineScopeKt.CoroutineScope(viewModelJob.plus(Dispatchers.getMain()));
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

  /** Saves a new (isNew) or changed garden and its images, then calls back. */
  public final Job saveGarden(boolean isNew, GardenEntity garden, Function0<Unit> callback) {
    return BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SaveGardenCoroutine(isNew, this, garden, callback, null));
  }

  @Override
  public void onCleared() {
    // Cancels pending saves, image inserts and callbacks in both scopes.
    viewModelJob.cancel((java.util.concurrent.CancellationException) null);
  }
}
