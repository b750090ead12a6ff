package event

/**
 * 世界消息或头条发布成功
 */
class WorldPublishEvent
