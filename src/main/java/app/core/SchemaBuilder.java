/*
 * Builder for SchemaMessage; both constructors start from the message's default instance.
 */
package app.core;

import com.google.android.gms.internal.ads.m0_2;

public final class SchemaBuilder extends GeneratedBuilder<SchemaMessage, SchemaBuilder> {

    public SchemaBuilder() {
        super(SchemaMessage.defaultInstance());
    }

    public SchemaBuilder(m0_2 marker) {
        super(SchemaMessage.defaultInstance());
    }

}
