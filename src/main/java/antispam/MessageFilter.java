/*
 * Decides which instant-messaging messages, attachments and recent-contact entries the app should
 * hide from view. Every check funnels into shouldFilterMessage or shouldFilterAttachment. These
 * combine a minimum-version gate on group tip commands, a newer-version gate on command
 * attachments and a fixed list of command types that carry signalling rather than chat content.
 * removeFilteredMessages applies these together with the team-notice and red-packet-tip checks to
 * prune a list in place, while isHiddenForUser separately applies a per-user visibility rule to
 * team commands. All methods are static and keep no state; the current user's id is read from
 * IMManager only for red-packet tips.
 */
package antispam;

import android.content.Context;
import android.text.TextUtils;

import cn.lannenia.common.CommonUtils2;
import cn.lannenia.im.IMManager;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.ChatRoomBaseAttachment;
import cn.lannenia.im.custom.redpacket.group.GroupChatTipsAttachment;
import cn.lannenia.im.custom.redpacket.group.GroupOpenRedPacketTipAttachment;
import cn.lannenia.utils.AppUtils;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.LeaveTeamAttachment;
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment;
import com.netease.nimlib.sdk.team.model.MuteMemberAttachment;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;

import java.util.Iterator;
import java.util.List;

public class MessageFilter {

    /**
     * Returns true only for a team-session command whose ChatRoomBaseAttachment payload reports it
     * is not visible to uid; a null message, a uid of zero or below, a non-team session or any
     * other attachment type leaves the message shown.
     */
    public static boolean isHiddenForUser(IMMessage message, long uid) {
        if (message != null && uid > 0 && message.getSessionType() == SessionTypeEnum.Team) {
            MsgAttachment attachment = message.getAttachment();
            if (attachment instanceof CommandAttachment) {
                IAttachmentBean data = ((CommandAttachment) attachment).getData();
                if (data instanceof ChatRoomBaseAttachment
                    && !((ChatRoomBaseAttachment) data).isVisibleTo(uid)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void removeFilteredMessages(List<IMMessage> list) {
        // An explicit iterator is used so elements can be removed during the walk without a
        // ConcurrentModificationException; the list must therefore support remove.
        Iterator<IMMessage> it = list.iterator();
        while (it.hasNext()) {
            IMMessage next = it.next();
            // The null check inside shouldFilterMessage runs first, so a null element is removed
            // before the later checks would dereference it. A null context is passed on to
            // shouldFilterMessage here.
            if (shouldFilterMessage(null, next) || isMemberOrTeamNotice(next)
                || isGroupRedPacketTipForOthers(next)) {
                it.remove();
            }
        }
    }

    public static boolean shouldFilterWrapper(Context context, IMessageWrapper iMessageWrapper) {
        // Only wrappers whose payload is an IMMessage are checked; any other payload, including
        // null, is kept.
        Object packageObj = iMessageWrapper.getPackageObj();
        if (packageObj instanceof IMMessage) {
            return shouldFilterMessage(context, (IMMessage) packageObj);
        }
        return false;
    }

    // Commands from a newer app version and internal signalling commands are not displayed.
    public static boolean shouldFilterCommand(Context context, CommandAttachment commandAttachment) {
        // A missing attachment is kept rather than hidden, unlike a missing message in
        // shouldFilterMessage.
        if (commandAttachment == null) {
            return false;
        }
        // A command stamped with a version code above the installed app's, say 310 against 305, is
        // hidden before its payload is examined.
        if (commandAttachment.getVerCode() > CommonUtils2.getAppVersionInfo(context).versionCode) {
            return true;
        }
        IAttachmentBean data = commandAttachment.getData();
        // Without a payload there is no type to match, so the command is kept.
        if (data == null) {
            return false;
        }
        String msgType = data.getMsgType();
        // Matching is exact and case-sensitive; a null msgType equals none of the names and is
        // kept. Hiding another command type means adding it to this chain.
        return TextUtils.equals(msgType, "CHAT_INTIMACY_INCR_COMMAND")
               || TextUtils.equals(msgType, "CHAT_DELETE_FRIEND_COMMAND")
               || TextUtils.equals(msgType, "CHAT_REFRESH_COMMAND")
               || TextUtils.equals(msgType, "VIDEO_HANG_UP_FAIL")
               || TextUtils.equals(msgType, "CHAT_ROOM_TOP_MSG")
               || TextUtils.equals(msgType, "VOICE_LIVE_INTERACTIVE_MSG")
               || TextUtils.equals(msgType, "CHAT_ROOM_REFRESH_MSG")
               || TextUtils.equals(msgType, "REFRESH_USER_INFO")
               || TextUtils.equals(msgType, "CLOSE_VOICE_ROOM")
               || TextUtils.equals(msgType, "VOICE_ROOM_AWAIT_MIKE_UPDATE")
               || TextUtils.equals(msgType, "CHARGE_DIALOG")
               || TextUtils.equals(msgType, "VOICE_ROOM_COUNT_DOWN_NEW")
               || TextUtils.equals(msgType, "VOICE_ROOM_REFRESH_HEAT")
               || TextUtils.equals(msgType, "VOICE_ROOM_PLAY_MUSIC")
               || TextUtils.equals(msgType, "VOICE_ROOM_DYNAMIC_DATA")
               || TextUtils.equals(msgType, "VOICE_ROOM_INFO_SETTING")
               || TextUtils.equals(msgType, "CHAT_ROOM_TIP")
               || TextUtils.equals(msgType, "VOICE_ROOM_CLEAN_MESSAGE")
               || TextUtils.equals(msgType, "PRIVILEGE_UPGRADE_MSG")
               || TextUtils.equals(msgType, "VOICE_ROOM_RED_PACKET")
               || TextUtils.equals(msgType, "VOICE_ROOM_BLIND_DATE_PUBLISH_HEART")
               || TextUtils.equals(msgType, "VOICE_ROOM_MATCH_INVITE")
               || TextUtils.equals(msgType, "VOICE_ROOM_MATCH_CHANGE")
               || TextUtils.equals(msgType, "VOICE_ROOM_MATCH_INVITE_REFUSE")
               || TextUtils.equals(msgType, "VOICE_ROOM_MATCH_ACCEPT")
               || TextUtils.equals(msgType, "VOICE_ROOM_MATCH_INFO")
               || TextUtils.equals(msgType, "VOICE_ROOM_MATCH_INFO_V2")
               || TextUtils.equals(msgType, "VOICE_ROOM_MATCH_OVER")
               || TextUtils.equals(msgType, "VOICE_ROOM_RTC_HOT_SWITCH")
               || TextUtils.equals(msgType, "DISCOS_DANCE")
               || TextUtils.equals(msgType, "OPERATOR_KICK_VOICE_ROOM")
               || TextUtils.equals(msgType, "VOICE_ROOM_PLAY_ANIMATION_MSG")
               || TextUtils.equals(msgType, "FLOAT_SCREEN_MSG")
               || TextUtils.equals(msgType, "VOICE_ROOM_FLOAT_SCREEN_MSG")
               || TextUtils.equals(msgType, "VOICE_ROOM_FANS_CLUB_REFRESH_MSG")
               || TextUtils.equals(msgType, "VOICE_ROOM_RED_PACKET_BROADCAST")
               || TextUtils.equals(msgType, "KTV_RANDOM_SONG")
               || TextUtils.equals(msgType, "KTV_SONG_SHEET")
               || TextUtils.equals(msgType, "KTV_SONG_RESULT")
               || TextUtils.equals(msgType, "KTV_SONG_ROB")
               || TextUtils.equals(msgType, "KTV_NEXT_TIP")
               || TextUtils.equals(msgType, "KTV_SKIP_SEGMENT")
               || TextUtils.equals(msgType, "KTV_CONTINUE")
               || TextUtils.equals(msgType, "DISTRIBUTE_POP")
               || TextUtils.equals(msgType, "VOICE_ROOM_CP_PK")
               || TextUtils.equals(msgType, "VOICE_ROOM_DANMU_FLOAT")
               || TextUtils.equals(msgType, "LIMIT_RELATION_REMOVE_APPLY")
               || TextUtils.equals(msgType, "CUSTOM_LIVE_ROOM_ANIMATION")
               || TextUtils.equals(msgType, "UNION_ROOM_HIDE")
               || TextUtils.equals(msgType, "UNION_APPLY")
               || TextUtils.equals(msgType, "REFRESH_ALLIANCE")
               || TextUtils.equals(msgType, "REFRESH_FAMILY")
               || TextUtils.equals(msgType, "ROOM_PK_START")
               || TextUtils.equals(msgType, "INDEX_FLOW_RED_PACKET_MSG")
               || TextUtils.equals(msgType, "GAME_TAB_CENTER_REFRESH_MSG")
               || TextUtils.equals(msgType, "VOICE_ROOM_DYNAMIC_DATA_V2")
               || TextUtils.equals(msgType, "VOICE_ROOM_UPDATE_CONFESSION_SEAT")
               || TextUtils.equals(msgType, "VOICE_ROOM_MATCH_KILL")
               || TextUtils.equals(msgType, "SING_NAMING_SUCCESS")
               || TextUtils.equals(msgType, "REFRESH_USER_RED_DOT")
               || TextUtils.equals(msgType, "VOICE_ROOM_FORCE_REFRESH_PODCAST")
               || TextUtils.equals(msgType, "HAT_GAME_START")
               || TextUtils.equals(msgType, "VOICE_ROOM_PASS_FLOWER_START")
               || TextUtils.equals(msgType, "VOICE_ROOM_PASS_FLOWER_END")
               || TextUtils.equals(msgType, "HAT_GAME_END")
               || TextUtils.equals(msgType, "GAME_QUICK_MATCH_PROMPT")
               || TextUtils.equals(msgType, "VOICE_ROOM_SCREEN_MESSAGE_SETTING")
               || TextUtils.equals(msgType, "ROOM_USER_MSG_STYLE_UPDATE")
               || TextUtils.equals(msgType, "VOICE_ROOM_PC_DISABLE_AUDIO")
               || TextUtils.equals(msgType, "VOICE_ROOM_FANS_GROUP_UPDATE")
               || TextUtils.equals(msgType, "VOICE_ROOM_VIDEO_CARD_CHANGE")
               || TextUtils.equals(msgType, "VOICE_ROOM_INTERACT_PLAY")
               || TextUtils.equals(msgType, "VOICE_ROOM_UPDATE_AUCTION_FORM")
               || TextUtils.equals(msgType, "VOICE_ROOM_GUIDE_INVITE")
               || TextUtils.equals(msgType, "REFRESH_DYNAMIC_BANNER");
    }

    /**
     * Only command attachments can be hidden; null and every other attachment type pass through as
     * visible.
     */
    public static boolean shouldFilterAttachment(Context context, MsgAttachment msgAttachment) {
        if (msgAttachment instanceof CommandAttachment) {
            return shouldFilterCommand(context, (CommandAttachment) msgAttachment);
        }
        return false;
    }

    public static boolean shouldFilterMessage(Context context, IMMessage iMMessage) {
        // A null message counts as filtered, which lets list pruning drop null entries.
        if (iMMessage == null) {
            return true;
        }
        MsgTypeEnum msgType = iMMessage.getMsgType();
        MsgAttachment attachment = iMMessage.getAttachment();
        // This version gate runs for any message type, before the custom-type check below.
        if (attachment instanceof CommandAttachment) {
            IAttachmentBean data = ((CommandAttachment) attachment).getData();
            if (data instanceof GroupChatTipsAttachment) {
                // The minimum version arrives as a string; when it is null or not a number,
                // minVersion falls back to the app's own version so the message stays visible.
                String min_ver_code = ((GroupChatTipsAttachment) data).getMin_ver_code();
                int appVersion = AppUtils.getVersionCode();
                int minVersion = appVersion;
                if (min_ver_code != null) {
                    try {
                        minVersion = Integer.parseInt(min_ver_code);
                    } catch (Throwable e) {
                        minVersion = appVersion;
                    }
                }
                // For example a minimum of "320" on an app at 315 hides the tip, while "315" or
                // "abc" keeps it.
                if (appVersion < minVersion) {
                    return true;
                }
            }
        }
        // Only custom messages reach the command checks; text, image and other built-in types are
        // shown.
        if (msgType == MsgTypeEnum.custom) {
            return shouldFilterAttachment(context, attachment);
        }
        return false;
    }

    public static boolean shouldFilterRecentContact(Context context, RecentContact recentContact) {
        // Only the contact's last attachment is checked, so the group-tip minimum-version gate in
        // shouldFilterMessage does not apply here; recentContact must be non-null.
        return shouldFilterAttachment(context, recentContact.getAttachment());
    }

    /**
     * Matches the four team notification attachments for membership changes, leaving, muting and
     * team updates. The message must be non-null; a null attachment matches none.
     */
    public static boolean isMemberOrTeamNotice(IMMessage iMMessage) {
        return (iMMessage.getAttachment() instanceof MemberChangeAttachment)
               || (iMMessage.getAttachment() instanceof LeaveTeamAttachment)
               || (iMMessage.getAttachment() instanceof MuteMemberAttachment)
               || (iMMessage.getAttachment() instanceof UpdateTeamAttachment);
    }

    public static boolean isGroupRedPacketTipForOthers(IMMessage iMMessage) {
        if (iMMessage.getAttachment() == null) {
            return false;
        }
        try {
            // A non-command attachment makes this cast throw ClassCastException, which the catch
            // below turns into false.
            CommandAttachment commandAttachment = (CommandAttachment) iMMessage.getAttachment();
            if (commandAttachment == null) {
                return false;
            }
            IAttachmentBean data = commandAttachment.getData();
            if (!(data instanceof GroupOpenRedPacketTipAttachment)) {
                return false;
            }

            long uid = IMManager.INSTANCE.getUid();
            Long sender_uid_ = ((GroupOpenRedPacketTipAttachment) data).getSender_uid();
            Long receiver_uid = ((GroupOpenRedPacketTipAttachment) data).getReceiver_uid();

            // A tip is hidden only when both parties are known and neither is the current user.
            // For uid 7, sender 3 and receiver 5 give true; receiver 7, or a null sender, gives
            // false.
            boolean is_sender_other = sender_uid_ != null && sender_uid_.longValue() != uid;
            boolean is_receiver_other = receiver_uid != null && receiver_uid.longValue() != uid;

            return is_sender_other && is_receiver_other;
        } catch (Exception e) {
            return false;
        }
    }
}
