// Stand-in for Cloud Firestore (a server).
package com.google.firebase.firestore;

/**
 * Has no remove(), unlike Firestore's registration, so listeners here stay attached.
 */
public interface ListenerRegistration {
}
