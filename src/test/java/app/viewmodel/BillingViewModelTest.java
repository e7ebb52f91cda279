package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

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
        if (GardenDatabase.instance != null) {
            GardenDatabase.instance.close();
            GardenDatabase.instance = null;
        }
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
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(false, results.get(results.size() - 1));
        assertFalse(await(vm.getPurchases(), false).contains(adFree));

        Executors.newSingleThreadExecutor()
                .submit(() -> GardenDatabase.getInstance(app).purchaseDao().insert(new PurchaseEntity("ad_banner_free")))
                .get();
        assertTrue(await(vm.getPurchases(), true).contains(adFree));
    }

    private static List<PurchaseEntity> await(LiveData<List<PurchaseEntity>> live, boolean withAdFree) throws InterruptedException {
        live.observeForever(value -> { });
        PurchaseEntity adFree = new PurchaseEntity("ad_banner_free");
        for (int i = 0; i < 500 && (live.getValue() == null || live.getValue().contains(adFree) != withAdFree); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(live.getValue());
        return live.getValue();
    }
}
