/*
 * Builds a new raw HashMap from two string pairs; equal keys leave one entry holding the second
 * value.
 */
package cn.lannenia.im.utils;

import java.util.HashMap;

public final class PairMapUtil {

    public static HashMap mapOf(String key1, String value1, String key2, String value2) {
        HashMap hashMap = new HashMap<>();
        hashMap.put(key1, value1);
        hashMap.put(key2, value2);
        return hashMap;
    }

}
