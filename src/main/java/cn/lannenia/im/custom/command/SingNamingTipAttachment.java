/*
 * Chat room attachment pairing a message string with a list of highlight entries, reported as type
 * 175 and message type SING_NAMING_TIP with an empty description.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.common.bean.HighLightBean;

import annotations.NonNull2;
import annotations.Nullable2;

import java.util.List;

public final class SingNamingTipAttachment extends ChatRoomBaseAttachment {
    @Nullable2
    private String message = "";
    @Nullable2
    private List<? extends HighLightBean> hl_texts;

    @Override
    public int getType() {
        return 175;
    }

    @NonNull2
    @Override
    public String getMsgType() {
        return "SING_NAMING_TIP";
    }

    @Nullable2
    public final String getMessage() {
        return message;
    }

    public final void setMessage(@Nullable2 String message) {
        this.message = message;
    }

    @Nullable2
    public final List<HighLightBean> getHl_texts() {
        // The field uses a wildcard type, so the setter accepts a list of any HighLightBean
        // subtype. The cast returns it as List<HighLightBean>, and a null list comes back as null.
        return (List<HighLightBean>) hl_texts;
    }

    public final void setHl_texts(@Nullable2 List<? extends HighLightBean> hl_texts) {
        this.hl_texts = hl_texts;
    }

    @NonNull2
    @Override
    public CharSequence getDesc(boolean needRealTime) {
        return "";
    }
}
