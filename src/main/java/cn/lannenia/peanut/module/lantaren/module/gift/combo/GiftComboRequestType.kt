package cn.lannenia.peanut.module.lantaren.module.gift.combo

/**
 * Combo 动效请求的来源类型
 */
enum class GiftComboRequestType {
    /** 普通送礼连击 */
    STANDARD
}
