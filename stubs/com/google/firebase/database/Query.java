/* Stand-in for Firebase Realtime Database (not served here): see FirebaseDatabase. */
package com.google.firebase.database;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The node at a path, or, once ordered by a child, those of its children whose child lies in range. */
public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    private final String orderBy, start, end;

    Query(FirebaseDatabase database, List<String> path, String orderBy, String start, String end) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.start = start;
        this.end = end;
    }

    public Query orderByChild(String name) {
        return new Query(database, path, name, start, end);
    }

    public Query startAt(String value) {
        return new Query(database, path, orderBy, value, end);
    }

    public Query endAt(String value) {
        return new Query(database, path, orderBy, start, value);
    }

    /** Delivers the current value soon, on the main thread, and again after each write that changes it. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(this, listener);
        return listener;
    }

    /** Stops the listener's deliveries, those already on their way included. */
    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(listener);
    }

    public void keepSynced(boolean keepSynced) {
    }

    /** Children that lack the ordering child, or hold it outside [start, end] in string order, are left out. */
    Object value() {
        Object node = database.get(path);
        if (orderBy == null || !(node instanceof Map)) {
            return node;
        }
        Map<String, Object> matches = new TreeMap<>();
        for (Map.Entry<?, ?> child : ((Map<?, ?>) node).entrySet()) {
            Object value = child.getValue() instanceof Map ? ((Map<?, ?>) child.getValue()).get(orderBy) : null;
            if (value != null && (start == null || value.toString().compareTo(start) >= 0)
                    && (end == null || value.toString().compareTo(end) <= 0)) {
                matches.put((String) child.getKey(), child.getValue());
            }
        }
        return matches.isEmpty() ? null : matches;
    }
}
