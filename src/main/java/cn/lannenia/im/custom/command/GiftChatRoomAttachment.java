/*
 * Describes a gift sent in a chat room, typed 29 with msg type CHAT_ROOM_TIP. The gift, at most
 * one target user and the series fields for repeated sends are public. The gift contract methods
 * read them back, with null-safe defaults where needed.
 */
package cn.lannenia.im.custom.command;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import cn.lannenia.common.CommonUtils2;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.keep.IMUserInfo;
import cn.lannenia.im.bean.keep.SendGiftTimes;

import com.lannenia.work.bean.DrawGiftInfo;
import com.lannenia.work.bean.GiftBean;

import java.util.ArrayList;
import java.util.List;

import app.user2.UserProfile;

@Keep
public class GiftChatRoomAttachment extends ChatRoomBaseAttachment implements LantaRenGiftAttachment {
    public GiftBean gift;
    public IMUserInfo target_user;
    /**
     * Starts as an empty string, and getSeriesSendId still maps null to empty, so callers never
     * see null.
     */
    public String series_send_id = "";
    public int series_send_num;
    public long series_count_down_seconds;
    public boolean series_stop;
    public boolean is_c_w = false;

    @Override
    public int getType() {
        return 29;
    }

    @Override
    public String getDesc(boolean isStart) {
        return CommonUtils2.getFormattedString(R.string.gift);
    }

    @Override
    public GiftBean getGift() {
        return gift;
    }

    /**
     * Always null; this class keeps no sender.
     */
    @Override
    public UserProfile getSender() {
        return null;
    }

    /**
     * Builds a new list on each call holding zero or one user, so callers get an empty list, not
     * null, when target_user is unset.
     */
    @Override
    public List<IMUserInfo> getTargetUsers() {
        ArrayList<IMUserInfo> sendUsers = new ArrayList<>();
        if (target_user != null) {
            sendUsers.add(target_user);
        }
        return sendUsers;
    }

    @Override
    public String getMsgType() {
        return "CHAT_ROOM_TIP";
    }

    @Nullable
    @Override
    public DrawGiftInfo getDrawGiftInfo() {
        return null;
    }

    @Nullable
    @Override
    public SendGiftTimes getManyTimesInfo() {
        return null;
    }

    @Override
    public long getSeriesCountDownSeconds() {
        return series_count_down_seconds;
    }

    @Override
    public String getSeriesSendId() {
        return series_send_id == null ? "" : series_send_id;
    }

    @Override
    public int getSeriesSendNum() {
        return series_send_num;
    }

    @Override
    public boolean getSeriesStop() {
        return series_stop;
    }
}
