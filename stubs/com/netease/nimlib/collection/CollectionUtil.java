// Stand-in for the NIM chat SDK's collection helpers (com.netease.nimlib.collection).
package com.netease.nimlib.collection;

public final class CollectionUtil {

    private CollectionUtil() {
    }

    public interface Transformer {

        Object transform(Object input);
    }
}
