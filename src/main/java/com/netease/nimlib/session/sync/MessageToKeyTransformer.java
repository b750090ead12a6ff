/*
 * Adapts MessageConverter.messageToKey to the collection Transformer interface so message lists
 * can be mapped to keys.
 */
package com.netease.nimlib.session.sync;

import com.netease.nimlib.collection.CollectionUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public final class MessageToKeyTransformer implements CollectionUtil.Transformer {
    public MessageToKeyTransformer() {}

    @Override
    public final Object transform(Object input) {
        // Input that is not an IMMessage fails the cast with ClassCastException.
        return MessageConverter.messageToKey((IMMessage) input);
    }

    public MessageToKeyTransformer(int i) {}
}
