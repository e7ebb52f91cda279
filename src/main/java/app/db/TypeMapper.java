/*
 * Bundles three separate conversions. translate either yields null or turns a failure into a
 * DatabaseTimeoutException, readJson builds a FileSpec from a JSON object, and detectDeviceType
 * classifies the device from its system features.
 */
package app.db;

import android.content.Context;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;

import java.io.IOException;
import java.util.Objects;

import errors.DatabaseTimeoutException;
import json.JsonCodec;
import platform.VersionInfo.DeviceDetector;
import report.FileSpec;
import store.SQLiteStore.Transformer;
import text.Strings;

public final class TypeMapper implements Transformer, DeviceDetector, JsonCodec.Adapter {
    public static final TypeMapper NOOP = new TypeMapper(0);
    public static final TypeMapper TIMEOUT = new TypeMapper(2);
    public static final TypeMapper TIMEOUT_RETRY = new TypeMapper(3);
    public final int kind;

    @Override
    public Object translate(Object obj) {
        // Only kind 0 returns. Every other kind, including 2 and 3, treats the input as the cause
        // and throws.
        switch (this.kind) {
            case 0:
                return null;
            default:
                Throwable th = (Throwable) obj;
                throw new DatabaseTimeoutException("Timed out while trying to open db.", th);
        }
    }

    @Override
    public Object readJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String filename = null;
        byte[] contents = null;
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            // Keys may come in any order and unknown keys are skipped. A repeated key overwrites
            // its earlier value.
            switch (nextName) {
                case "filename":
                    String nextString = reader.nextString();
                    Objects.requireNonNull(nextString, "Null filename");
                    filename = nextString;
                    break;
                case "contents":
                    String nextString2 = reader.nextString();
                    // contents arrives as Base64 text and is stored as the decoded bytes.
                    byte[] decode = Base64.decode(nextString2, 2);
                    Objects.requireNonNull(decode, "Null contents");
                    contents = decode;
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Every missing field is collected before failing, so with both absent the message is
        // "Missing required properties: filename contents".
        String missing = "";
        if (filename == null) {
            missing = " filename";
        }
        if (contents == null) {
            missing = Strings.concat(missing, " contents");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException(Strings.concat("Missing required properties:", missing));
        }
        return new FileSpec(filename, contents, null);
    }

    @Override
    public String detectDeviceType(Object obj) {
        Context context = (Context) obj;
        int sdkInt = Build.VERSION.SDK_INT;
        // Features are checked in a fixed order and the first match wins, so a device reporting
        // both television and watch is "tv". The automotive check runs only from API 23 and the
        // embedded check only from API 26. No match gives an empty string.
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        }
        if (sdkInt >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        }
        if (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            return "embedded";
        }
        else {
            return "";
        }
    }

    public TypeMapper(int kind) {
        this.kind = kind;
    }
}
