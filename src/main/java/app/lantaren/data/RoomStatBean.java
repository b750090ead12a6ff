/*
 * Mutable room statistics holder; both constructors do nothing, so all counts and times start at
 * zero and roomType at null.
 */
package app.lantaren.data;

public final class RoomStatBean {
    public long duration;
    public long giftCount;
    public String roomType;
    public long micCount;
    public long onlineCount;
    public long startTime;

    public RoomStatBean() {
    }

    public RoomStatBean(int i) {
    }
}
