// Stand-in for Cloud Firestore (a server): documents in memory, and their
// listeners called now and after each set().
package com.google.firebase.firestore;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    private static final Map<String, Map<String, Object>> documents = new HashMap<>();
    private static final Map<EventListener<DocumentSnapshot>, String> listeners = new LinkedHashMap<>();
    private final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    /** Writes the whole document, as another client of the service does. */
    public void set(Map<String, Object> data) {
        // Returns nothing and calls matching listeners before returning, unlike Firestore's set(),
        // which returns a Task.
        documents.put(path, new HashMap<>(data));
        for (Map.Entry<EventListener<DocumentSnapshot>, String> e : new ArrayList<>(listeners.entrySet())) {
            if (e.getValue().equals(path)) {
                e.getKey().onEvent(new DocumentSnapshot(documents.get(path)), null);
            }
        }
    }

    /**
     * The activity is ignored, unlike Firestore, which removes the listener when that activity
     * stops.
     */
    public ListenerRegistration addSnapshotListener(Activity activity, EventListener<DocumentSnapshot> listener) {
        listeners.put(listener, path);
        listener.onEvent(new DocumentSnapshot(documents.get(path)), null);
        return new ListenerRegistration() {
        };
    }
}
