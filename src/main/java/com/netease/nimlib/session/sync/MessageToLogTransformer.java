/*
 * Adapts MessageConverter.messageToLog to the collection Transformer interface for mapping message
 * lists to log form.
 */
package com.netease.nimlib.session.sync;

import com.netease.nimlib.collection.CollectionUtil;
import com.netease.nimlib.session.IMMessageImpl;

public final class MessageToLogTransformer implements CollectionUtil.Transformer {
    public MessageToLogTransformer() {}

    @Override
    public final Object transform(Object input) {
        // Casts to the implementation class, so an IMMessage of another class fails with
        // ClassCastException.
        return MessageConverter.messageToLog((IMMessageImpl) input);
    }

    public MessageToLogTransformer(int i) {}
}
