package app.actions;

import static de.belvaro.TestSupport.await;
import static de.belvaro.TestSupport.finish;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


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
        de.belvaro.TestSupport.freshStart();
    }

    @Test
    public void savedActionWithRepeatIsStoredAndListed() {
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

        finish(new ActionViewModel(app).insert(action, null));
        List<ActionEntity> stored = await(GardenDatabase.getDatabase(app).actionDao().getByParentId(7L));
        assertEquals(1, stored.size());
        assertEquals("under glass", stored.get(0).note);
    }
}
