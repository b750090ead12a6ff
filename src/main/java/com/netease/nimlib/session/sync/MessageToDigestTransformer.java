/*
 * Adapts MessageConverter.messageToDigest to the collection Transformer interface so message lists
 * can be mapped to digests.
 */
package com.netease.nimlib.session.sync;

import com.netease.nimlib.collection.CollectionUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public final class MessageToDigestTransformer implements CollectionUtil.Transformer {
    public MessageToDigestTransformer() {}

    @Override
    public final Object transform(Object input) {
        // Input that is not an IMMessage fails the cast with ClassCastException.
        return MessageConverter.messageToDigest((IMMessage) input);
    }

    public MessageToDigestTransformer(int i) {}
}
