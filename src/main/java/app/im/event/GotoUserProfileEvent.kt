/*
 * Holds a user id plus a nullable rightIn flag that defaults to false and stays reassignable.
 */
package app.im.event

data class GotoUserProfileEvent(
    val userId: Long,
    var rightIn: Boolean? = false
)
