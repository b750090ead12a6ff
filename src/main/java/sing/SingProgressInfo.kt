package sing

/**
 * The song being sung in a room (KTV, rob-song): who sings it, in which game and section.
 */
interface SingProgressInfo {
    fun getGameId(): Long?

    fun getSection(): Int

    fun getSingerAvatar(): String?

    fun getSingerName(): String?

    fun getSingerUid(): Long
}
