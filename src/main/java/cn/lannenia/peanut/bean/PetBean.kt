/*
 * Holds one pet's display data, stages, level and owner with every field nullable; only hide can
 * be reassigned after construction.
 */
package cn.lannenia.peanut.bean

import java.util.ArrayList

data class PetBean(
    val tag: String?,
    val base_rgb: String?,
    val bg: String?,
    val bottom_bg: String?,
    val seat: String?,
    val stage_index: Int?,
    val stage_type: String?,
    val stage_desc: String?,
    val key: String?,
    val level: LevelBean?,
    val name: String?,
    val stage: ArrayList<StageBean>?,
    val images: ArrayList<String>?,
    val owner: PetOwnerBean?,
    var hide: Int?
)
