package cn.lannenia.peanut.module.petv2.ui

/** Argument keys the pet home hands to the pages it opens. */
object IntentKey {
    /** The page the opened one comes from. */
    const val KEY_VALUE = "key_value"

    /** Whether the carried pet is shown. */
    const val KEY_IS_CARRYING_SHOW = "key_is_carrying_show"
}
