/*
 * Holds shared map schemas: a full-runtime one built reflectively, left null if that class cannot
 * be loaded or instantiated, and a plain lite one.
 */
package app.core;

public final class MapSchemas {
    public static final MapSchema fullMapSchema = loadSchemaForFullRuntime();
    public static final MapSchema liteMapSchema = new MapSchema();

    private static MapSchema loadSchemaForFullRuntime() {
        try {
            Class schemaClass = Class.forName("com.google.protobuf.MapFieldSchemaFull");
            return (MapSchema)schemaClass.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception e) {
            return null;
        }
    }
}
