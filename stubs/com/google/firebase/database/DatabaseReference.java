/* Stand-in for the Firebase Realtime Database client (not served by Maven Central): a path in the
   in-memory database with the writes the app makes (setValue, updateChildren, removeValue, push).
   Writes apply at once; their tasks and completion listeners finish on the Android main looper. */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {
    /** Push keys use characters in ASCII order so that later keys sort after earlier ones. */
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static final int[] lastRandom = new int[12];

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    DatabaseReference(Repo repo, List<String> path) {
        super(repo, Collections.unmodifiableList(path), false, null, 0);
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(Values.parsePath(pathString));
        return new DatabaseReference(repo, childPath);
    }

    /** A child with a new key: 8 characters of time in ms, then 12 random ones (counted up within one ms). */
    public DatabaseReference push() {
        return child(nextPushKey());
    }

    private static synchronized String nextPushKey() {
        long now = System.currentTimeMillis();
        boolean sameMillis = now <= lastPushTime;
        if (sameMillis) {
            now = lastPushTime;
            int i = lastRandom.length - 1;
            while (i >= 0 && lastRandom[i] == 63) lastRandom[i--] = 0;
            if (i >= 0) lastRandom[i]++;
        } else {
            lastPushTime = now;
            for (int i = 0; i < lastRandom.length; i++) lastRandom[i] = RANDOM.nextInt(64);
        }
        char[] key = new char[20];
        long time = now;
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (time % 64));
            time /= 64;
        }
        for (int i = 0; i < lastRandom.length; i++) key[8 + i] = PUSH_CHARS.charAt(lastRandom[i]);
        return new String(key);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public Task<Void> setValue(Object value) {
        return repo.write(Collections.singletonList(path), Collections.singletonList(value), this, null);
    }

    public void setValue(Object value, CompletionListener listener) {
        repo.write(Collections.singletonList(path), Collections.singletonList(value), this, listener);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public Task<Void> updateChildren(Map<String, Object> update) {
        return applyUpdate(update, null);
    }

    public void updateChildren(Map<String, Object> update, CompletionListener listener) {
        applyUpdate(update, listener);
    }

    /** Each key is a path below this reference ("a/b" allowed); a null value deletes that path. */
    private Task<Void> applyUpdate(Map<String, Object> update, CompletionListener listener) {
        List<List<String>> paths = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (Map.Entry<String, Object> e : update.entrySet()) {
            List<String> target = new ArrayList<>(path);
            target.addAll(Values.parsePath(e.getKey()));
            paths.add(target);
            values.add(e.getValue());
        }
        return repo.write(paths, values, this, listener);
    }

    @Override
    public String toString() {
        return repo.url + "/" + String.join("/", path);
    }
}
