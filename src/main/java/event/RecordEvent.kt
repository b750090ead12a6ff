package event

/**
 * A wish house record was saved or transferred (posted by the record page): [deleted] is false for
 * a saved one; [id] is the record's id, [text] the text read out and [audioUrl] its uploaded voice.
 */
data class RecordEvent(
    val deleted: Boolean,
    val id: Long,
    val text: String,
    val audioUrl: String
)
