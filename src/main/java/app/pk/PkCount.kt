package app.pk

/**
 * PK 匹配计时: posted on the event bus each second of PK matching, and once more with the full
 * duration when matching ends in an error
 * @param count the seconds counted so far
 */
class PkCount(@JvmField val count: Int)
