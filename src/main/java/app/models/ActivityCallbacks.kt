package app.models

/**
 * 上麦邀请已接受: posted when the seat invitation is accepted
 * @param type 0 for an accepted invitation
 */
class ActivityCallbacks(@JvmField val type: Int = 0)
