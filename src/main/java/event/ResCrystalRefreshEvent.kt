package event

/**
 * A reply crystal has come for the user's wish [requirementId] (posted sticky): the wish house
 * pages refresh their match or open it. [uri] is the link it came with (its "from" query names
 * the source) and [payload] its raw data.
 */
data class ResCrystalRefreshEvent(
    val requirementId: Long? = null,
    val uri: String? = null,
    val payload: String? = null
)
