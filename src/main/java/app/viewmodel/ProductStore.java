package app.viewmodel;

import app.billing.ActionSource;

/** Finds the billing product for a product id (sku); null while it is not known. */
public interface ProductStore {
    /**
     * Returns null for an unknown sku, so callers check before use.
     */
    ActionSource findSource(String sku);
}
