// Stand-in for Tencent's MMKV key-value store (com.tencent.mmkv; its native library doesn't load under
// Robolectric): string values by key, kept in memory for the process, shared by every defaultMMKV().
package com.tencent.mmkv;

import java.util.concurrent.ConcurrentHashMap;

public class MMKV {

    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static final MMKV DEFAULT = new MMKV();

    private final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();

    public static MMKV defaultMMKV() {
        return DEFAULT;
    }

    public static MMKV defaultMMKV(int mode, String cryptKey) {
        return DEFAULT;
    }

    public boolean encode(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return true;
    }

    public String decodeString(String key) {
        return values.get(key);
    }

    public String decodeString(String key, String defaultValue) {
        String value = values.get(key);
        return value != null ? value : defaultValue;
    }

    public void removeValueForKey(String key) {
        values.remove(key);
    }

    /** Writes the values out; in memory there is nothing to write. */
    public void sync() {
    }
}
