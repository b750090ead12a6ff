/*
 * Holds the current room's display state in static fields, so every RoomState object, INSTANCE
 * included, reads and writes the same values through its accessors. The display getters prefer the
 * anti-spam info's normal image and text over the raw values whenever that info is set, and reset
 * returns part of the state to its initial values.
 */
package antispam;

import cn.lannenia.im.bean.group.union.YiDunInfoBean;
import cn.lannenia.im.bean.guard.TellaLiaInfoBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RoomState {
    @NotNull
    public static final RoomState INSTANCE = new RoomState();

    @Nullable
    public static String roomCover = "";

    @Nullable
    public static String imageUrl = "";

    @Nullable
    public static String textContent = "";

    @Nullable
    public static String notice = "";

    @Nullable
    public static YiDunInfoBean yiDunInfo = null;

    @Nullable
    public static TellaLiaInfoBean guardInfo = null;

    public static int onlineCount = 0;

    @Nullable
    public static String roomTopic = "";

    /**
     * The constructor is public, but any new object still shares the static fields with INSTANCE.
     */
    public RoomState() {}

    @Nullable
    public final String getNotice() {
        return notice;
    }

    public final void setNotice(@Nullable String value) {
        // Null is stored as an empty string, so notice is never null after a set; the other
        // setters store null as given.
        notice = value != null ? value : "";
    }

    @Nullable
    public final String getRoomCover() {
        return roomCover;
    }

    public final void setRoomCover(@Nullable String value) {
        roomCover = value;
    }

    @Nullable
    public final String getImageUrl() {
        return imageUrl;
    }

    public final void setImageUrl(@Nullable String value) {
        imageUrl = value;
    }

    @Nullable
    public final String getTextContent() {
        return textContent;
    }

    public final void setTextContent(@Nullable String value) {
        textContent = value;
    }

    @Nullable
    public final YiDunInfoBean getYiDunInfo() {
        return yiDunInfo;
    }

    public final void setYiDunInfo(@Nullable YiDunInfoBean value) {
        yiDunInfo = value;
    }

    @Nullable
    public final TellaLiaInfoBean getGuardInfo() {
        return guardInfo;
    }

    public final void setGuardInfo(@Nullable TellaLiaInfoBean value) {
        guardInfo = value;
    }

    public final int getOnlineCount() {
        return onlineCount;
    }

    public final void setOnlineCount(int value) {
        onlineCount = value;
    }

    @Nullable
    public final String getRoomTopic() {
        return roomTopic;
    }

    public final void setRoomTopic(@Nullable String value) {
        roomTopic = value;
    }

    @Nullable
    public final String getDisplayImage() {
        YiDunInfoBean info = yiDunInfo;
        // For example, with yiDunInfo set, its image_normal is returned even when that is null and
        // imageUrl is not empty; with yiDunInfo null, imageUrl is returned.
        return info != null ? info.getImage_normal() : imageUrl;
    }

    @Nullable
    public final String getDisplayText() {
        YiDunInfoBean info = yiDunInfo;
        return info != null ? info.getText_normal() : textContent;
    }

    /**
     * Clears cover, text, image, online count and the anti-spam info; notice, guardInfo and
     * roomTopic keep their values.
     */
    public final void reset() {
        roomCover = "";
        textContent = "";
        imageUrl = "";
        onlineCount = 0;
        yiDunInfo = null;
    }
}
