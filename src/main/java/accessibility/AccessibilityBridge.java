/*
 * Picks, once at class initialization, how reflective members are made accessible: PreNineAccessor
 * below Java 9, NineAccessor otherwise, shared through factory.
 */
package accessibility;

import java.lang.reflect.AccessibleObject;

import runtime.RuntimeVersion;

public abstract class AccessibilityBridge {
    // implementation chosen by the running Java major version
    public static final AccessibilityBridge factory;
    static {
        if (RuntimeVersion.major < 9)
            factory = new PreNineAccessor();
        else 
            factory = new NineAccessor();
    }
    public abstract void makeAccessible(AccessibleObject object);
}
