/*
 * Adapts MessageConverter.stringToSession to the collection Transformer interface for mapping
 * string lists to sessions.
 */
package com.netease.nimlib.session.sync;

import com.netease.nimlib.collection.CollectionUtil;

public final class StringToSessionTransformer implements CollectionUtil.Transformer {
    public StringToSessionTransformer() {}

    @Override
    public final Object transform(Object input) {
        // Input that is not a String fails the cast.
        return MessageConverter.stringToSession((String) input);
    }

    public StringToSessionTransformer(int i) {}
}
