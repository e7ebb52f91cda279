/*
 * Keeps the calendar filter settings for the UI. The constructor gets the calendar filter DAO from
 * the garden database, wraps it in a DaoRepository and publishes the repository's items as the
 * settings LiveData. insertSetting writes one entity through that same DAO in a coroutine on the
 * IO dispatcher. That coroutine is a child of viewModelJob, so onCleared cancels it along with
 * everything else this view model launched.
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

import app.action.data.CalendarFilterDao;
import app.billing.DaoRepository;
import app.entity.CalendarFilterSettingsEntity;

import de.belvaro.data.database.GardenDatabase;

import java.util.List;




public final class CalendarViewModel extends AndroidViewModel {

    /**
     * Main-dispatcher scope built on viewModelJob; every coroutine launched here becomes a child
     * of that job.
     */
    public final CoroutineScope scope;
    public CompletableJob viewModelJob;
    public final DaoRepository repository;
    public final LiveData<List<CalendarFilterSettingsEntity>> settings;

    public CalendarViewModel(Application application) {
        super(application);
        // A new job with no parent, so cancelling it stops only this view model's coroutines.
        viewModelJob = JobKt.Job((Job) null);
        this.scope = CoroutineScopeKt.CoroutineScope(viewModelJob.plus(Dispatchers.getMain()));

        // Create the DAO
        CalendarFilterDao calendarFilterDao = GardenDatabase.Companion.getInstance(application)
                .calendarFilterDao();
        // The DAO is passed straight to the repository; the insert below reads it back through
        // repo.dao.
        repository = new DaoRepository(calendarFilterDao);
        // Get the LiveData wrapper for the data in the Dao
        this.settings = (LiveData<List<CalendarFilterSettingsEntity>>) repository.items;
    }

    /*
     *  Trägt eine neue Einstellung in die Datenbank ein
     */
    public final Job insertSetting(CalendarFilterSettingsEntity setting) {

        // Each insertSetting call creates its own instance, which reads the enclosing repository
        // and the setting argument.
        @DebugMetadata(c = "de.belvaro.data.viewmodels.CalendarViewModel$insertFilterSetting$1", f = "CalendarViewModel.kt", l = {}, m = "invokeSuspend")
        final class InsertSettingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

            @Override
            public Object invoke(Object scope, Object completion) {
                CoroutineScope coroutineScope = (CoroutineScope) scope;
                // create makes a fresh instance tied to completion, and that instance runs the
                // body at once with Unit as the resume value.
                return ((InsertSettingCoroutine) (Continuation) this.create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // Rethrows a failure the coroutine was resumed with, before the database is
                // touched.
                ResultKt.throwOnFailure(result);
                // The insert is a plain DAO call with no suspension point; it stays off the main
                // thread only because launch passes the IO dispatcher.
                DaoRepository repo = repository;
                CalendarFilterSettingsEntity entity = setting;
                ((CalendarFilterDao) repo.dao).insert(entity);
                return Unit.INSTANCE;
            }

            InsertSettingCoroutine(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                // The value argument is ignored, because the body needs only the captured
                // repository and setting.
                return (Continuation) (new InsertSettingCoroutine((Continuation) completion));
            }
        }

        // Launches on scope with Dispatchers.getIO() as context and returns the started job, so the caller
        // can wait for it or cancel it.
        return BuildersKt.launch(
                scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new InsertSettingCoroutine(null)
        );
    }

    @Override
    public void onCleared() {
        // Cancels viewModelJob and its children; a launch on scope after this point gets a job
        // that is already cancelled.
        viewModelJob.cancel((java.util.concurrent.CancellationException) null);
    }
}
