// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, not served on Maven Central).
// It keeps the documents on this machine: they are read once from the app's asset
// "firestore.json" ({collection: {documentId: {field: value}}}) and queries are answered from them.
package com.google.firebase.firestore;

import android.app.ActivityThread;
import android.content.Context;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    final Map<String, Map<String, Map<String, Object>>> collections = new LinkedHashMap<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore(ActivityThread.currentApplication());
        }
        return instance;
    }

    FirebaseFirestore(Context context) {
        try (InputStream in = context.getAssets().open("firestore.json")) {
            JSONObject root = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (Iterator<String> c = root.keys(); c.hasNext(); ) {
                String name = c.next();
                JSONObject docs = root.getJSONObject(name);
                Map<String, Map<String, Object>> collection = new LinkedHashMap<>();
                for (Iterator<String> d = docs.keys(); d.hasNext(); ) {
                    String id = d.next();
                    collection.put(id, toMap(docs.getJSONObject(id)));
                }
                collections.put(name, collection);
            }
        } catch (Exception e) {
            throw new IllegalStateException("firestore.json could not be read", e);
        }
    }

    /**
     * The path is taken as one collection name without checks; Firestore rejects empty paths and
     * paths with an even number of segments.
     */
    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    // Firestore hands out whole numbers as Long, other numbers as Double, arrays as List.
    private static Map<String, Object> toMap(JSONObject o) throws Exception {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Iterator<String> k = o.keys(); k.hasNext(); ) {
            String key = k.next();
            map.put(key, toValue(o.get(key)));
        }
        return map;
    }

    private static Object toValue(Object v) throws Exception {
        if (v == JSONObject.NULL) {
            return null;
        } else if (v instanceof JSONObject) {
            return toMap((JSONObject) v);
        } else if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) {
                list.add(toValue(a.get(i)));
            }
            return list;
        } else if (v instanceof Integer || v instanceof Long) {
            return ((Number) v).longValue();
        } else if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        // Strings and booleans pass through as they are; JSON has no timestamp, reference or blob
        // type, so such Firestore fields cannot be held here.
        return v;
    }
}
