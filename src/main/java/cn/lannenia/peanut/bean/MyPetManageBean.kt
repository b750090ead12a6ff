package cn.lannenia.peanut.bean

/**
 * 我的宠物: the user's pet with the pets they own and those still locked; take_back == 1 when the
 * pet was taken back. A user without a pet gets the pets to browse in show instead.
 */
data class MyPetManageBean(
    val pet: PetBean? = null,
    val take_back: Int = 0,
    val own: MutableList<LockOrOwnBean>? = null,
    val lock: MutableList<LockOrOwnBean>? = null,
    val show: PetLockShowBean? = null,
    val vip_desc_tips: String? = null,
)
