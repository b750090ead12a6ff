/*
 * Chat attachment recording how a voice or video call ended. The status code picks a localized
 * description, and that choice also depends on whether the current user sent the message. The
 * static createParams and create helpers carry the status through a map under the "av_status" key.
 */
package cn.lannenia.im.custom.command;

import android.content.Context;

import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

import app.util.AppContextHolder;
import app.datetime.DateUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Description : 音视频通话 挂断提醒信息
 */
public class AvAttachment implements IAttachmentBean {

    public int status;
    public int duration;
    public String type;

    /**
     * The argument named type is stored in status, and extra is stored in the field named type.
     */
    public AvAttachment(int type, int duration, String extra) {
        this.status = type;
        this.duration = duration;
        this.type = extra;
    }

    public static Map<String, Object> createParams(int avType) {
        Map<String, Object> params = new HashMap<>();
        params.put("av_status", avType);
        return params;
    }

    /**
     * With null params the status becomes 4, which has no case of its own in getDesc. The result
     * is the "finished" text, because duration is 0. If the key is missing, unboxing null throws
     * NullPointerException. A value that is not an Integer throws ClassCastException.
     */
    public static AvAttachment create(Map<String, Object> params) {
        int type = 4;
        if (params != null) {
            type = (int) params.get("av_status");
        }
        AvAttachment attachment = new AvAttachment(type, 0, "VIDEO");
        return attachment;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String getDesc(boolean isSelf) {
        int avStatus = this.status;
        int resId;
        // For most statuses isSelf chooses between two strings, one for each side of the call.
        // Statuses 3 and 7 show the same text to both sides.
        switch (avStatus) {
            case 1:
                resId = isSelf ? R.string.wait_response : R.string.other_side_wait_response;
                break;
            case 2:
                resId = isSelf ? R.string.refused : R.string.self_refused;
                break;
            case 3:
                resId = R.string.av_chatting;
                break;
            case 5:
                resId = isSelf ? R.string.self_canceled : R.string.the_other_side_canceled;
                break;
            case 6:
                resId = isSelf ? R.string.response_timeout : R.string.self_response_timeout;
                break;
            case 7:
                resId = R.string.net_gardanex;
                break;
            default:
                // any other status shows the call duration when there was one
                if (duration > 0) {
                    // Returns at once with the formatted duration. For example, duration=125
                    // passes 125 seconds to DateUtils.formatSecondsToClock.
                    return AppContextHolder.getContext().getString(R.string.av_chat_time, DateUtils.formatSecondsToClock(duration));
                }
                resId = R.string.finished;
                break;
        }


        // Uses the application-wide context from AppContextHolder, since the attachment has no
        // context of its own.
        Context context = AppContextHolder.getContext();
        return context.getString(resId);
    }

    @Override
    public String getMsgType() {
        return "chat_video_call_message";
    }

    @Override
    public int getType() {
        return 14;
    }
}
