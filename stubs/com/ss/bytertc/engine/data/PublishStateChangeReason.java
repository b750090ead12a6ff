// Stand-in for the ByteRTC SDK's reasons a publish state changed (com.ss.bytertc.engine.data).
package com.ss.bytertc.engine.data;

public enum PublishStateChangeReason {
    PUBLISH,
    UNPUBLISH,
    NO_PUBLISH_PERMISSION,
    OVER_STREAM_PUBLISH_LIMIT,
    MULTIROOM_UNPUBLISH_FAILED,
    PUBLISH_STREAM_FAILED,
    PUBLISH_STREAM_FORBIDEN,
    USER_IN_PUBLISH
}
