package billing;

/**
 * A screen that BillingViewModel tells about the billing state: product details loaded
 * (refresh) and whether the ad-free product is bought (onResult).
 */
public interface AdFreeController {
    void refresh();

    void onResult(boolean adFree);
}
