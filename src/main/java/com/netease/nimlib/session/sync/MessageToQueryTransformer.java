/*
 * Adapts MessageConverter.messageToQuery to the collection Transformer interface for mapping
 * message lists to query values.
 */
package com.netease.nimlib.session.sync;

import com.netease.nimlib.collection.CollectionUtil;
import com.netease.nimlib.session.IMMessageImpl;

public final class MessageToQueryTransformer implements CollectionUtil.Transformer {
    public MessageToQueryTransformer() {}

    @Override
    public final Object transform(Object input) {
        // Casts to the implementation class, so an IMMessage of another class fails with
        // ClassCastException.
        return MessageConverter.messageToQuery((IMMessageImpl) input);
    }

    public MessageToQueryTransformer(int i) {}
}
