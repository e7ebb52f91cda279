/*
 * Rebuilds the local copy of remote plant packages and plants from two Firestore query results,
 * then notifies the caller. When a package snapshot is present, the stored packages are deleted.
 * Each package document becomes a BeldeNoEntity with language-specific texts, inserted in the
 * background and collected both in a local list and in the caller's storeItems. Stored database
 * plants are then deleted, and each plant document is inserted only if its package in that list
 * has state active or purchase. onSynced is launched on the main scope whether or not anything was
 * synced.
 */
package app.viewmodel;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Build;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import app.entity.PlantEntity;
import app.entity.BeldeNoEntity;
import app.planner.PlantUtils;
import androidx.preference.PreferenceManager;

@DebugMetadata(c = "de.belvaro.data.viewmodels.PlantViewModel$syncDatabasePlants$1", f = "PlantViewModel.kt", l = {}, m = "invokeSuspend")
public final class SyncDatabasePlantsJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final QuerySnapshot storeSnapshots;
   public final PlantViewModel viewModel;
   public final ArrayList storeItems;
   public final Context context;
   public final QuerySnapshot plantSnapshots;
   public final Function0 onSynced;

   public SyncDatabasePlantsJob(QuerySnapshot storeSnapshots, PlantViewModel viewModel, ArrayList storeItems, Context context, QuerySnapshot plantSnapshots, Function0 onSynced, Continuation continuation) {
      super(2, continuation);
      this.storeSnapshots = storeSnapshots;
      this.viewModel = viewModel;
      this.storeItems = storeItems;
      this.context = context;
      this.plantSnapshots = plantSnapshots;
      this.onSynced = onSynced;
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      return ((SyncDatabasePlantsJob) (Continuation) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new SyncDatabasePlantsJob(this.storeSnapshots, this.viewModel, this.storeItems, this.context, this.plantSnapshots, this.onSynced, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      ArrayList packages = new ArrayList();
      // A null package snapshot skips the whole sync, including the plant deletion, so local data
      // stays as it was.
      if (this.storeSnapshots != null) {
         this.viewModel.plantRepository.plantDao.deletePlantPackages();
         // storeItems stays empty until all packages are built, then holds only this sync's
         // packages.
         this.storeItems.clear();
         Iterator<QueryDocumentSnapshot> storeDocuments = this.storeSnapshots.iterator();

         while(storeDocuments.hasNext()) {
            DocumentSnapshot snapshot = storeDocuments.next();
            Context appContext = this.context;
            Intrinsics.checkNotNullParameter(appContext, "context");
            BeldeNoEntity item = new BeldeNoEntity(snapshot.getId());
            item.state = (String)snapshot.get("state");
            // The saved language setting is read again for every document.
            String language = PreferenceManager.getDefaultSharedPreferences(appContext).getString("language_key", null);
            if (language == null) {
               // without a saved choice the device language decides: German, else English
               Locale locale;
               if (Build.VERSION.SDK_INT >= 24) {
                  locale = appContext.getResources().getConfiguration().getLocales().get(0);
               } else {
                  locale = appContext.getResources().getConfiguration().locale;
               }

               String systemLanguage = locale.getLanguage();
               language = "de";
               if (!Intrinsics.areEqual(systemLanguage, "de")) {
                  language = "en";
               }
            }

            String name;
            String copy;
            String copyLong;
            // Only en selects the _en fields; any other value, such as de or another saved code,
            // uses the unsuffixed fields.
            if (Intrinsics.areEqual(language, "en")) {
               name = (String)snapshot.get("name_en");
               copy = (String)snapshot.get("copy_en");
               copyLong = (String)snapshot.get("copy_long_en");
            } else {
               name = (String)snapshot.get("name");
               copy = (String)snapshot.get("copy");
               copyLong = (String)snapshot.get("copy_long");
            }

            item.name = name;
            item.copy = copy;
            item.copyLong = copyLong;
            item.image = (String)snapshot.get("image");
            Long price = (Long)snapshot.get("price");
            // Firestore returns whole numbers as Long, and the value is narrowed to int, so a
            // price above Integer.MAX_VALUE wraps: 2147483648 becomes -2147483648.
            item.price = price == null ? null : Integer.valueOf((int)price.longValue());
            item.sku = (String)snapshot.get("sku");
            PlantViewModel owner = this.viewModel;
            // Each package insert is launched separately and not awaited, so packages may still be
            // written after the plants below.
            BuildersKt.launch(owner.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new InsertBeldeNoContinuation(owner, item, null));
            packages.add(item);
         }

         this.storeItems.addAll(packages);
         // This runs inside the package null check but reads plantSnapshots without one, so a
         // plant snapshot is expected whenever a package snapshot is given.
         this.viewModel.plantRepository.plantDao.deleteDatabasePlants();
         Iterator<QueryDocumentSnapshot> plantDocuments = this.plantSnapshots.iterator();

         while(plantDocuments.hasNext()) {
            QueryDocumentSnapshot document = plantDocuments.next();
            // plantFromFirebase may yield null, and such documents are skipped.
            PlantEntity plant = PlantUtils.plantFromFirebase(this.context, document, null);
            if (plant != null) {
               PlantViewModel owner = this.viewModel;
               Iterator candidates = packages.iterator();
               Object match;

               // Linear search for the first package whose id equals the plant's packageId; with
               // no match, match ends as null.
               while(true) {
                  if (!candidates.hasNext()) {
                     match = null;
                     break;
                  }

                  match = candidates.next();
                  if (Intrinsics.areEqual(((BeldeNoEntity)match).id, plant.packageId)) {
                     break;
                  }
               }

               BeldeNoEntity beldeNo = (BeldeNoEntity)match;
               // A plant is kept only if its package exists and has state active or purchase. For
               // example, packageId p1 with state inactive, or no package p1 at all, drops the
               // plant.
               if (Intrinsics.areEqual(beldeNo == null ? null : beldeNo.state, "active") || Intrinsics.areEqual(beldeNo == null ? null : beldeNo.state, "purchase")) {
                  // Marks the plant as coming from Firestore before it goes through the view
                  // model's insert.
                  plant.firebase = Boolean.TRUE;
                  owner.insert(plant);
               }
            }
         }
      }

      BuildersKt.launch(this.viewModel.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncDatabasePlantsCallback(this.onSynced, null));
      return Unit.INSTANCE;
   }
}
