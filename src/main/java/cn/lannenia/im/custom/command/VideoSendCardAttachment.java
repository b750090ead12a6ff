/*
 * Attachment holding a description string, a scene number, a list of highlight entries and a
 * dialog show time, read from dialog_show_time. It reports type 169 and message type
 * VIDEO_SEND_CARD. The interface method getDesc(boolean) returns empty text, while the no-argument
 * overload getDesc returns the stored desc field.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.common.bean.HighLightBean;
import cn.lannenia.im.custom.IAttachmentBean;

import com.google.gson.annotations.SerializedName;

import annotations.NonNull2;
import annotations.Nullable2;

import java.util.List;

public final class VideoSendCardAttachment implements IAttachmentBean {
    @Nullable2
    private String desc = "";
    /**
     * scene has a getter but no setter and no initializer, so it stays null unless Gson fills it.
     */
    @Nullable2
    private Integer scene;
    @Nullable2
    private List<? extends HighLightBean> hl_texts;
    @SerializedName("dialog_show_time")
    @Nullable2
    private Long dialogShowTime = 0L;

    @Override
    public int getType() {
        return 169;
    }

    @NonNull2
    @Override
    public String getMsgType() {
        return "VIDEO_SEND_CARD";
    }


    @Nullable2
    public final String getDesc() {
        return desc;
    }

    public final void setDesc(@Nullable2 String desc) {
        this.desc = desc;
    }

    @Nullable2
    public final Integer getScene() {
        return scene;
    }

    @Nullable2
    public final List<HighLightBean> getHl_texts() {
        return (List<HighLightBean>) hl_texts;
    }

    public final void setHl_texts(@Nullable2 List<? extends HighLightBean> hl_texts) {
        this.hl_texts = hl_texts;
    }

    @Nullable2
    public final Long getDialogShowTime() {
        return dialogShowTime;
    }

    public final void setDialogShowTime(@Nullable2 Long dialogShowTime) {
        this.dialogShowTime = dialogShowTime;
    }

    @NonNull2
    @Override
    public CharSequence getDesc(boolean needRealTime) {
        return "";
    }
}
