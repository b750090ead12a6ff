package app.pet6

import cn.lannenia.peanut.module.petv2.bean.HomeDecorationItemBean

/**
 * Posted when a decoration is put in use in the pet home: the entry now in use and the key of its
 * decoration type.
 */
class PetReplaceEvent(
    val item: HomeDecorationItemBean? = null,
    val typeKey: String? = null
)
