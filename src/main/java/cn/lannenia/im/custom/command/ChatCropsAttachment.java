/*
 * Chat-room attachment for "CHAT_CROPS_MSG" whose value is rolled once, when the object is built.
 * Its description is a fixed string resource read through the app context.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.R;

import app.util.AppContextHolder;

import java.util.Random;

public class ChatCropsAttachment extends ChatRoomBaseAttachment {

    public int value;
    public boolean showAnim;
    private static final Random mRandom = new Random();

    @Override
    public String getDesc(boolean isShort) {
        return AppContextHolder.getContext().getString(R.string.anim_message);
    }

    public ChatCropsAttachment() {
        random();
    }

    private void random() {
        // nextInt(6) gives 0 to 5, so value ends up 1 to 6. The Random is static and shared by all
        // instances.
        value = mRandom.nextInt(6) + 1;
    }

    @Override
    public int getType() {
        return 45;
    }

    @Override
    public String getMsgType() {
        return "CHAT_CROPS_MSG";
    }
}
