package cn.lannenia.peanut.bean;

import java.util.ArrayList;

/**
 * The chat rooms that api/auth/chat_rooms/halls lists.
 */
public class ChatRoomBeans extends ArrayList<ChatRoomBean> {
}
