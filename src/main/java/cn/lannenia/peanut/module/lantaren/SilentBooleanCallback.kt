package cn.lannenia.peanut.module.lantaren

/**
 * Callback that silently accepts any boolean value.
 * Used as a no-op boolean consumer when rejoining the room.
 */
object SilentBooleanCallback : (Boolean) -> Unit {
    /**
     * The rejoin result is ignored and never acted on.
     */
    override fun invoke(p1: Boolean) {
    }
}
