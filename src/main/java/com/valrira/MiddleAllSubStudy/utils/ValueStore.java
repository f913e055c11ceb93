package com.valrira.MiddleAllSubStudy.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Typed values in the SharedPreferences file "value_store". A value keeps the type it was put
 * with (String, Integer, Boolean, Long or Float); get returns the default when the key is absent.
 */
public class ValueStore {
    private static final String FILE_NAME = "value_store";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        Map<String, ?> all = sp(context).getAll();
        Object value = all.get(key);
        return value == null ? defaultValue : value;
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
