// Stand-in for Firebase Storage (a server): files go to a folder of the app's.
package com.google.firebase.storage;

public class FirebaseStorage {
    public static FirebaseStorage getInstance() {
        // Gives a new object on each call, unlike Firebase's single default instance.
        return new FirebaseStorage();
    }

    public StorageReference getReference(String path) {
        return new StorageReference(path);
    }
}
