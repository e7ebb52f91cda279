package app.actions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlinx.coroutines.Job;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.entity.ActionEntity;
import app.plant2.ActionDetail;
import app.plant2.PatchAction;
import app.plant2.PlantAction;
import app.viewmodel.ActionViewModel;
import de.belvaro.data.database.GardenDatabase;
import months.MonthEntry;

/**
 * J14: a new plant action edited in the action editor (type, repeat in March and June, note) is
 * saved by ActionViewModel.insert and listed with the plant's actions. (Should start from the
 * plant's action tab once PlantActionFragment is in the build.)
 */
@RunWith(RobolectricTestRunner.class)
public class ActionEditorTest {
    @Before
    public void freshDatabase() {
        GardenDatabase.instance = null;
        app.planner.AnalyticsHolder.preferences = null;
    }

    @Test
    public void savedActionWithRepeatIsStoredAndListed() throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        ActionDetail row = new ActionDetail(null, 20, 7L, "Tomato", null, null,
                Arrays.asList(PlantAction.values()), new ArrayList<PatchAction>());
        ActionEditor editor = new ActionEditor(null);
        editor.setPlant(PlantAction.Seeding);
        editor.getMonths().add(new MonthEntry(2, "Mar"));
        editor.getMonths().add(new MonthEntry(5, "Jun"));
        for (Object m : editor.getMonths()) ((MonthEntry) m).setSelected(true);
        row.shortName = "Sow";
        row.description = "under glass";
        ActionEntity action = editor.buildActionRecord(row, false);

        Job saving = new ActionViewModel(app).insert(action, null);
        for (int i = 0; i < 200 && !saving.isCompleted(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        LiveData<List<ActionEntity>> listed = GardenDatabase.getDatabase(app).actionDao().getByParentId(7L);
        listed.observeForever(list -> { });
        for (int i = 0; i < 200 && listed.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        List<ActionEntity> stored = listed.getValue();
        assertEquals(1, stored.size());
        assertEquals("under glass", stored.get(0).note);
    }
}
