/*
 * Holds a message list response: an unread count, the item list, a match notice, an AI entrance
 * item, announcement tags and the item type names of voice room messages.
 */
package cn.lannenia.peanut.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Combine {
    public int unread_count;

    @Nullable
    private List<CombineBean> item_list;

    @SerializedName("match_notice")
    @Nullable
    public CombineBean matchNotice;

    @SerializedName("ai_avatar_entrance")
    @Nullable
    public CombineBean aiCloneHub;

    @SerializedName("announcement_tags")
    @Nullable
    public List<AnnouncementTagBean> announcementTags;


    @NonNull
    public List<CombineBean> getCombines() {
        // Returns a fresh empty list when item_list is null, so changes to it are not kept;
        // otherwise returns item_list itself.
        return item_list == null ? new ArrayList<>() : item_list;
    }

    /**
     * 语音房的消息item type类型
     */
    public List<String> voice_room_item_types;

    public boolean isLantaRenItemType(@Nullable String typeName) {
        // False for a null name or when no type list was supplied; otherwise true only if the list
        // contains the name exactly.
        return typeName != null && voice_room_item_types != null && voice_room_item_types.contains(typeName);
    }
}
