/*
 * Callback that receives one action, named by a string.
 */
package app.chatroom.message;

public interface MessageActionListener {
    void onAction(String action);
}
