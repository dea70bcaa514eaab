/*
 * Stand-in for a Firebase Realtime Database value. With no server here, no snapshot ever holds
 * data: a child of one is empty too.
 */
package com.google.firebase.database;

public class DataSnapshot {

    private final Object value;

    public DataSnapshot(Object value) {
        this.value = value;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(null);
    }

    public Object getValue() {
        return value;
    }
}
