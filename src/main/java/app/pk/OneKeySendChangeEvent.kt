package app.pk

/**
 * 一键送礼数量变化: posted when the gift number popup changes the one-key send choice
 * @param type 0 for a change of the number
 */
class OneKeySendChangeEvent(@JvmField val type: Int = 0)
