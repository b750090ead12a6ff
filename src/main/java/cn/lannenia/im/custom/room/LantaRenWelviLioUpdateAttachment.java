/*
 * Update message, type code 228, with up to three optional parts that Gson reads from short JSON
 * keys: a floating-screen message under f_s_m, content under s_m and a WelviLioUpdateBean under
 * f_g_i. The class only stores and returns them. It does not combine or check them, and its
 * description uses none of them.
 */
package cn.lannenia.im.custom.room;

import cn.lannenia.im.bean.welvilio.WelviLioUpdateBean;
import cn.lannenia.im.bean.welvilio.LantaRenWelviLioMsgContent;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.fscreen.CommonFloatScreenMsgAttachment;

import com.google.gson.annotations.SerializedName;

import nullness.NonNull2;
import nullness.Nullable2;

public final class LantaRenWelviLioUpdateAttachment implements IAttachmentBean {
    /**
     * A CommonFloatScreenMsgAttachment nested as a value inside this message; it does not change
     * this message's own type code or key.
     */
    @Nullable2
    @SerializedName("f_s_m")
    private CommonFloatScreenMsgAttachment floatScreenMsg;
    /**
     * Uses the same "s_m" key and content type as LantaRenWelviLioMsgAttachment.
     */
    @Nullable2
    @SerializedName("s_m")
    private LantaRenWelviLioMsgContent welviLioMsg;
    /**
     * Only a getter is defined; unlike the other two fields, no setter in this class assigns it.
     */
    @Nullable2
    @SerializedName("f_g_i")
    private WelviLioUpdateBean welviLioUpdateBean;

    @Override
    public int getType() {
        return 228;
    }

    @Override
    @NonNull2
    public String getMsgType() {
        return "VOICE_ROOM_FANS_GROUP_UPDATE";
    }

    /**
     * Always "", even when welviLioMsg is present. This class does not delegate the way
     * LantaRenWelviLioMsgAttachment does.
     */
    @Override
    @NonNull2
    public CharSequence getDesc(boolean includeSelfInfo) {
        return "";
    }

    @Nullable2
    public final CommonFloatScreenMsgAttachment getFloatScreenMsg() {
        return this.floatScreenMsg;
    }

    public final void setFloatScreenMsg(@Nullable2 CommonFloatScreenMsgAttachment floatScreenMsg) {
        this.floatScreenMsg = floatScreenMsg;
    }

    @Nullable2
    public final LantaRenWelviLioMsgContent getWelviLioMsg() {
        return this.welviLioMsg;
    }

    public final void setWelviLioMsg(@Nullable2 LantaRenWelviLioMsgContent welviLioMsg) {
        this.welviLioMsg = welviLioMsg;
    }

    @Nullable2
    public final WelviLioUpdateBean getWelviLioUpdateBean() {
        return this.welviLioUpdateBean;
    }
}
