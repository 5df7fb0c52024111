// Stand-in for Firebase Realtime Database (a server): the tree in memory never cancels a listener.
package com.google.firebase.database;

public abstract class DatabaseError {
    public abstract String getMessage();
}
