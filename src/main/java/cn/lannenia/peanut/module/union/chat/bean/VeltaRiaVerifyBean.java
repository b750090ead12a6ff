/*
 * Gson-mapped response holding a message ticket, a chat-limit switch and its toast, a sign-up
 * result and its message, and scheduling info. Every field is nullable and has its own getter. The
 * boolean helpers treat null, or any code they do not list, as false.
 */
package cn.lannenia.peanut.module.union.chat.bean;

import androidx.annotation.Keep;

import cn.lannenia.im.custom.veltaria.VeltaRiaSuccessAttachment;

import com.google.gson.annotations.SerializedName;

@Keep
public final class VeltaRiaVerifyBean {

    /**
     * 当前消息凭证
     */
    @SerializedName("msg_ticket")
    @org.jetbrains.annotations.Nullable
    private String msgTicket;

    /**
     * 排麦小助手聊天限制开关
     */
    @SerializedName("chat_limit")
    @org.jetbrains.annotations.Nullable
    private Integer chatLimit;

    /**
     * 报名失败展示消息
     */
    @SerializedName("scheduling_report_msg")
    @org.jetbrains.annotations.Nullable
    private String reportMessage;

    /**
     * 报名结果: 1.报名成功 2.报名失败
     */
    @SerializedName("scheduling_report_result")
    @org.jetbrains.annotations.Nullable
    private Integer reportResult;

    /**
     * 排麦小助手聊天限制toast
     */
    @SerializedName("chat_limit_toast")
    @org.jetbrains.annotations.Nullable
    private String chatLimitToast;

    /**
     * 排麦信息
     */
    @SerializedName("scheduling_info")
    @org.jetbrains.annotations.Nullable
    private VeltaRiaSuccessAttachment schedulingInfo;


    @org.jetbrains.annotations.Nullable
    public final String getMsgTicket() {
        return this.msgTicket;
    }


    @org.jetbrains.annotations.Nullable
    public final String getReportMessage() {
        return this.reportMessage;
    }


    @org.jetbrains.annotations.Nullable
    public final Integer getReportResult() {
        return this.reportResult;
    }


    public final boolean isRegistrationSuccess() {
        Integer num = reportResult;
        // Null is checked before unboxing, so a missing result gives false instead of throwing.
        return num != null && num == 1;
    }


    /**
     * Only 2 counts here; a null or any other value, e.g. 0, makes both this and
     * isRegistrationSuccess false.
     */
    public final boolean isRegistrationFailure() {
        Integer num = reportResult;
        return num != null && num == 2;
    }

    @org.jetbrains.annotations.Nullable
    public final Integer getChatLimit() {
        return this.chatLimit;
    }


    /**
     * True only when chat_limit is 1; null or any other value gives false.
     */
    public final boolean allowsChat() {
        Integer num = this.chatLimit;
        return num != null && num == 1;
    }

    @org.jetbrains.annotations.Nullable
    public final VeltaRiaSuccessAttachment getSchedulingInfo() {
        return this.schedulingInfo;
    }


    @org.jetbrains.annotations.Nullable
    public final String getChatLimitToast() {
        return this.chatLimitToast;
    }
}
