package cn.lannenia.peanut.module.lantaren.module.gift.combo

/**
 * Why a host page ends the gift combo it shows.
 */
enum class GiftComboStopReason {
    /** The host page was left, hidden or destroyed. */
    PAGE_CHANGED
}
