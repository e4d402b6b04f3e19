/* Stand-in for the Firebase Realtime Database client (not served by Maven Central): one in-memory
   database per URL, shared by everything in the process; getInstance() is the default database.
   Nothing is sent over the network or kept on disk. */
package com.google.firebase.database;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final String DEFAULT_URL = "(default)";
    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();

    private final Repo repo;
    private boolean used;

    private FirebaseDatabase(String url) {
        repo = new Repo(url);
    }

    public static FirebaseDatabase getInstance() {
        return instanceFor(DEFAULT_URL);
    }

    public static FirebaseDatabase getInstance(String url) {
        if (url == null || url.trim().isEmpty()) {
            throw new DatabaseException("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
        }
        String normalized = url.trim();
        while (normalized.endsWith("/")) normalized = normalized.substring(0, normalized.length() - 1);
        return instanceFor(normalized);
    }

    private static synchronized FirebaseDatabase instanceFor(String url) {
        FirebaseDatabase db = INSTANCES.get(url);
        if (db == null) {
            db = new FirebaseDatabase(url);
            INSTANCES.put(url, db);
        }
        return db;
    }

    public synchronized DatabaseReference getReference() {
        used = true;
        return new DatabaseReference(repo, Collections.emptyList());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /** No effect (the data lives in memory either way), but like Firebase it must come before any getReference. */
    public synchronized void setPersistenceEnabled(boolean enabled) {
        if (used) {
            throw new DatabaseException("Calls to setPersistenceEnabled() must be made before any other usage of FirebaseDatabase instance.");
        }
    }
}
