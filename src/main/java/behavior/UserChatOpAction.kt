package behavior

/**
 *@Name : UserChatOpAction
 *@Package : behavior
 */
data class UserChatOpAction(var clickFrom: String? = null)
