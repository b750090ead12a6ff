/*
 * Attachment for "CHAT_GUESS_MSG" that picks its value once in the constructor and uses the same
 * animation string resource as its description. It implements the interface directly, so unlike
 * the crops variant it has no visibility list.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

import app.util.AppContextHolder;

import java.util.Random;

public class ChatGuessAttachment implements IAttachmentBean {

    public int value;
    public boolean showAnim;
    private static final Random random = new Random();

    @Override
    public String getDesc(boolean isShort) {
        return AppContextHolder.getContext().getString(R.string.anim_message);
    }

    public ChatGuessAttachment() {
        random();
    }

    private void random() {
        // nextInt(3) yields 0 to 2, so value is always 1, 2 or 3.
        value = random.nextInt(3) + 1;
    }

    @Override
    public int getType() {
        return 44;
    }

    @Override
    public String getMsgType() {
        return "CHAT_GUESS_MSG";
    }
}
