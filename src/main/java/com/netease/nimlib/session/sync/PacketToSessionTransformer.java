/*
 * Adapts MessageConverter.packetToSession to the collection Transformer interface for mapping push
 * packet lists to sessions.
 */
package com.netease.nimlib.session.sync;

import com.netease.nimlib.collection.CollectionUtil;
import com.netease.nimlib.push.packet.model.PushPacket;

public final class PacketToSessionTransformer implements CollectionUtil.Transformer {
    public PacketToSessionTransformer() {}

    @Override
    public final Object transform(Object input) {
        // Input that is not a PushPacket fails the cast with ClassCastException.
        return MessageConverter.packetToSession((PushPacket) input);
    }

    public PacketToSessionTransformer(int i) {}
}
