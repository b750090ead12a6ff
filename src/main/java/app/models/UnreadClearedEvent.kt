package app.models

/**
 * Posted on the bus when the tree hole notices have been read; the tree hole home hides its red
 * point on it.
 */
class UnreadClearedEvent
