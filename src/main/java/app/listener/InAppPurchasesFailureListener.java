package app.listener;

import com.google.android.gms.tasks.OnFailureListener;

import app.viewmodel.BillingViewModel;
import logging.AppLog;

/**
 * Failure of the "inapp_purchases" product query: logged; the view model keeps no products.
 */
public final class InAppPurchasesFailureListener implements OnFailureListener {
    /**
     * The view model is not kept; a failure changes nothing in it.
     */
    public InAppPurchasesFailureListener(BillingViewModel billingViewModel) {
    }

    @Override
    public void onFailure(Exception e) {
        // Only logs; nothing else happens on failure.
        AppLog.logger.e(e, "billing: loading inapp_purchases failed");
    }
}
