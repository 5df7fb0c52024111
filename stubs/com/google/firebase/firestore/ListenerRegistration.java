// Stand-in for Cloud Firestore, a server that can't be had here.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
