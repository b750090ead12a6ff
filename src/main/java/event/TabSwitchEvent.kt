package event

/**
 * Posted when a package item is to be given to a friend: the package screen closes and asks for
 * the tab [index] to be shown.
 */
class TabSwitchEvent(val index: Int)
