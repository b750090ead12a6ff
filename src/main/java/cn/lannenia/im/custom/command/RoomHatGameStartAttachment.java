/*
 * Attachment of type 218 ("HAT_GAME_START") with the same two JSON fields as
 * RoomHatGameEndAttachment, hat_status_info and heart_rate, exposed through getters and no
 * setters. Its description is always empty.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.bean.keep.HatGameCfgBean;
import cn.lannenia.im.bean.keep.HeartRateBean;
import cn.lannenia.im.custom.IAttachmentBean;

import com.google.gson.annotations.SerializedName;

import f41.l_2;
import f41.m_2;

/**
 * 游戏开始
 */
public final class RoomHatGameStartAttachment implements IAttachmentBean {

    /**
     * Both beans start null and stay null when their keys are missing, so callers must check each
     * getter's result.
     */
    @SerializedName("hat_status_info")
    @m_2
    private HatGameCfgBean hat_status_info;

    @SerializedName("heart_rate")
    @m_2
    private HeartRateBean heart_rate;

    @m_2
    public final HatGameCfgBean getHat_status_info() {
        return hat_status_info;
    }

    @m_2
    public final HeartRateBean getHeart_rate() {
        return heart_rate;
    }

    @l_2
    @Override
    public CharSequence getDesc(boolean z) {
        return "";
    }

    @l_2
    @Override
    public String getMsgType() {
        return "HAT_GAME_START";
    }

    @Override
    public int getType() {
        return 218;
    }


}
