/*
 * Stand-in for a Firebase Realtime Database value. With no server here, no snapshot ever holds
 * data: a child of one is empty too.
 */
package com.google.firebase.database;

public class DataSnapshot {

    public DataSnapshot child(String path) {
        return new DataSnapshot();
    }

    public Object getValue() {
        return null;
    }
}
