/*
 * Read access to a room's online count, validity, name and id.
 */
package app.room.info;

/**
 * 房间基础信息
 */
public interface RoomInfoProvider {

    /**
     * 在线人数
     */
    int getOnlineUserCount2();
    boolean isValid2();
    String getName2();
    String getRoomId();

}
