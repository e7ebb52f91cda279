/*
 * Backs the plant screens by opening the plant and action DAOs, wrapping them in repositories and
 * exposing their LiveData queries. Writes are launched as coroutines on the IO dispatcher. Each
 * write is a separate continuation class whose body calls the DAO, and all of them run under one
 * job owned by this view model, which onCleared cancels. Lookup lists such as action types, life
 * cycles, sort orders and water demands are filled lazily into the repository's own lists and
 * handed out as those same mutable lists. Public editor and list state fields sit alongside with
 * no logic attached.
 */
package app.viewmodel;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.feed.ActionRepository;
import app.action.data.PlantDao;
import app.action.data.ActionDao;
import de.belvaro.data.database.GardenDatabase;
import app.entity.ActionEntity;
import app.entity.PlantEntity;
import app.entity.PlantImageEntity;
import app.entity.BeldeNoEntity;
import app.plant2.PlantCategory;
import app.plant2.PlantAction;
import app.plant2.PlantLifespan;
import app.plant2.SoilMoisture;
import app.plant2.SoilPh;
import app.plant2.SortOrder;
import app.feed.PlantRepository;

import java.util.ArrayList;
import java.util.List;

public final class PlantViewModel extends AndroidViewModel {
   public int selectedIndex;
   public int scrollPosition;
   public Long selectedPlantId;
   /** The plant editor wizard's page and the photo count it loaded (unsaved-changes check). */
   public int currentPage;
   public int initialImageCount;
   /** The plant-database id of the plant the plant tabs show (PlantTabsFragment). */
   public String lastSearch;
   public String currentName;
   public PlantEntity pendingPlant;
   public PlantEntity originalPlant;
   public CompletableJob job;
   public final CoroutineScope scope;
   public final CoroutineScope mainScope;
   public ArrayList<String> imagePaths;
   public ArrayList<String> removedImagePaths;
   public ArrayList<PlantImageEntity> images;
   public ArrayList<ActionEntity> actions;
   public final PlantRepository plantRepository;
   public final ActionRepository actionRepository;
   public final LiveData<List<PlantEntity>> allPlants;
   public final LiveData<List<PlantEntity>> plants;
   public final LiveData<List<PlantEntity>> favouritePlants;
   public final LiveData<List<BeldeNoEntity>> plantPackages;
   public final LiveData<List<PlantEntity>> flaggedPlants;

   public PlantViewModel(Application app) {
      super(app);
      // The job has no parent, so cancelling it in onCleared reaches every coroutine launched in
      // either scope and nothing above it.
      CompletableJob newJob = this.job = JobKt.Job((Job) null);
      MainCoroutineDispatcher main = Dispatchers.getMain();
      this.scope = CoroutineScopeKt.CoroutineScope(newJob.plus(main));
      // mainScope gets the same job and Main dispatcher as scope, so the two contexts are equal;
      // launches in scope pass the IO dispatcher, which replaces Main for that coroutine.
      this.mainScope = CoroutineScopeKt.CoroutineScope(this.job.plus(main));
      this.imagePaths = new ArrayList<>();
      this.removedImagePaths = new ArrayList<>();
      this.images = new ArrayList<>();
      this.actions = new ArrayList<>();
      GardenDatabase.Companion companion = GardenDatabase.Companion;
      // Both DAOs come from getDatabase(app). PlantRepository wraps the plant DAO and
      // ActionRepository wraps the action DAO.
      PlantDao plantDao = companion.getDatabase(app).plantDao();
      ActionDao actionDao = companion.getDatabase(app).actionDao();
      this.plantRepository = new PlantRepository(plantDao);
      this.actionRepository = new ActionRepository(actionDao);
      this.allPlants = this.plantRepository.allPlants;
      // plants is the same LiveData object as allPlants, not a separate query.
      this.plants = this.allPlants;
      this.favouritePlants = this.plantRepository.favouritePlants;
      this.plantPackages = this.plantRepository.plantSummaries;
      // flaggedPlants is queried straight from the DAO with true rather than taken from a
      // repository field.
      this.flaggedPlants = this.plantRepository.plantDao.getPlantsInGallery(true);
   }

   @Override
   public void onCleared() {
      // Cancels with no cause; after this, a launch in either scope yields a job that is already
      // cancelled.
      this.job.cancel((java.util.concurrent.CancellationException) null);
   }

   public final Job favouritePlant(long plantID, boolean favour) {
      // Returns the job at once; the favourite flag is written later on the IO dispatcher.
      return BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new PlantFavouriteContinuation(this, plantID, favour, null));
   }

   // the list is filled once and then sorted for the given context
   public final ArrayList<PlantAction> getActionTypes(Context context) {
      PlantRepository repository = this.plantRepository;
      // An empty list is the signal to fill it, so eleven actions are added on the first call,
      // NoAction first and Custom last.
      if (repository.actionTypes.isEmpty()) {
         ArrayList<PlantAction> list = new ArrayList<>();
         list.add(PlantAction.NoAction);
         list.add(PlantAction.PreCulture);
         list.add(PlantAction.Seeding);
         list.add(PlantAction.Harvest);
         list.add(PlantAction.HeyDay);
         list.add(PlantAction.Pruning);
         list.add(PlantAction.Planting);
         list.add(PlantAction.Cuttings);
         list.add(PlantAction.Fertilizing);
         list.add(PlantAction.WinterShelter);
         list.add(PlantAction.Custom);
         repository.actionTypes = list;
      }

      ArrayList<PlantAction> actionTypes = repository.actionTypes;
      if (context != null) {
         // Sorting is done in place on the repository's list, so a list returned earlier is
         // reordered too; with a null context the last order is kept.
         kotlin.collections.CollectionsKt.sortWith(actionTypes, new SortingComparator(context, 1));
      }

      return actionTypes;
   }

   public final ArrayList<PlantCategory> getCategories() {
      return this.plantRepository.getCategories();
   }

   public final LiveData<List<PlantEntity>> searchPlants(String searchQuery) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
      PlantRepository repository = this.plantRepository;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
      PlantDao dao = repository.plantDao;
      // The query is wrapped in percent signs on both sides, so "rose" becomes "%rose%" and an
      // empty query gives "%%".
      StringBuilder pattern = new StringBuilder();
      pattern.append('%');
      pattern.append(searchQuery);
      pattern.append('%');
      // searchPlants looks among my plants (searchMyPlants, firebase = 0), findPlants among the
      // plants of the plant database (searchDatabasePlants, firebase = 1).
      return dao.searchMyPlants(pattern.toString());
   }

   public final LiveData<List<PlantImageEntity>> getImagesForPlant(long plantId) {
      // Returns the DAO's LiveData directly; nothing is cached in the view model.
      return this.plantRepository.plantDao.getImagesByPlant(plantId);
   }

   public final ArrayList<PlantLifespan> getLifeCycles() {
      PlantRepository repository = this.plantRepository;
      // Filled only while empty, with four values, Undefined first; because the repository's own
      // list is returned, a caller that clears it causes a refill on the next call.
      if (repository.lifeCycles.isEmpty()) {
         repository.lifeCycles.add(PlantLifespan.Undefined);
         repository.lifeCycles.add(PlantLifespan.Annual);
         repository.lifeCycles.add(PlantLifespan.Biennial);
         repository.lifeCycles.add(PlantLifespan.Perennial);
      }

      return repository.lifeCycles;
   }

   public final ArrayList<SoilPh> getSoilTypes() {
      return this.plantRepository.getPhLevels();
   }

   public final LiveData<PlantEntity> findPlantByExternalId(String externalId) {
      PlantRepository repository = this.plantRepository;
      return repository.plantDao.getPlantByExternalId(externalId);
   }

   public final LiveData<PlantEntity> getPlant(long plantID) {
      return this.plantRepository.plantDao.getPlantById(plantID);
   }

   public final LiveData<List<PlantEntity>> searchPlantsByLatinName(String searchQuery) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
      PlantRepository repository = this.plantRepository;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
      PlantDao dao = repository.plantDao;
      StringBuilder pattern = new StringBuilder();
      pattern.append('%');
      pattern.append(searchQuery);
      pattern.append('%');
      // Builds the same pattern and calls the same DAO query as searchPlants.
      return dao.searchMyPlants(pattern.toString());
   }

   /** Plants of the plant database (synced into the local database) whose name holds the query. */
   public final LiveData<List<PlantEntity>> findPlants(String searchQuery) {
      // No null check here; a null query concatenates to "%null%".
      return this.plantRepository.plantDao.searchDatabasePlants("%" + searchQuery + "%");
   }

   /** Stores the plant packages and database plants read from Firestore; onSynced runs after. */
   public final Job syncDatabasePlants(com.google.firebase.firestore.QuerySnapshot packages, java.util.ArrayList<BeldeNoEntity> packageItems, Context context, com.google.firebase.firestore.QuerySnapshot plants, kotlin.jvm.functions.Function0 onSynced) {
      // The work runs in SyncDatabasePlantsJob on the IO dispatcher under this view model's job,
      // so onCleared cancels it as well.
      return BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SyncDatabasePlantsJob(packages, this, packageItems, context, plants, onSynced, null));
   }

   /** Stores a plant of the plant database among my plants; onSaved runs after. */
   public final Job saveExternalPlant(PlantEntity plant, kotlin.jvm.functions.Function0 onSaved) {
      // firebase = 0 marks my plants; the database copies carry 1.
      plant.firebase = Boolean.FALSE;
      // The flag is set on the caller's object synchronously, before the launch, so it stays
      // changed even if the job is cancelled before it runs.
      return BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SaveExternalPlantJob(plant, this, onSaved, null));
   }

   /** Downloads a package plant into my plants. */
   public final Job updatePlant(PlantEntity plant) {
      // The callback passed does nothing but return Unit, so only the save itself happens.
      return saveExternalPlant(plant, () -> kotlin.Unit.INSTANCE);
   }

   public final ArrayList<SortOrder> getSortOrders() {
      PlantRepository repository = this.plantRepository;
      // Same lazy fill, with four orders: name ascending first, then name descending, newest and
      // oldest.
      if (repository.sortOrders.isEmpty()) {
         repository.sortOrders.add(SortOrder.NameAsc);
         repository.sortOrders.add(SortOrder.NameDesc);
         repository.sortOrders.add(SortOrder.Newest);
         repository.sortOrders.add(SortOrder.Oldest);
      }

      return repository.sortOrders;
   }

   public final ArrayList<SoilMoisture> getWaterDemands() {
      PlantRepository repository = this.plantRepository;
      // Same lazy fill, with nine moisture levels running from Undefined through VeryDry to
      // WaterPlant.
      if (repository.waterNeeds.isEmpty()) {
         repository.waterNeeds.add(SoilMoisture.Undefined);
         repository.waterNeeds.add(SoilMoisture.VeryDry);
         repository.waterNeeds.add(SoilMoisture.Dry);
         repository.waterNeeds.add(SoilMoisture.SlightlyDry);
         repository.waterNeeds.add(SoilMoisture.Intermediate);
         repository.waterNeeds.add(SoilMoisture.SlyghtlyWet);
         repository.waterNeeds.add(SoilMoisture.Wet);
         repository.waterNeeds.add(SoilMoisture.VeryWet);
         repository.waterNeeds.add(SoilMoisture.WaterPlant);
      }

      return repository.waterNeeds;
   }

   public final Job insert(PlantEntity plant) {
      // Throws before launching when plant is null; otherwise the id test in
      // PlantInsertContinuation picks the DAO insert.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(plant, "plant");
      return BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new PlantInsertContinuation(plant, this, null));
   }
}
