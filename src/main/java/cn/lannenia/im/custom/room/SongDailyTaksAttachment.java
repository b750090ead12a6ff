/*
 * Message without data that reports type code 0, the DAILY_TASKS_REWARD key and an empty
 * description, so its type is all it carries.
 */
package cn.lannenia.im.custom.room;

import cn.lannenia.im.custom.IAttachmentBean;

import nullness.NonNull2;

public final class SongDailyTaksAttachment implements IAttachmentBean {
    @Override
    public int getType() {
        return 0;
    }

    @Override
    @NonNull2
    public String getMsgType() {
        return "DAILY_TASKS_REWARD";
    }

    @Override
    @NonNull2
    public CharSequence getDesc(boolean includeSelfInfo) {
        return "";
    }
}
