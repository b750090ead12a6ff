package event

/**
 * Posted when a message to the user [uid] was sent from the one-to-one chat page.
 */
class ChatSendEvent(val uid: Long)
