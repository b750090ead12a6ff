/*
 * Adapts MessageConverter.messageToSession to the collection Transformer interface for mapping
 * message lists to sessions.
 */
package com.netease.nimlib.session.sync;

import com.netease.nimlib.collection.CollectionUtil;
import com.netease.nimlib.session.IMMessageImpl;

public final class MessageToSessionTransformer implements CollectionUtil.Transformer {
    public MessageToSessionTransformer() {}

    @Override
    public final Object transform(Object input) {
        // Casts to the implementation class, so an IMMessage of another class fails with
        // ClassCastException.
        return MessageConverter.messageToSession((IMMessageImpl) input);
    }

    public MessageToSessionTransformer(int i) {}
}
