package events

/**
 * Posted when the union's H5 pages report a status change of the home tab's union entrance:
 * [type] 1 hides the task red point, 2 hides the guard monster's corner tag.
 */
class MainTabEvent(val type: Int)
