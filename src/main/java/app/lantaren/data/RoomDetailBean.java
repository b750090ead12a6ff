/*
 * Mutable holder for a room's details, with nested statistics in tagInfo; both constructors leave
 * every field at its Java default.
 */
package app.lantaren.data;

public final class RoomDetailBean {
    public long roomId;
    public String cover;
    public String notice;
    public String ownerName;
    public String title;
    public RoomStatBean tagInfo;

    public RoomDetailBean() {
    }

    public RoomDetailBean(int i) {
    }
}
