/*
 * Adapts IMMessageImpl.toStringSimple to the collection Transformer interface, mapping message
 * lists to short descriptive strings.
 */
package com.netease.nimlib.session.sync;

import com.netease.nimlib.collection.CollectionUtil;
import com.netease.nimlib.session.IMMessageImpl;

public final class MessageToSimpleStringTransformer implements CollectionUtil.Transformer {
    public MessageToSimpleStringTransformer() {}

    @Override
    public final Object transform(Object input) {
        // Casts to the implementation class, so an IMMessage of another class fails with
        // ClassCastException.
        return IMMessageImpl.toStringSimple((IMMessageImpl) input);
    }

    public MessageToSimpleStringTransformer(int i) {}
}
