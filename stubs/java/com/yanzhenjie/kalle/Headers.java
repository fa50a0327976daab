// Stand-in for the Kalle HTTP client: ordered, case-insensitive multi-value header set.
package com.yanzhenjie.kalle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Header names are matched ignoring case; names keep their insertion order.
 */
public class Headers {

    private final Map<String, List<String>> mMap = new LinkedHashMap<>();

    /** Replaces all values of the name with one value. */
    public synchronized void set(String key, String value) {
        remove(key);
        add(key, value);
    }

    /** Adds a value to the name. */
    public synchronized void add(String key, String value) {
        String name = findKey(key);
        if (name == null) {
            name = key;
            mMap.put(name, new ArrayList<String>());
        }
        mMap.get(name).add(value);
    }

    /** Removes the name with all its values. */
    public synchronized void remove(String key) {
        String name = findKey(key);
        if (name != null) {
            mMap.remove(name);
        }
    }

    /** The first value of the name, or null. */
    public synchronized String get(String key) {
        String name = findKey(key);
        return name == null ? null : mMap.get(name).get(0);
    }

    /** A copy of all names and values in insertion order. */
    public synchronized Map<String, List<String>> toMap() {
        Map<String, List<String>> copy = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> entry : mMap.entrySet()) {
            copy.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        return copy;
    }

    private String findKey(String key) {
        for (String name : mMap.keySet()) {
            if (name.equalsIgnoreCase(key)) {
                return name;
            }
        }
        return null;
    }
}
