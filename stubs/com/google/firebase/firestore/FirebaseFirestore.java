// Stand-in for Cloud Firestore (a server): documents in memory.
package com.google.firebase.firestore;

public class FirebaseFirestore {
    public static FirebaseFirestore getInstance() {
        // Gives a new object on each call, unlike Firebase's single default instance.
        return new FirebaseFirestore();
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }
}
