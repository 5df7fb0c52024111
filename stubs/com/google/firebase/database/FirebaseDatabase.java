// Stand-in for Firebase Realtime Database (a server): one tree in memory.
package com.google.firebase.database;

public class FirebaseDatabase {
    public static FirebaseDatabase getInstance() {
        // Returns a new object on every call, unlike Firebase, which returns one shared instance;
        // all of them reach the same tree.
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
