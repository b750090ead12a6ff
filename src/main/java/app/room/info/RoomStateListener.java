/*
 * Receives a room's new online count or its updated info provider.
 */
package app.room.info;

public interface RoomStateListener {
    void onOnlineCountChanged(int count);

    void onRoomInfoChanged(RoomInfoProvider info);

}
