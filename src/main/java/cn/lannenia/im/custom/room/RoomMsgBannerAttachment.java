/*
 * Room banner message on ChatRoomBaseAttachment, type code 167 and key ROOM_BANNER_MSG, holding an
 * image url, a list of room ids and a scheme url, readable through getters only; its description
 * is empty.
 */
package cn.lannenia.im.custom.room;

import cn.lannenia.im.custom.command.ChatRoomBaseAttachment;

import nullness.NonNull2;
import nullness.Nullable2;

import java.util.ArrayList;

public final class RoomMsgBannerAttachment extends ChatRoomBaseAttachment {
    @Nullable2
    private String img_url;

    /**
     * ArrayList of boxed Longs that may be null itself and may hold null elements, so unboxing
     * each element needs a check.
     */
    @Nullable2
    private ArrayList<Long> view_room_ids;

    @Nullable2
    private String scheme_url;

    /**
     * 消息类型
     */
    @Override
    public int getType() {
        return 167;
    }

    @Override
    @NonNull2
    public String getMsgType() {
        return "ROOM_BANNER_MSG";
    }

    @Override
    @NonNull2
    public CharSequence getDesc(boolean includeSelfInfo) {
        return "";
    }

    /**
     * 图片链接
     */
    @Nullable2
    public final String getImg_url() {
        return this.img_url;
    }

    @Nullable2
    public final ArrayList<Long> getView_room_ids() {
        // Returns the stored list itself, so a caller's changes to it show up in this object.
        return this.view_room_ids;
    }

    @Nullable2
    public final String getScheme_url() {
        return this.scheme_url;
    }
}
