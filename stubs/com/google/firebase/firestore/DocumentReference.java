// Stand-in for Firestore's DocumentReference (see FirebaseFirestore): reads one local document.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DocumentReference {
    final FirebaseFirestore firestore;
    final String collection;
    final String id;

    DocumentReference(FirebaseFirestore firestore, String collection, String id) {
        this.firestore = firestore;
        this.collection = collection;
        this.id = id;
    }

    /**
     * Finishes at once from memory, while Firestore's get fetches asynchronously.
     */
    public Task<DocumentSnapshot> get() {
        Map<String, Map<String, Object>> all = firestore.collections.get(collection);
        return Tasks.forResult(new DocumentSnapshot(id, all == null ? null : all.get(id)));
    }
}
