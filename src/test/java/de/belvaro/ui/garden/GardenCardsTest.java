/*
 * Checks, under Robolectric with a paused main looper, which cards the garden fragment lists once
 * MainActivity is launched with consent stored. Each test launches through launchGarden and reads
 * the fragment's public cards list inside onActivity, matching cards by type and by button tag or
 * teaser id. The dismissal test calls the fragment's click handler directly, then reads the
 * default shared preferences after the scenario closes and relaunches to check the teaser stays
 * away.
 */
package de.belvaro.ui.garden;

import de.belvaro.TestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import java.util.Collections;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import app.list.ListItem;
import de.belvaro.R;
import de.belvaro.ui.activity.MainActivity;
import de.belvaro.ui.fragment.MyGardenFragment;
import links.LinkCard;
import teaser.TeaserItem;

/** The rules of the garden cards: which cards an empty garden shows; a dismissed teaser stays hidden. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GardenCardsTest {
    /**
     * JUnit runs this before each test method, so every launch below comes after
     * TestSupport.freshStart.
     */
    @Before
    public void freshSingletons() {
        TestSupport.freshStart();
    }

    /** MainActivity past the consent, on the garden tab, with its cards loaded. */
    private static ActivityScenario<MainActivity> launchGarden() {
        // Consent is written into the application context before the activity exists, because the
        // launch comes after it.
        TestSupport.storeConsent(ApplicationProvider.getApplicationContext());
        ActivityScenario<MainActivity> scenario = ActivityScenario.launch(MainActivity.class);
        // Settle is called before the scenario is handed back, so every caller inspects the
        // fragment only after this step.
        TestSupport.settle();
        return scenario;
    }

    private static MyGardenFragment garden(MainActivity activity) {
        return TestSupport.screen(activity);
    }

    @Test
    public void emptyGardenShowsWelcomeAndNoPatchesCardsAndTheTeaser() throws Exception {
        try (ActivityScenario<MainActivity> scenario = launchGarden()) {
            scenario.onActivity(activity -> {
                MyGardenFragment fragment = garden(activity);
                // The three flags are set while scanning, so the assertions do not depend on the
                // order of the cards.
                boolean welcome = false, noPatches = false, teaser = false;
                for (ListItem card : fragment.cards) {
                    // The welcome card is the LinkCard whose first button tag is ACTION_ADD_PLANT,
                    // and its second button must add an external plant.
                    if (card instanceof LinkCard && "ACTION_ADD_PLANT".equals(((LinkCard) card).buttonTag)) {
                        welcome = true;
                        assertEquals("ACTION_ADD_EXTERNAL_PLANT", ((LinkCard) card).button2Tag);
                    }
                    // The compound OR keeps the flag true once any card matched; later cards
                    // cannot reset it.
                    noPatches |= card instanceof LinkCard && "ACTION_ADD_PATCH".equals(((LinkCard) card).buttonTag);
                    // This teaser id is the one the dismissal test later expects in the stored
                    // hidden set.
                    teaser |= card instanceof TeaserItem && "teaser-herbs".equals(((TeaserItem) card).teaserId);
                }
                assertTrue(welcome);
                assertTrue(noPatches);
                assertTrue(teaser);
            });
        }
    }

    @Test
    public void dismissedTeaserIsStoredAndStaysHidden() throws Exception {
        try (ActivityScenario<MainActivity> scenario = launchGarden()) {
            scenario.onActivity(activity -> {
                MyGardenFragment fragment = garden(activity);
                TeaserItem teaser = null;
                for (ListItem card : fragment.cards) {
                    // The last TeaserItem in the list is kept; if there is none, teaser stays null
                    // and the button's tag below is null.
                    if (card instanceof TeaserItem) teaser = (TeaserItem) card;
                }
                // onClick is reached without a layout: a new Button gets the id button_secondary
                // and the teaser as its tag.
                Button dismiss = new Button(activity);
                dismiss.setId(R.id.button_secondary);
                dismiss.setTag(teaser);
                fragment.onClick(dismiss);
                // a second tap before the card's view is gone
                fragment.onClick(dismiss);
                // Passing means the two clicks on the same teaser neither throw nor leave it in
                // the cards.
                assertFalse(fragment.cards.contains(teaser));
            });
        }
        // This is read after the first scenario has closed, with an empty set as the default if
        // the key is absent.
        Set<String> hidden = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).getStringSet("PREF_HIDDEN_TEASER", Collections.emptySet());
        assertTrue(hidden.contains("teaser-herbs"));
        // A second launch reads the stored state, and no TeaserItem of any id may appear.
        try (ActivityScenario<MainActivity> scenario = launchGarden()) {
            scenario.onActivity(activity -> {
                for (ListItem card : garden(activity).cards) {
                    assertFalse(card instanceof TeaserItem);
                }
            });
        }
    }
}
