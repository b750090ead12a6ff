package cn.lannenia.peanut.bean

/** The turtle soup game's puzzles, as the host picks one to play. */
class TurtleGamesBean(
    val list: MutableList<ContentBean>? = null
) {
    /**
     * One puzzle: its name, its players' score, its tags, the riddle's text, and whether the host
     * has selected it in the list.
     */
    data class ContentBean(
        val name: String? = null,
        val score: Float = 0f,
        val labels: MutableList<String>? = null,
        val conundrum: String? = null,
        var isSelect: Boolean = false
    )
}
