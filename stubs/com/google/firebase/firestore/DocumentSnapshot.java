// Stand-in for Cloud Firestore (a server).
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    /** The field's value, or null where the document or the field is missing. */
    public String getString(String field) {
        return data == null ? null : (String) data.get(field);
    }
}
