/*
 * Stand-in for a Firebase Realtime Database location. With no server here, a listener is never
 * called.
 */
package com.google.firebase.database;

public class DatabaseReference {

    public DatabaseReference child(String path) {
        return new DatabaseReference();
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
    }
}
