package behavior

/**
 *@Name : UserProfileOpAction
 *@Package : behavior
 */
data class UserProfileOpAction(var clickFrom: String? = null)
