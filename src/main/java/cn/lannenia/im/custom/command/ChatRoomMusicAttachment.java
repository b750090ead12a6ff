/*
 * Carries a background-music change as a room command: Gson fills the four music fields from the
 * message, and the constructors let code build the same command directly.
 */
package cn.lannenia.im.custom.command;

import com.google.gson.annotations.SerializedName;

/**
 * Message type 59, "VOICE_ROOM_PLAY_MUSIC": the room's background music changed. music_status is
 * "0" while the song plays and "1" otherwise.
 */
public class ChatRoomMusicAttachment extends ChatRoomBaseAttachment {
    @SerializedName("music_id")
    public String music_id;
    @SerializedName("music_name")
    public String music_name;
    @SerializedName("music_singer")
    public String music_singer;
    @SerializedName("music_status")
    public String music_status;

    @Override
    public int getType() {
        return 59;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_PLAY_MUSIC";
    }

    @Override
    public CharSequence getDesc(boolean isShort) {
        return "";
    }

    public ChatRoomMusicAttachment() {
    }

    /**
     * Leaves music_id null; the four-argument constructor sets it after delegating here.
     */
    public ChatRoomMusicAttachment(String music_name, String music_singer, String music_status) {
        this.music_name = music_name;
        this.music_singer = music_singer;
        this.music_status = music_status;
    }

    /**
     * Delegates first so the three shared fields are set in one place, then adds the id.
     */
    public ChatRoomMusicAttachment(String music_id, String music_name, String music_singer, String music_status) {
        this(music_name, music_singer, music_status);
        this.music_id = music_id;
    }
}
