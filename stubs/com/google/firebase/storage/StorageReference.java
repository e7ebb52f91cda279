// Stand-in for com.google.firebase:firebase-storage StorageReference (not served): a path in the
// local storage folder of FirebaseStorage.
package com.google.firebase.storage;

import java.io.File;

public class StorageReference {
    private final File root;
    private final String path;

    StorageReference(File root, String path) {
        this.root = root;
        this.path = path;
    }

    /** The reference to a path below this one ("a/b.jpg"); leading/trailing and double slashes are dropped. */
    public StorageReference child(String pathString) {
        StringBuilder sb = new StringBuilder(path);
        for (String part : pathString.split("/")) {
            if (part.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(part);
        }
        return new StorageReference(root, sb.toString());
    }

    /** The local file that holds this object's bytes. */
    public File getFile() {
        // Returns the local file directly; Firebase's getFile takes a destination and downloads
        // asynchronously.
        return path.isEmpty() ? root : new File(root, path);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StorageReference && ((StorageReference) o).root.equals(root)
                && ((StorageReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return root.hashCode() * 31 + path.hashCode();
    }

    @Override
    public String toString() {
        return "local-storage://" + path;
    }
}
