/*
 * Stand-in for Firebase Realtime Database's error type.
 */
package com.google.firebase.database;

public class DatabaseError {
}
