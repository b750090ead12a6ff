package config

import cn.lannenia.peanut.module.user.costume.bean.CostumeDetailsBean
import cn.lannenia.peanut.module.user.costume.bean.PersonalImageShowLevelRes

/**
 * What the costume details page loaded, for its dialogs and list items while its view exists: the
 * details, and the resources (background, icon) of each costume level by level name.
 */
object PersonalImageLevelConfig {

    @JvmStatic
    var costumeDetails: CostumeDetailsBean? = null

    @JvmStatic
    var levelRes: Map<String, PersonalImageShowLevelRes?>? = null

    /** The resources of the level, or null when none were loaded for it. */
    @JvmStatic
    fun getLevelRes(level: String?): PersonalImageShowLevelRes? = levelRes?.get(level)
}
