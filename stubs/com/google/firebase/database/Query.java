/* Stand-in for the Firebase Realtime Database client (not served by Maven Central): a location in
   the in-memory database plus the filters the app uses (key order, equalTo on the key,
   limitToLast), with listener registration. Children are always in key order here. */
package com.google.firebase.database;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class Query {
    final Repo repo;
    final List<String> path;
    private final boolean orderByKey;
    private final String equalKey;
    private final int limitLast;

    Query(Repo repo, List<String> path, boolean orderByKey, String equalKey, int limitLast) {
        this.repo = repo;
        this.path = path;
        this.orderByKey = orderByKey;
        this.equalKey = equalKey;
        this.limitLast = limitLast;
    }

    public Query orderByKey() {
        return new Query(repo, path, true, equalKey, limitLast);
    }

    /** Only the child whose key equals key; needs orderByKey() first. */
    public Query equalTo(String key) {
        if (!orderByKey) throw new IllegalArgumentException("equalTo(String) needs orderByKey() in this stand-in");
        if (key == null) throw new IllegalArgumentException("When using orderByKey(), you must give a string to equalTo()");
        Values.checkKey(key);
        return new Query(repo, path, true, key, limitLast);
    }

    public Query limitToLast(int limit) {
        if (limit <= 0) throw new IllegalArgumentException("Limit must be a positive integer!");
        return new Query(repo, path, orderByKey, equalKey, limit);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        repo.addListener(this, listener, null, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        repo.addListener(this, listener, null, true);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        repo.addListener(this, null, listener, false);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        repo.removeListener(this, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        repo.removeListener(this, listener);
    }

    boolean isDefault() {
        return !orderByKey && equalKey == null && limitLast == 0;
    }

    boolean sameParams(Query other) {
        return orderByKey == other.orderByKey && Objects.equals(equalKey, other.equalKey) && limitLast == other.limitLast;
    }

    /** The part of the data at this location that the query shows. */
    @SuppressWarnings("unchecked")
    Object view(Object node) {
        if (!(node instanceof Map) || (equalKey == null && limitLast == 0)) return node;
        TreeMap<String, Object> all = (TreeMap<String, Object>) node;
        TreeMap<String, Object> shown = Values.newMap();
        if (equalKey != null) {
            if (all.containsKey(equalKey)) shown.put(equalKey, all.get(equalKey));
        } else {
            shown.putAll(all);
        }
        while (limitLast > 0 && shown.size() > limitLast) shown.pollFirstEntry();
        return shown.isEmpty() ? null : shown;
    }
}
