/*
 * Adapts MessageConverter.messageToText to the collection Transformer interface for mapping
 * message lists to text.
 */
package com.netease.nimlib.session.sync;

import com.netease.nimlib.collection.CollectionUtil;
import com.netease.nimlib.session.IMMessageImpl;

public final class MessageToTextTransformer implements CollectionUtil.Transformer {
    public MessageToTextTransformer() {}

    @Override
    public final Object transform(Object input) {
        // Casts to the implementation class, so an IMMessage of another class fails with
        // ClassCastException.
        return MessageConverter.messageToText((IMMessageImpl) input);
    }

    public MessageToTextTransformer(int i) {}
}
