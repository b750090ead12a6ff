package cn.lannenia.peanut.bean;

/**
 * A chat room as api/auth/chat_rooms/{id} gives it: the notice shown in the title with the page
 * it opens, the longest message allowed, and whether income animations play in the room.
 */
public class ChatRoomBean {
    public String notice_tip;
    public String notice_url;
    public int max_msg_length;
    public boolean show_income_animation;
}
