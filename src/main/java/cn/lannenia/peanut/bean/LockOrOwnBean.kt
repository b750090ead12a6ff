package cn.lannenia.peanut.bean

/**
 * 超神 开通vip 锁定type 拥有/未拥有
 */
data class LockOrOwnBean(
    val diamond: Long?,
    /**
     *mount 坐骑ID 铭牌PlatId bubble气泡 ID
     */
    val dress_up_ids: List<Long>?,
    val gift_id: Long?,
    val image: String?,
    val level: Int?,
    val title: String?,
    val type: String?,
)
