/*
 * Exposes one GiftComboSingleton, created when the companion loads, through instance; the
 * constructor is private.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.combo

class GiftComboSingleton private constructor() {
    companion object {
        @JvmStatic
        val instance: GiftComboSingleton
            get() = INSTANCE

        private val INSTANCE = GiftComboSingleton()
    }
}
