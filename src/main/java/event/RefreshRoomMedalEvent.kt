package event

/**
 * 房间勋章有变化，勋章展示要重新拉取
 */
class RefreshRoomMedalEvent
