package cn.lannenia.utils;

import android.text.TextUtils;

import app.util.SpUtils;

/**
 * Keeps the language that the user chose for the app, under a key of the app's preferences.
 */
public final class ILanguageResolver {

    private ILanguageResolver() {
    }

    /** The language kept under key, or defValue when none is. */
    public static String resolve(String key, String defValue) {
        String value = SpUtils.getString(key);
        return TextUtils.isEmpty(value) ? defValue : value;
    }

    /** Keeps the language under key; null forgets it. */
    public static void persist(String key, String value) {
        if (value == null) {
            SpUtils.remove(key);
        } else {
            SpUtils.putString(key, value);
        }
    }
}
