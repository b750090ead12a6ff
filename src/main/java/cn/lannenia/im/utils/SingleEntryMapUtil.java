/*
 * Wraps one string key and its value in a new raw HashMap.
 */
package cn.lannenia.im.utils;

import java.util.HashMap;

public final class SingleEntryMapUtil {

    public static HashMap mapOf(String key, String value) {
        HashMap hashMap = new HashMap<>();
        hashMap.put(key, value);
        return hashMap;
    }


}
