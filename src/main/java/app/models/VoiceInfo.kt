package app.models

/**
 * 语音信息
 */
class VoiceInfo(val voiceUrl: String, val duration: Long)
