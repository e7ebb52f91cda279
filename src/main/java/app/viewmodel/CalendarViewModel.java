package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.action.data.CalendarFilterDao;
import app.billing.DaoRepository;
import app.entity.CalendarFilterSettingsEntity;

import de.belvaro.data.database.GardenDatabase;

import java.util.List;

import md.a1_2;

import app.core.u11;

import t5.eg;

public final class CalendarViewModel extends AndroidViewModel {

    public final md.d0_2 scope;
    public md.o_2 viewModelJob;
    public final DaoRepository repository;
    public final LiveData<List<CalendarFilterSettingsEntity>> settings;

    public CalendarViewModel(Application application) {
        super(application);
        // Every insert launched from scope is tied to this job.
        viewModelJob = eg.a(null, 1, null);
        this.scope = ld.a_2.a(viewModelJob.plus(od.n_2.a));

        // Create the DAO
        CalendarFilterDao calendarFilterDao = GardenDatabase.Companion.getInstance(application)
                .calendarFilterDao();
        // The same repository type is reused here, and its dao field is later cast to
        // CalendarFilterDao.
        repository = new DaoRepository(calendarFilterDao);
        // Get the LiveData wrapper for the data in the Dao
        this.settings = (LiveData<List<CalendarFilterSettingsEntity>>) repository.items;
    }

    /*
     *  Trägt eine neue Einstellung in die Datenbank ein
     */
    public final a1_2 insertSetting(CalendarFilterSettingsEntity setting) {

        // Runs the insert inside the coroutine so that the caller never touches the database
        // directly.
        @zc.e_2(c = "de.belvaro.data.viewmodels.CalendarViewModel$insertFilterSetting$1", f = "CalendarViewModel.kt", l = {}, m = "invokeSuspend")
        final class InsertSettingCoroutine extends zc.h_2 implements ed.p_2 {

            @Override
            public Object e(Object scope, Object completion) {
                md.d0_2 coroutineScope = (md.d0_2) scope;
                // Creates a fresh instance for the given completion, then runs its body with the
                // unit value.
                return ((InsertSettingCoroutine) this.a(coroutineScope, (xc.d_2) completion)).j(vc.i_2.a);
            }

            @Override
            public final Object j(Object result) {
                // Checks the incoming result before the body runs.
                u11.i(result);
                DaoRepository repo = repository;
                CalendarFilterSettingsEntity entity = setting;
                ((CalendarFilterDao) repo.dao).insert(entity);
                return vc.i_2.a;
            }

            InsertSettingCoroutine(xc.d_2 completion) {
                super(2, completion);
            }

            @Override
            public final xc.d_2<vc.i_2> a(Object value, xc.d_2<?> completion) {
                return (xc.d_2) (new InsertSettingCoroutine((xc.d_2) completion));
            }
        }

        // Launches on scope with md.l0_2.b as context and returns the started job, so the caller
        // can wait for it or cancel it.
        return ld.a_2.n(
                scope, md.l0_2.b, 0,
                new InsertSettingCoroutine(null),
                2, null
        );
    }

    @Override
    public void onCleared() {
        a1_2.a_2.a(viewModelJob, null, 1, null);
    }
}
