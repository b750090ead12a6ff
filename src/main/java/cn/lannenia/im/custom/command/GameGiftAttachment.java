/*
 * Adapts a game gift message to the gift attachment contracts. The public fields hold the sender
 * nick name, gift name, icon, count and extra display strings. getGift turns the count and icon
 * into a GiftBean. The sender, targets, draw, multi-send and series methods return fixed null,
 * zero, empty or false values.
 */
package cn.lannenia.im.custom.command;

import androidx.annotation.Nullable;

import cn.lannenia.im.bean.keep.IMUserInfo;
import cn.lannenia.im.bean.keep.SendGiftTimes;
import cn.lannenia.im.custom.IAttachmentBean;

import com.lannenia.work.bean.DrawGiftInfo;
import com.lannenia.work.bean.GiftBean;

import java.util.List;

import app.user2.UserProfile;

public class GameGiftAttachment extends GiftAppendContent implements LantaRenGiftAttachment, IAttachmentBean {
    public String sender_nick_name;
    public String gift_name;
    public String gift_icon;
    public int gift_num;
    public String extra_content;
    public String android_bg_img;

    @Override
    public int getType() {
        return 89;
    }

    @Override
    public String getDesc(boolean isStart) {
        return "";
    }

    @Override
    public GiftBean getGift() {
        // Makes a new GiftBean on each call, so changes to it do not reach this attachment; only
        // the count and icon are copied, so gift_name is not set on it.
        GiftBean gift = new GiftBean();
        gift.setGiftNum(gift_num);
        gift.setIcon(gift_icon);
        return gift;
    }

    @Override
    public UserProfile getSender() {
        // Returns null, not an empty profile, so callers must check.
        return null;
    }

    @Override
    public List<IMUserInfo> getTargetUsers() {
        return null;
    }

    @Override
    public String getMsgType() {
        return "DISCOS_GIFT_MSG";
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
        return 0;
    }

    @Override
    public String getSeriesSendId() {
        return "";
    }

    @Override
    public int getSeriesSendNum() {
        return 0;
    }

    @Override
    public boolean getSeriesStop() {
        return false;
    }
}
