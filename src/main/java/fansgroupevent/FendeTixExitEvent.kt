package fansgroupevent

/**
 * 退出粉丝团: posted on the event bus when the user has left a fans group.
 */
class FendeTixExitEvent
