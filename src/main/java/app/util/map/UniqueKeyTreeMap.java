/*
 * TreeMap whose put refuses a key that is already present, throwing instead of replacing.
 */
package app.util.map;

import java.util.TreeMap;

/**
 * 自定义一个TreeMap,key值不可以重复
 */
public class UniqueKeyTreeMap<K, V> extends TreeMap<K, V> {

    public String errorMessageFormat;

    public UniqueKeyTreeMap(String errorMessageFormat) {
        this.errorMessageFormat = errorMessageFormat;
    }

    @Override
    public V put(K key, V value) {
        // The format gets the key as its only argument: "dup %s" with key 7 yields "dup 7".
        if (containsKey(key)) {
            throw new RuntimeException(String.format(errorMessageFormat, key));
        }
        return super.put(key, value);
    }
}
