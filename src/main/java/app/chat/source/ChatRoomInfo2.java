/*
 * Read-only view of a chat room exposing its display name and its identifier.
 */
package app.chat.source;

public interface ChatRoomInfo2 {

    String getRoomName();

    String getRoomId();
}
