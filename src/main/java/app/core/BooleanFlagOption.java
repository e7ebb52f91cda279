/*
 * A boolean flag option that reads its value from a Bundle, a JSON object or SharedPreferences,
 * and writes it to a preferences editor. Every reader falls back to the default given at
 * construction when the key is absent.
 */
package app.core;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

public final class BooleanFlagOption extends FlagOption {
    public BooleanFlagOption(int source, String str, Boolean bool) {
        super(source, str, bool);
    }

    @Override
    public final Object readFromBundle(Bundle bundle) {
        String str = this.key;
        // Bundle keys put the ads flag prefix before the option key, and an empty key uses the
        // prefix alone. A missing key returns the stored default, not the false that getBoolean
        // would give.
        return bundle.containsKey(str.length() != 0 ? "com.google.android.gms.ads.flag.".concat(str) : new String("com.google.android.gms.ads.flag.")) ? Boolean.valueOf(bundle.getBoolean(this.key.length() != 0 ? "com.google.android.gms.ads.flag.".concat(this.key) : new String("com.google.android.gms.ads.flag."))) : (Boolean) this.defaultValue;
    }

    @Override
    public final void writeToEditor(SharedPreferences.Editor editor, Object obj) {
        editor.putBoolean(this.key, ((Boolean) obj).booleanValue());
    }

    @Override
    public final Object readFromJson(JSONObject jSONObject) {
        // Unlike the Bundle path, JSON and preferences look up the bare key with no prefix.
        return Boolean.valueOf(jSONObject.optBoolean(this.key, ((Boolean) this.defaultValue).booleanValue()));
    }

    @Override
    public final Object readFromPreferences(SharedPreferences sharedPreferences) {
        return Boolean.valueOf(sharedPreferences.getBoolean(this.key, ((Boolean) this.defaultValue).booleanValue()));
    }
}
