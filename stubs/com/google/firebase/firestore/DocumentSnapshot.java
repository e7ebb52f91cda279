// Stand-in for Firestore's DocumentSnapshot (see FirebaseFirestore): one local document's fields.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    final String id;
    final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public boolean exists() {
        return data != null;
    }

    public Map<String, Object> getData() {
        return data;
    }

    /**
     * Dotted field paths are not followed here, unlike Firestore.
     */
    public Object get(String field) {
        return data == null ? null : data.get(field);
    }
}
