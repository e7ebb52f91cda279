/*
 * enables or disables an InteractiveView from a command's "disabled" entry
 */
package app.core;

import java.util.Map;

public final class EnabledFlagSetter implements CommandHandler {
    @Override
    public final void apply(Object obj, Map map) {
        InteractiveView targetObj = (InteractiveView) obj;

        String disabledStr = (String) map.get("disabled");
        // a missing key or any text other than "true" (case ignored) parses as false, which leaves
        // interaction enabled
        boolean disabled = Boolean.parseBoolean(disabledStr);
        targetObj.setInteractionEnabled(!disabled);
    }
}
