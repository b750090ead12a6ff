// Stand-in for the ByteRTC SDK's audio scenes (com.ss.bytertc.engine.type).
package com.ss.bytertc.engine.type;

public enum AudioSceneType {
    AUDIO_SCENE_MUSIC,
    AUDIO_SCENE_HIGH_QUALITY_COMMUNICATION,
    AUDIO_SCENE_COMMUNICATION,
    AUDIO_SCENE_MEDIA,
    AUDIO_SCENE_GAME_STREAMING,
    AUDIO_SCENE_HIGH_QUALITY_CHATROOM
}
