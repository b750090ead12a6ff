package avatartag

/**
 * A tag of an AI avatar: a text tag, or a voice tag whose recorded clip lies at localFilePath. A
 * voice tag, when there is one, leads the list and takes a seventh place beside the six text tags.
 */
class AvatarTag(
    var text: String? = null,
    var localFilePath: String? = null
) {
    fun isVoice(): Boolean = !localFilePath.isNullOrEmpty()
}
