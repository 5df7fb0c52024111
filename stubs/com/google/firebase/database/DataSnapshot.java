// Stand-in for Firebase Realtime Database (a server).
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object child : ((Map<?, ?>) value).values()) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }

    /** Maps the stored properties back onto the fields of the same name; others are left out. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        if (!(value instanceof Map)) {
            // A value that is not a map is cast as it is, whereas Firebase converts stored numbers
            // to the requested numeric type.
            return (T) value;
        }
        try {
            T object = type.getDeclaredConstructor().newInstance();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                for (Field field : type.getDeclaredFields()) {
                    if (field.getName().equals(e.getKey())) {
                        field.setAccessible(true);
                        field.set(object, e.getValue());
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
