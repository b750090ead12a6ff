package event

/**
 * 停止曲库试听（打开上传前发出）
 */
class StopPlayerEvent
