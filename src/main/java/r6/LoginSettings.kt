package r6

import app.util.SpUtils

/**
 * Settings kept for the signed-in user: how many drifting bottles are left to throw.
 */
object LoginSettings {
    private const val KEY_SMALL_NOTE_COUNT = "KEY_SMALL_NOTE_COUNT"

    /** Bottles a user may throw before any is thrown. */
    private const val DEFAULT_SMALL_NOTE_COUNT = 3

    @JvmStatic
    fun getSmallNoteCount(): Int = SpUtils.getInt(KEY_SMALL_NOTE_COUNT, DEFAULT_SMALL_NOTE_COUNT)

    /** A count below zero is kept as zero. */
    @JvmStatic
    fun setSmallNoteCount(count: Int) {
        SpUtils.putInt(KEY_SMALL_NOTE_COUNT, count.coerceAtLeast(0))
    }
}
