/*
 * A null collection counts as empty, so callers need no separate null check.
 */
package cn.lannenia.utils;

import java.util.Collection;

/**
 * Null-safe checks on collections.
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
