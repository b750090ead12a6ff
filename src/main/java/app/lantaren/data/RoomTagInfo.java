package app.lantaren.data;

/**
 * Fields stay null until assigned; the int constructor ignores its argument.
 */
public final class RoomTagInfo {
    public String tag;

    public RoomTagInfo() {
    }

    public RoomTagInfo(int i) {
    }
}
