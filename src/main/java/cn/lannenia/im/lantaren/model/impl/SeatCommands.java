/*
 * Builds the point-to-point custom notification that invites a user to a seat. The seat index and
 * the user's uid go into a JSON object, which CustomAttachParser.packData wraps under the
 * "VOICE_ROOM_INVITE" type as the content. The notification is addressed to the user's accid, and
 * nothing here sends it.
 */
package cn.lannenia.im.lantaren.model.impl;

import androidx.annotation.Nullable;

import cn.lannenia.im.custom.CustomAttachParser;
import cn.lannenia.im.lantaren.model.LantaRenUser;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 麦位点对点指令
 */
final class SeatCommands {
    /**
     * The private constructor leaves only the static builder.
     */
    private SeatCommands() {
    }

    /**
     * 邀请上麦：发给被邀请人的自定义通知，不推送、不计未读；没有被邀请人时为 null
     */
    @Nullable
    static CustomNotification inviteSeat(@Nullable LantaRenUser user, String seatIndex) {
        // With no user or no accid there is no session to address, so null is returned instead.
        if (user == null || user.accid == null) {
            return null;
        }
        JSONObject data = new JSONObject();
        // If a put fails, the error is dropped and the content goes out with fewer keys.
        try {
            data.put("index", seatIndex);
            data.put("uid", user.uid);
        } catch (JSONException ignored) {
        }
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(user.accid);
        notification.setSessionType(SessionTypeEnum.P2P);
        CustomNotificationConfig config = new CustomNotificationConfig();
        config.enablePush = false;
        config.enableUnreadCount = false;
        notification.setConfig(config);
        notification.setContent(CustomAttachParser.packData("VOICE_ROOM_INVITE", data));
        return notification;
    }
}
