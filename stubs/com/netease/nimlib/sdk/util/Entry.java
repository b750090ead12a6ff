// Stand-in for the NIM chat SDK's key and value pair (com.netease.nimlib.sdk.util).
package com.netease.nimlib.sdk.util;

import java.io.Serializable;

public class Entry<K, V> implements Serializable {

    public final K key;

    public final V value;

    public Entry(K key, V value) {
        this.key = key;
        this.value = value;
    }
}
