package billing;

/**
 * A screen the BillingViewModel reports to: refreshBilling when the product details are loaded,
 * onResult with whether the ad-free product is purchased.
 */
public interface AdFreeController {
    void refreshBilling();

    void onResult(boolean adFree);
}
