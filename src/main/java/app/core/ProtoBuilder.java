/*
 * ConfigMessage builder that starts from the default instance. Both constructors act the same way,
 * and the marker argument is ignored.
 */
package app.core;

public final class ProtoBuilder
        extends MessageBuilder<ConfigMessage, ProtoBuilder> {
    public ProtoBuilder() {
        super(ConfigMessage.getDefaultInstance());
    }

    public ProtoBuilder(com.google.android.gms.internal.ads.m0_2 marker) {
        super(ConfigMessage.getDefaultInstance());
    }
}
