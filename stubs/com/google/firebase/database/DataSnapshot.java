/*
 * Stand-in for a Firebase Realtime Database value: a value with named children.
 */
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class DataSnapshot {

    private final Object value;
    private final Map<String, DataSnapshot> children = new HashMap<>();

    public DataSnapshot(Object value) {
        this.value = value;
    }

    public DataSnapshot child(String path) {
        DataSnapshot child = children.get(path);
        return child != null ? child : new DataSnapshot(null);
    }

    public Object getValue() {
        return value;
    }
}
