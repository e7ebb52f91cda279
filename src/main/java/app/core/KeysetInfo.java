/*
 * Pairs the name list from a NameSource with a template; the list is shared with that source, not
 * copied.
 */
package app.core;

import java.util.List;

public final class KeysetInfo {

    public boolean checked;
    public final List<String> names;
    public final Template keyTemplate;

    public KeysetInfo(NameSource primitiveWrapper, Template keyTemplate) {
        this.names = primitiveWrapper.names;
        this.keyTemplate = keyTemplate;
    }

}
