package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.json.JsonUtils;

import java.util.Set;

/**
 * The app's key-value store: one SharedPreferences file, opened in init() by the application
 * (or on first use from AppContextHolder's context). Objects are kept as their JSON.
 */
public class SpUtils {

    private static final String FILE_NAME = "app_sp";

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences sp() {
        if (preferences == null) {
            init(AppContextHolder.getContext());
        }
        return preferences;
    }

    public static boolean contains(String key) {
        return sp().contains(key);
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }

    public static Set<String> getAllKeys() {
        return sp().getAll().keySet();
    }

    public static Set<String> allKeys() {
        return getAllKeys();
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    public static String get(String key) {
        return getString(key);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static boolean getBooleanOrDefault(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static int getInt(String key) {
        return sp().getInt(key, 0);
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static long getLong(String key) {
        return sp().getLong(key, 0L);
    }

    public static void putFloat(String key, float value) {
        sp().edit().putFloat(key, value).apply();
    }

    public static float getFloat(String key) {
        return sp().getFloat(key, 0f);
    }

    public static void putObject(String key, Object value) {
        putString(key, JsonUtils.toJson(value));
    }

    public static <T> T getObject(String key, Class<T> clazz) {
        return JsonUtils.fromJson(getString(key), clazz);
    }
}
