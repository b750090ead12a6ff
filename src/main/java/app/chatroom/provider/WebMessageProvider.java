package app.chatroom.provider;

import app.chatroom.message.MessageProvider;

/**
 * Base of chat rows that show web content; such rows show no read status.
 */
public abstract class WebMessageProvider extends MessageProvider {
}
