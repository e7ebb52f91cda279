package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.action.data.FilterSettingsDao;
import app.entity.FilterSettingsEntity;

import de.belvaro.data.database.GardenDatabase;

import java.util.List;

import md.a1_2;

import app.core.u11;

import t5.eg;

public final class FilterViewModel extends AndroidViewModel {

  public final md.d0_2 scope;
  public md.o_2 viewModelJob;
  /**
   * The repository's q field holds the DAO, and its r field holds the LiveData list.
   */
  public final androidx.appcompat.widget.b0_2 repository;
  public final LiveData<List<FilterSettingsEntity>> filters;

  public FilterViewModel(Application application) {
    super(application);
    this.viewModelJob = eg.a(null, 1, null);
    this.scope = ld.a_2.a(this.viewModelJob.plus(od.n_2.a));

    // Create the DAO
    FilterSettingsDao itemDao = GardenDatabase.Companion.getInstance(application).filterSettingsDao();
    repository =  new androidx.appcompat.widget.b0_2(itemDao);
    // Get the LiveData wrapper for the data in the Dao
    this.filters = (LiveData<List<FilterSettingsEntity>>) repository.r;
  }

  /**
   * Starts an insert on scope and returns the job. The entity is captured in the coroutine as it
   * is.
   */
  public final a1_2 insertFilter(final FilterSettingsEntity setting) {

    @zc.e_2(c = "de.belvaro.data.viewmodels.FilterViewModel$insert$1", f = "FilterViewModel.kt", l = {}, m = "invokeSuspend")
    final class InsertFilterCoroutine extends zc.h_2 implements ed.p_2 {

      @Override
      public Object e(Object scope, Object completion) {
        md.d0_2 coroutineScope = (md.d0_2)scope;
        return ((InsertFilterCoroutine)this.a(coroutineScope, (xc.d_2)completion)).j(vc.i_2.a);
      }

      @Override
      public final Object j(Object result) {
        u11.i(result);
        androidx.appcompat.widget.b0_2 repo = repository;
        FilterSettingsEntity entity = setting;
        ((FilterSettingsDao)repo.q).insert(entity);
        return vc.i_2.a;
      }

      InsertFilterCoroutine(xc.d_2 completion) {
        super(2, completion);
      }

      @Override
      public final xc.d_2<vc.i_2> a(Object value, xc.d_2<?> completion) {
        return (xc.d_2)(new InsertFilterCoroutine((xc.d_2)completion));
      }
    }

    // Uses the same launch arguments as the other inserts. The job ends if viewModelJob is
    // cancelled.
    return ld.a_2.n(scope, md.l0_2.b, 0, new InsertFilterCoroutine(null), 2, null);
  }

  @Override
  public void onCleared() {
    // Cancels every insert still pending in scope.
    a1_2.a_2.a(this.viewModelJob, null, 1, null);
  }
}
