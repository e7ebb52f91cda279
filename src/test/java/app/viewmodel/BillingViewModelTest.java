package app.viewmodel;

import static de.belvaro.TestSupport.offMain;
import static de.belvaro.TestSupport.waitFor;
import static de.belvaro.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.entity.PurchaseEntity;
import billing.AdFreeController;
import de.belvaro.data.database.GardenDatabase;

/** Billing: the ad-free product is unpaid until a purchase row is stored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillingViewModelTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @After
    public void closeDatabase() {
        de.belvaro.TestSupport.closeDatabase();
    }

    @Test
    public void adFreeIsUnpaidUntilAPurchaseRowIsStored() throws Exception {
        BillingViewModel vm = new BillingViewModel(app);
        List<Boolean> results = new ArrayList<>();
        vm.attach(new AdFreeController() {
            @Override public void refreshBilling() { }
            @Override public void onResult(boolean adFree) { results.add(adFree); }
        });
        PurchaseEntity adFree = new PurchaseEntity("ad_banner_free");

        // the billing client here has no store to talk to: the purchase query reports unpaid
        vm.refresh();
        waitUntil(() -> !results.isEmpty());
        assertEquals(false, results.get(results.size() - 1));
        assertFalse(waitFor(vm.getPurchases(), list -> true).contains(adFree));

        offMain(() -> GardenDatabase.getInstance(app).purchaseDao().insert(new PurchaseEntity("ad_banner_free")));
        waitFor(vm.getPurchases(), list -> list.contains(adFree));
    }
}
