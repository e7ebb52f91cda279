/*
 * Registry of extensions keyed by ExtensionKey. Two shared instances are created lazily and
 * published through volatile fields using double-checked locking on the class object.
 */
package app.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ExtensionRegistry {
    /**
     * This instance is built with the boolean constructor, so its map is the immutable empty map.
     */
    public static final ExtensionRegistry EMPTY_REGISTRY = new ExtensionRegistry(true);
    public static volatile ExtensionRegistry emptyInstance;
    public static volatile ExtensionRegistry generatedInstance;

    public final Map<ExtensionKey, ExtensionInfo<?, ?>> extensions;

    public ExtensionRegistry() {
        this.extensions = new HashMap<>();
    }

    /**
     * The volatile read lets later calls skip the lock. The second read inside the lock stops two
     * first callers from both loading.
     */
    public static ExtensionRegistry getEmptyInstance() {
        Class<ExtensionRegistry> cls = ExtensionRegistry.class;
        ExtensionRegistry extensionRegistry = emptyInstance;
        if (extensionRegistry != null) {
            return extensionRegistry;
        }
        synchronized (cls) {
            ExtensionRegistry extensionRegistry2 = emptyInstance;
            if (extensionRegistry2 != null) {
                return extensionRegistry2;
            }
            // The loaded registry is stored before it is returned, so later calls reuse it.
            emptyInstance = RegistryLoader.load(cls);
            return emptyInstance;
        }
    }

    /**
     * Nothing is loaded here. A call that finds the field unset stores EMPTY_REGISTRY, and later
     * calls return that same object.
     */
    public static ExtensionRegistry getGeneratedInstance() {
        ExtensionRegistry extensionRegistry = generatedInstance;
        if (extensionRegistry == null) {
            synchronized (ExtensionRegistry.class) {
                extensionRegistry = generatedInstance;
                if (extensionRegistry == null) {
                    extensionRegistry = EMPTY_REGISTRY;
                    generatedInstance = extensionRegistry;
                }
            }
        }
        return extensionRegistry;
    }

    public ExtensionRegistry(boolean empty) {
        // Collections.emptyMap rejects put with UnsupportedOperationException, unlike the HashMap
        // that the no-argument constructor creates.
        this.extensions = Collections.emptyMap();
    }
}
