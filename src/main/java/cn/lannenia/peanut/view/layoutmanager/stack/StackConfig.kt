package cn.lannenia.peanut.view.layoutmanager.stack

/**
 * A card stack's look: its direction, how many cards show, the spacing between the stacked cards,
 * the scale of each card behind the one before it and the scroll distance that moves one card off
 * the top (0: the card's own size).
 */
class StackConfig(
    val orientation: StackLayoutManager.ScrollOrientation,
    val stackCount: Int,
    var space: Int
) {
    var cardScale = 1f
        private set
    var cardOffset = 0
        private set

    fun setScale(scale: Float) {
        cardScale = scale
    }

    fun setOffset(offset: Int) {
        cardOffset = offset
    }
}
