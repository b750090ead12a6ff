/*
 * Message attachment for "VOICE_ROOM_BLIND_DATE_PUBLISH_HEART" that carries a list of pairing
 * entries and one separate user bean. Callers fill it through the setters and read it back through
 * the getters; no value is derived from another.
 */
package cn.lannenia.im.custom.blind;

import cn.lannenia.im.bean.blind.BlindPublishBean;
import cn.lannenia.im.bean.blind.MaxHeartUserBean;
import cn.lannenia.im.custom.IAttachmentBean;

import f41.l_2;
import f41.m_2;

import java.util.ArrayList;

public final class ToggleBlindResultAttachment implements IAttachmentBean {


    /**
     * Kept as the concrete ArrayList. The setter stores the list it is given without copying it,
     * so later changes to that list show through the getter.
     */
    private @m_2
    ArrayList<BlindPublishBean> pair_vo_list;
    private @m_2
    MaxHeartUserBean max_heart_user;

    @Override
    public int getType() {
        return 74;
    }

    @Override
    public @l_2
    String getMsgType() {
        return "VOICE_ROOM_BLIND_DATE_PUBLISH_HEART";
    }

    @Override
    public @l_2
    CharSequence getDesc(boolean isShort) {
        // Returns an empty description for both values of isShort, so any preview built from it is
        // blank.
        return "";
    }

    public final @m_2
    ArrayList<BlindPublishBean> getPair_vo_list() {
        return pair_vo_list;
    }

    public final void setPair_vo_list(@m_2 ArrayList<BlindPublishBean> pair_vo_list) {
        this.pair_vo_list = pair_vo_list;
    }

    public final @m_2
    MaxHeartUserBean getMax_heart_user() {
        return max_heart_user;
    }

    public final void setMax_heart_user(@m_2 MaxHeartUserBean max_heart_user) {
        this.max_heart_user = max_heart_user;
    }
}
