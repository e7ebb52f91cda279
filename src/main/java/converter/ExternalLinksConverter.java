/*
 * Converts a plant's external links between a list of KeyValue pairs and a JSON array of key/value
 * objects. The nested Serializer writes the text, and fromString reads it back, as does
 * toExternalLinks through it. A JSON error in either direction becomes an IllegalStateException.
 */
package converter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.plant2.KeyValue;

/**
 * Room type converter for a plant's external links: a list of key/value pairs stored as a JSON
 * array of {"key","value"} objects.
 */
public final class ExternalLinksConverter {
    public final Serializer serializer = new Serializer();

    public static final class Serializer {
        public String toJson(Object links) {
            if (links == null) {
                return null;
            }
            JSONArray array = new JSONArray();
            try {
                // Each element must be a KeyValue, or the cast throws a ClassCastException; an
                // empty list gives "[]".
                for (Object o : (List<?>) links) {
                    KeyValue kv = (KeyValue) o;
                    array.put(new JSONObject().put("key", kv.key).put("value", kv.value));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return array.toString();
        }
    }

    public List<? extends KeyValue> fromString(String value) {
        List<KeyValue> list = new ArrayList<>();
        // Null or empty text gives an empty list, not null, unlike toJson, which maps null to
        // null.
        if (value == null || value.isEmpty()) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(value);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // A missing key or value reads back as null, so [{"key":"a"}] gives KeyValue("a",
                // null).
                list.add(new KeyValue(o.optString("key", null), o.optString("value", null)));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    public List<? extends KeyValue> toExternalLinks(String value) {
        return fromString(value);
    }
}
