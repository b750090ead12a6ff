// Stand-in for the ByteRTC SDK's room profiles (com.ss.bytertc.engine.type).
package com.ss.bytertc.engine.type;

public enum ChannelProfile {
    CHANNEL_PROFILE_COMMUNICATION,
    CHANNEL_PROFILE_GAME,
    CHANNEL_PROFILE_CHAT_ROOM,
    CHANNEL_PROFILE_LIVE_BROADCASTING
}
