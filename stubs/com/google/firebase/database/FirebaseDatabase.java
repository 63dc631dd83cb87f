/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database is not
 * served here), with only the members that the app calls. It holds one JSON tree in memory for the
 * process, loaded at first use from the JSON file that the system property "firebase.json" names,
 * if set; else it starts empty. Listeners get their values on the main thread, as with Firebase.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final List<Listening> listenings = new ArrayList<>();
    private Object root;
    private long lastPushId;

    /** A listener with the query it covers and the value that it was last handed. */
    private static class Listening {
        final Query query;
        final ValueEventListener listener;
        boolean delivered;
        Object last;

        Listening(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
            String file = System.getProperty("firebase.json");
            if (file != null) {
                try {
                    instance.root = store(new JSONTokener(new String(Files.readAllBytes(Paths.get(file)), "UTF-8")).nextValue());
                } catch (IOException | JSONException e) {
                    throw new IllegalStateException("Cannot load " + file, e);
                }
            }
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    public void setPersistenceEnabled(boolean enabled) {
    }

    /** The node at the path, as stored (not a copy); null where there is nothing. */
    synchronized Object get(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    synchronized void set(List<String> path, Object value) {
        root = put(root, path, 0, store(value));
        for (Listening listening : listenings) {
            post(listening);
        }
    }

    synchronized void listen(Query query, ValueEventListener listener) {
        Listening listening = new Listening(query, listener);
        listenings.add(listening);
        post(listening);
    }

    synchronized void unlisten(ValueEventListener listener) {
        for (Iterator<Listening> it = listenings.iterator(); it.hasNext(); ) {
            if (it.next().listener == listener) {
                it.remove();
            }
        }
    }

    /** A key that sorts after every key this process pushed before it. */
    synchronized String pushKey() {
        lastPushId = Math.max(lastPushId + 1, System.currentTimeMillis() * 1000);
        return "-" + lastPushId;
    }

    /** Hands the listener its query's value on the main thread, unless it already has that value or was removed. */
    private void post(final Listening listening) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Object value;
                synchronized (FirebaseDatabase.this) {
                    value = copy(listening.query.value());
                    if (!listenings.contains(listening) || listening.delivered && Objects.equals(value, listening.last)) {
                        return;
                    }
                    listening.delivered = true;
                    listening.last = value;
                }
                listening.listener.onDataChange(new DataSnapshot(value));
            }
        });
    }

    private static Object put(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) {
            return value;
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new TreeMap<String, Object>();
        String key = path.get(depth);
        Object child = put(map.get(key), path, depth + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    /**
     * A value as Firebase keeps it: maps (from a Map, a JSON object or an object's public getters)
     * with no empty children, String, Boolean, Long for a whole number and Double for another.
     */
    private static Object store(Object value) {
        if (value == null || value == JSONObject.NULL || value instanceof String || value instanceof Boolean) {
            return value == JSONObject.NULL ? null : value;
        }
        if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            return number == Math.rint(number) && !Double.isInfinite(number) ? (Object) ((Number) value).longValue() : (Object) number;
        }
        Map<String, Object> map = new TreeMap<>();
        if (value instanceof JSONObject) {
            JSONObject json = (JSONObject) value;
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.opt(key));
            }
        } else if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        } else {
            for (Method getter : value.getClass().getMethods()) {
                String name = getter.getName();
                if (name.startsWith("get") && name.length() > 3 && getter.getParameterTypes().length == 0
                        && getter.getDeclaringClass() != Object.class && !Modifier.isStatic(getter.getModifiers())) {
                    try {
                        map.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), getter.invoke(value));
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalArgumentException("Cannot read " + name, e);
                    }
                }
            }
        }
        Map<String, Object> stored = new TreeMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object child = store(entry.getValue());
            if (child != null) {
                stored.put(entry.getKey(), child);
            }
        }
        return stored.isEmpty() ? null : stored;
    }

    /** A fresh, mutable copy: a HashMap for each map. */
    static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        HashMap<String, Object> copy = new HashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            copy.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return copy;
    }
}
