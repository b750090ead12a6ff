/*
 * Describes one gift entry with counts, expiry, blind-box data and unlockable skins, and compares
 * entries by id alone.
 */
package cn.lannenia.peanut.bean;

import cn.lannenia.peanut.bean.gift.BlindBoxInfo;

import com.lannenia.work.bean.GiftSkinBean;

import java.util.ArrayList;

public class GiftCell {
    public long id; // 礼物id
    public String scheme;
    public String expire_date;
    public long lottery_amount;
    public int gift_num;
    public int expire_num;
    public int sended_num;
    public int limit_num;
    public String num_show;
    public long back_pack_id;
    /**
     * Boxed Integer, so an unset value stays null rather than 0.
     */
    public Integer allow_send_low_level; // 是否支持送给比我地位低的用户
    public BlindBoxInfo gift_blind_bind_vo;
    public ArrayList<GiftSkinBean> unlock_list;
    public int blind_box_high_num;
    public int blind_box_low_schedule;

    /**
     * Two cells are equal only when their ids match, so cells with different counts or expiry
     * still count as one in sets and list lookups; final keeps subclasses from changing this.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GiftCell)) {
            return false;
        }
        GiftCell giftCell = (GiftCell) obj;
        return this.id == giftCell.id;
    }

    /**
     * Hashes the same id that equals compares, so equal cells always share a hash code.
     */
    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
