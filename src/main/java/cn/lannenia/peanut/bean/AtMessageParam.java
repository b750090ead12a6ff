package cn.lannenia.peanut.bean;

import java.util.List;

/**
 * The body of api/auth/chat_rooms/at: a message in a chat room that names the users it is meant
 * for.
 */
public class AtMessageParam {
    public long chat_room_id;
    public String message;
    public String message_type;
    public List<Long> target_uids;
}
