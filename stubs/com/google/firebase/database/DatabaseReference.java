// Stand-in for Firebase Realtime Database (a server): one tree in memory
// per process. Objects are stored as plain values under the property names of their getters.
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
    private static final Map<String, Object> root = new TreeMap<>();
    private static final Map<ValueEventListener, String> listeners = new LinkedHashMap<>();
    private static long pushes;
    private final String path;

    DatabaseReference(String path) {
        this.path = path.replaceAll("/+", "/").replaceAll("^/|/$", "");
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(path + "/" + name);
    }

    /** Keys hold the time and a counter, so they are unique and sort by creation. */
    public DatabaseReference push() {
        return child(String.format("-%013d%06d", System.currentTimeMillis(), ++pushes));
    }

    public String getKey() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        Map<String, Object> node = root;
        String[] keys = path.split("/");
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(node.get(keys[i]) instanceof Map)) {
                node.put(keys[i], new TreeMap<String, Object>());
            }
            node = (Map<String, Object>) node.get(keys[i]);
        }
        Object plain = plain(value);
        if (plain == null) {
            node.remove(getKey());
        } else {
            node.put(getKey(), plain);
        }
        for (Map.Entry<ValueEventListener, String> e : new ArrayList<>(listeners.entrySet())) {
            String at = e.getValue() + "/";
            if (at.startsWith(path + "/") || (path + "/").startsWith(at)) {
                // Listeners run inside setValue on the calling thread, while Firebase delivers
                // events later on the main thread; setValue here also returns nothing instead of a
                // Task.
                e.getKey().onDataChange(new DatabaseReference(e.getValue()).snapshot());
            }
        }
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        listeners.put(listener, path);
        // The first snapshot is delivered before this method returns, while Firebase delivers it
        // later.
        listener.onDataChange(snapshot());
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }

    private DataSnapshot snapshot() {
        Object node = root;
        for (String key : path.split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return new DataSnapshot(node);
    }

    private static Object plain(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        Map<String, Object> map = new TreeMap<>();
        for (Method m : value.getClass().getMethods()) {
            String name = m.getName();
            if (name.startsWith("get") && name.length() > 3 && m.getParameterCount() == 0 && m.getDeclaringClass() != Object.class) {
                try {
                    Object property = plain(m.invoke(value));
                    if (property != null) {
                        map.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), property);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return map;
    }
}
