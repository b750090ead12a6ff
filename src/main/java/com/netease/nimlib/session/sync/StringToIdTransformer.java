/*
 * Adapts MessageConverter.stringToId to the collection Transformer interface for mapping string
 * lists to ids.
 */
package com.netease.nimlib.session.sync;

import com.netease.nimlib.collection.CollectionUtil;

public final class StringToIdTransformer implements CollectionUtil.Transformer {
    public StringToIdTransformer() {}

    @Override
    public final Object transform(Object input) {
        // Input that is not a String fails the cast.
        return MessageConverter.stringToId((String) input);
    }

    public StringToIdTransformer(int i) {}
}
