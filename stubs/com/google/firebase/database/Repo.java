/* Stand-in for the Firebase Realtime Database client (not served by Maven Central): the in-memory
   data of one database URL and its listener registrations. Writes replace the changed path with
   new maps (older snapshots stay unchanged), then every registration whose visible data changed
   gets its events; all callbacks and task completions are posted to the Android main looper. */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

final class Repo {
    final String url;
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    Repo(String url) {
        this.url = url;
    }

    /** One listener on one query. lastView is the data the listener has been told about. */
    private static final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        final boolean single;
        Object lastView;
        volatile boolean removed;

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener, boolean single) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
            this.single = single;
        }
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static Object nodeAt(Object node, List<String> path) {
        for (String key : path) node = Values.childOf(node, key);
        return node;
    }

    /** Returns a copy of node with value at path; maps left empty are dropped. */
    @SuppressWarnings("unchecked")
    private static Object replace(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) return value;
        TreeMap<String, Object> copy = Values.newMap();
        if (node instanceof Map) copy.putAll((Map<String, Object>) node);
        String key = path.get(depth);
        Object child = replace(copy.get(key), path, depth + 1, value);
        if (child == null) copy.remove(key);
        else copy.put(key, child);
        return copy.isEmpty() ? null : copy;
    }

    /** Applies all (path, value) pairs as one write and reports it to the listeners. */
    Task<Void> write(List<List<String>> paths, List<Object> values, DatabaseReference ref,
                     DatabaseReference.CompletionListener onComplete) {
        TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        synchronized (this) {
            long now = System.currentTimeMillis();
            List<Object> nodes = new ArrayList<>();
            for (int i = 0; i < paths.size(); i++) {
                nodes.add(Values.toNode(values.get(i), nodeAt(root, paths.get(i)), now));
            }
            for (int i = 0; i < paths.size(); i++) root = replace(root, paths.get(i), 0, nodes.get(i));
            for (Registration reg : registrations) {
                if (reg.single) continue;
                Object view = reg.query.view(nodeAt(root, reg.query.path));
                if (Objects.equals(view, reg.lastView)) continue;
                Object before = reg.lastView;
                reg.lastView = view;
                dispatch(reg, before, view);
            }
        }
        post(() -> {
            done.setResult(null);
            if (onComplete != null) onComplete.onComplete(null, ref);
        });
        return done.getTask();
    }

    void addListener(Query query, ValueEventListener valueListener, ChildEventListener childListener, boolean single) {
        if (valueListener == null && childListener == null) throw new NullPointerException("listener must not be null");
        Registration reg = new Registration(query, valueListener, childListener, single);
        synchronized (this) {
            registrations.add(reg);
            reg.lastView = query.view(nodeAt(root, query.path));
            dispatch(reg, null, reg.lastView);
        }
    }

    /** A plain reference removes the listener from every query at its location; a query only from itself. */
    synchronized void removeListener(Query query, Object listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration reg = registrations.get(i);
            if (reg.valueListener != listener && reg.childListener != listener) continue;
            if (!reg.query.path.equals(query.path)) continue;
            if (!query.isDefault() && !query.sameParams(reg.query)) continue;
            reg.removed = true;
            registrations.remove(i);
        }
    }

    private synchronized void finishSingle(Registration reg) {
        reg.removed = true;
        registrations.remove(reg);
    }

    /** Posts the events that take a listener from the data it saw (before) to the new data (after). */
    private void dispatch(Registration reg, Object before, Object after) {
        DatabaseReference ref = new DatabaseReference(this, reg.query.path);
        if (reg.valueListener != null) {
            DataSnapshot snapshot = new DataSnapshot(ref, after);
            post(() -> {
                if (reg.removed) return;
                if (reg.single) finishSingle(reg);
                reg.valueListener.onDataChange(snapshot);
            });
            return;
        }
        Map<String, Object> oldChildren = children(before);
        Map<String, Object> newChildren = children(after);
        List<Runnable> events = new ArrayList<>();
        for (Map.Entry<String, Object> e : oldChildren.entrySet()) {
            if (newChildren.containsKey(e.getKey())) continue;
            DataSnapshot snapshot = new DataSnapshot(ref.child(e.getKey()), e.getValue());
            events.add(() -> reg.childListener.onChildRemoved(snapshot));
        }
        String previous = null;
        for (Map.Entry<String, Object> e : newChildren.entrySet()) {
            Object old = oldChildren.get(e.getKey());
            DataSnapshot snapshot = new DataSnapshot(ref.child(e.getKey()), e.getValue());
            String prev = previous;
            if (old == null) events.add(() -> reg.childListener.onChildAdded(snapshot, prev));
            else if (!old.equals(e.getValue())) events.add(() -> reg.childListener.onChildChanged(snapshot, prev));
            previous = e.getKey();
        }
        for (Runnable event : events) {
            post(() -> {
                if (!reg.removed) event.run();
            });
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> children(Object node) {
        return node instanceof Map ? (Map<String, Object>) node : Collections.emptyMap();
    }
}
