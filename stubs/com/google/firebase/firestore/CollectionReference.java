// Stand-in for Firestore's CollectionReference (see FirebaseFirestore).
package com.google.firebase.firestore;

import java.util.ArrayList;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, new ArrayList<>(), null);
    }

    /**
     * The ID goes unchecked here; Firestore rejects empty IDs.
     */
    public DocumentReference document(String id) {
        return new DocumentReference(firestore, collection, id);
    }
}
