package behavior

/**
 *@Name : UserLantaRenOpAction
 *@Package : behavior
 *
 */
data class UserLantaRenOpAction(
    var clickFrom: String? = null,
    var clickParentTab: String? = null,
    var clickSubTab: String? = null
)
