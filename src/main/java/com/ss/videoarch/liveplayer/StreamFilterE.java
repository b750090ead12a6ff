/*
 * Casts the Object given to test to VeLivePlayerStream and returns
 * VideoLiveManager.testStreamFilterE's verdict; any other type throws ClassCastException.
 */
package com.ss.videoarch.liveplayer;

import com.ss.videoarch.liveplayer.utils.LiveUtils;

/**
 * 流列表移除判定，交由VideoLiveManager处理
 */
public final class StreamFilterE implements LiveUtils.RemoveTestFunc {

    @Override
    public final boolean test(Object stream) {
        return VideoLiveManager.testStreamFilterE(((VeLivePlayerStreamData.VeLivePlayerStream) stream));
    }
}
