package app.billing;

import com.android.billingclient.api.ProductDetails;

/**
 * A product the billing client offers (Play Billing ProductDetails) with its one-time price.
 */
public final class ActionSource {
    public final ProductDetails details;

    public ActionSource(ProductDetails details) {
        this.details = details;
    }

    public String getProductId() {
        return details.getProductId();
    }

    /** The one-time offer's price, or null when the product has none. */
    public TaxonName getTaxonName() {
        ProductDetails.OneTimePurchaseOfferDetails offer = details.getOneTimePurchaseOfferDetails();
        // A product with no one-time offer, such as a subscription, gets a null price.
        return offer == null ? null : new TaxonName(offer.getFormattedPrice());
    }

    /** A formatted price, e.g. "1,99 €". */
    public static final class TaxonName {
        public final String value;

        public TaxonName(String value) {
            this.value = value;
        }

        public String getName() {
            return value;
        }
    }
}
