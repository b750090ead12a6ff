/*
 * The directions a card can be swiped away in, with ready lists for horizontal, vertical or any
 * swipe.
 */
package cardstack

/**
 * 卡片滑走的方向
 */
enum class DragHelper {
    Left, Right, Top, Bottom;

    companion object {
        @JvmField
        val HORIZONTAL = listOf(Left, Right)

        @JvmField
        val VERTICAL = listOf(Top, Bottom)

        @JvmField
        val FREEDOM = listOf(Left, Right, Top, Bottom)
    }
}
