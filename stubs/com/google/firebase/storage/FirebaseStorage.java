// Stand-in for com.google.firebase:firebase-storage (not served on Maven Central): the storage bucket
// is a folder on this device (<files dir>/firebase-storage); references are paths below it.
package com.google.firebase.storage;

import android.app.ActivityThread;
import android.content.Context;

import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    private final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            Context context = ActivityThread.currentApplication();
            instance = new FirebaseStorage(new File(context.getFilesDir(), "firebase-storage"));
        }
        return instance;
    }

    /** The root of the bucket. */
    public StorageReference getReference() {
        return new StorageReference(root, "");
    }
}
