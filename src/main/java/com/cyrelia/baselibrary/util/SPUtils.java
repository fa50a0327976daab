/*
 * Reads and writes one private SharedPreferences file. put chooses the editor method from the
 * runtime type of the value, and get chooses the reader from the type of the default, so a key
 * must be read with a default of the type it was written with. Writes go through apply.
 */
package com.cyrelia.baselibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrelia.baselibrary.BaseApplication;

/**
 * App-wide key/value storage in the "sp_data" SharedPreferences file.
 */
public class SPUtils {

    private static SharedPreferences sp() {
        // Works only after BaseApplication.onCreate has run, because getInstance is null before
        // that; the preferences object is looked up again on every call.
        return BaseApplication.getInstance().getSharedPreferences("sp_data", Context.MODE_PRIVATE);
    }

    /** Stores a String, Integer, Boolean, Float or Long; anything else is stored as its text. */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // A Double or any other type is stored as its text, so 2.5 is kept as the string "2.5"
            // and must be read back with a String default.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /** The stored value, read in the type of defaultValue. */
    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = sp();
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A String default, or a default of any other unlisted type, is turned into text here, so
        // a Double default of 1.0 becomes "1.0" and the result is a String.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
