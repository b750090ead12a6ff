package cn.lannenia.peanut.bean

/**
 * The signed-in user's relation to another user (api/relation/detail), as the single chat's header
 * shows it: friend 1 marks a friend, sex 1 is male, active_status 1 is online and
 * active_status_desc says so in words; vip is the other user's VIP level, 0 for none.
 */
data class Relation(
    val friend: Int = 0,
    val sex: Int = 0,
    val age: Int = 0,
    val constellation: String? = null,
    val active_status: Int = 0,
    val active_status_desc: String? = null,
    private val vip: Int = 0
) {
    fun vip(): Int = vip
}
