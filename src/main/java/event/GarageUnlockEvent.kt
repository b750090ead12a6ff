package event

/**
 * 车库位已解锁：车库页稍后重新加载
 */
class GarageUnlockEvent
