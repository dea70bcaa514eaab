/*
 * Stand-in for a Firebase Realtime Database location. With no server here, a listener is kept
 * and never called.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {

    private final List<ValueEventListener> listeners = new ArrayList<>();

    public DatabaseReference child(String path) {
        return new DatabaseReference();
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        listeners.add(listener);
        return listener;
    }
}
