/*
 * Each mode tells whether automatic and manual swipes are allowed; canSwipe is true for every mode
 * except None.
 */
package cardstack

/**
 * 卡片能怎样滑走：拖动（Manual）、代码触发（Automatic）、两者都可以或都不可以
 */
enum class SwipeMode {
    AutomaticAndManual, Automatic, Manual, None;

    fun canSwipe(): Boolean = canSwipeAutomatically() || canSwipeManually()

    fun canSwipeAutomatically(): Boolean = this == AutomaticAndManual || this == Automatic

    fun canSwipeManually(): Boolean = this == AutomaticAndManual || this == Manual
}
