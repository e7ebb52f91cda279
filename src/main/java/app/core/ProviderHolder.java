/*
 * HolderBase subclass whose only added state is one SettableResult
 */
package app.core;

public final class ProviderHolder extends HolderBase {
    public final SettableResult payload;

    public ProviderHolder(SettableResult payload) {
        super();
        this.payload = payload;
    }
}
