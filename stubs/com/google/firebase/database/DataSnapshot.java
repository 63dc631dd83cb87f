/* Stand-in for Firebase Realtime Database (not served here): see FirebaseDatabase. */
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** A fresh HashMap for an object, String, Long, Double or Boolean; null where there is nothing. */
    public Object getValue() {
        return FirebaseDatabase.copy(value);
    }
}
