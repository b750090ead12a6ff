/*
 * Tracks blind-box progress: added gifts accumulate in progress, every full countPerBox of them
 * opens one box, and the remainder stays as progress. The constructor rejects negative counts and
 * a box size below 1.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.combo

internal class BlindBoxProgress(progress: Long, openedBoxes: Long, countPerBox: Int, highGiftName: String) {
    val countPerBox: Int
    val highGiftName: String
    var progress: Long
        private set
    var openedBoxes: Long
        private set

    init {
        if (progress < 0 || openedBoxes < 0 || countPerBox <= 0) throw IllegalArgumentException("invalid blind-box progress")
        this.countPerBox = countPerBox
        this.highGiftName = highGiftName
        this.progress = progress
        this.openedBoxes = openedBoxes
    }

    /**
     * Returns the boxes opened by this call, capped at Int.MAX_VALUE; a count of zero or less
     * changes nothing. Example: countPerBox 10, progress 7, count 25 gives 32, so 3 boxes and
     * progress 2.
     */
    fun addGifts(count: Long): Int {
        if (count <= 0) return 0
        val newProgress = saturatingAdd(progress, count)
        val newBoxes = newProgress / countPerBox
        progress = newProgress % countPerBox
        openedBoxes = saturatingAdd(openedBoxes, newBoxes)
        return minOf(Int.MAX_VALUE.toLong(), newBoxes).toInt()
    }

    /**
     * Clamps at Long.MAX_VALUE rather than wrapping to a negative value.
     */
    private fun saturatingAdd(current: Long, delta: Long): Long {
        if (Long.MAX_VALUE - current < delta) return Long.MAX_VALUE
        return current + delta
    }
}
