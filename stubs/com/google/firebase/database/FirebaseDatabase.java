/*
 * Stand-in for Firebase Realtime Database, which the app reads for its ad configuration. There is
 * no database server here, so no value ever arrives.
 */
package com.google.firebase.database;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference();
    }
}
