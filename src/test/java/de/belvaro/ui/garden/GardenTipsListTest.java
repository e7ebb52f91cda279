/*
 * Launches the garden tips list activity under Robolectric, settles it, and checks that the
 * laid-out texts of its recycler include two tips, each accepted in English or German, and that
 * its header starts with the feed header prefix string.
 */
package de.belvaro.ui.garden;

import de.belvaro.TestSupport;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.test.core.app.ActivityScenario;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import de.belvaro.R;
import de.belvaro.ui.activity.GardentipsListActivity;

/** The garden tips list loads the tips of the Firestore replacement and shows them. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GardenTipsListTest {
    @Test
    public void tipsListShowsTheStoredTips() throws Exception {
        try (ActivityScenario<GardentipsListActivity> scenario = ActivityScenario.launch(GardentipsListActivity.class)) {
            // Settle runs before onActivity, so the texts below are read only after this step.
            TestSupport.settle();
            scenario.onActivity(activity -> {
                View list = activity.findViewById(R.id.todo_recycler);
                List<String> shown = TestSupport.laidOutTexts(list);
                // Either language is accepted, so the test passes whichever locale the tip text
                // comes in.
                assertTrue(shown.toString(), shown.contains("Garden walk") || shown.contains("Gartenrundgang"));
                assertTrue(shown.toString(), shown.contains("Mulching") || shown.contains("Mulchen"));
                // get(0) takes the header's first text; if the view yields no texts, this line
                // fails before the assertion.
                String header = TestSupport.texts(activity.findViewById(R.id.plants_front_layer_header)).get(0);
                assertTrue(header, header.startsWith(activity.getString(R.string.feed_header_prefix)));
            });
        }
    }
}
