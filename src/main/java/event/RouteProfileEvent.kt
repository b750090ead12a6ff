package event

/**
 * Asks the group chat page to open the profile of the user [userId] (a member tapped in the
 * group's lists).
 */
class RouteProfileEvent(val userId: Long?)
