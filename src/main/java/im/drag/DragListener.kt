package im.drag

/**
 * Told when a dragged item moves over another, so the data can be reordered to match.
 */
interface DragListener {
    fun move(fromPosition: Int, toPosition: Int)
}
