// Stand-in for Firebase Realtime Database, a server that can't be had here. The in-memory
// tree never cancels a listener, so it makes none of these.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
