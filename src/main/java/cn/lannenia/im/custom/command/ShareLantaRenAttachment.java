/*
 * Attachment of type 82 ("VOICE_ROOM_SHARE") for sharing a voice room, built from a title, a
 * description, a cover, a room id, a game type and an authority type.
 */
package cn.lannenia.im.custom.command;

import android.text.TextUtils;

import cn.lannenia.common.CommonUtils2;
import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

import java.util.ArrayList;
import java.util.List;

public class ShareLantaRenAttachment implements IAttachmentBean {

    /**
     * 标题
     */
    public String title;
    /**
     * 描述
     */
    public String desc;
    public String cover;
    public long voice_room_id;
    public String game_type;
    public String authority_type;


    public ShareLantaRenAttachment(String str, String str2, String str3, long j, String str4, String str5) {
        this.title = str;
        this.desc = str2;
        this.cover = str3;
        this.voice_room_id = j;
        this.game_type = str4;
        this.authority_type = str5;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_SHARE";
    }

    @Override
    public CharSequence getAntiSpamText() {
        // Joins title and desc with a space when both are present, or else uses whichever one is
        // present; e.g. title "Chat" and desc "Join" give "Chat Join". If both are empty, it falls
        // back to getDesc(false), which is the roo_share_message text.
        String text = TextUtils.isEmpty(title) ? desc : (TextUtils.isEmpty(desc) ? title : title + " " + desc);
        return TextUtils.isEmpty(text) ? getDesc(false) : text;
    }

    @Override
    public List<String> getContentUrl() {
        // Returns a new list holding the cover when the cover is non-empty, or else an empty list;
        // the result is never null.
        ArrayList<String> contents = new ArrayList<>();
        if (!TextUtils.isEmpty(cover)) {
            contents.add(cover);
        }
        return contents;
    }

    @Override
    public CharSequence getDesc(boolean isSelf) {
        return TextUtils.isEmpty(desc) ? CommonUtils2.getFormattedString(R.string.roo_share_message) : desc;
    }

    @Override
    public int getType() {
        return 82;
    }
}
