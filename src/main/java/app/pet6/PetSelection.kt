/*
 * Pairs an optional PetBean with a label, defaulting to null and empty.
 */
package app.pet6

import cn.lannenia.peanut.module.petv2.bean.PetBean

class PetSelection(
    val pet: PetBean? = null,
    val label: String? = ""
)
