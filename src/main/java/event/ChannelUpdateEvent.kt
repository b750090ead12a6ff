package event

/**
 * 频道设置已保存：serverId 星球里 channelId 频道的新名称
 */
class ChannelUpdateEvent(val serverId: Long, val channelId: Long, val name: String?)
