/*
 * Gathers what a gift panel needs: gift tabs, a banner, CDN addresses, level and wallet data,
 * alliance links and texts, a restriction status, and optional promotion, pricing rule, default
 * gift and alert values.
 */
package cn.lannenia.peanut.bean;

import androidx.annotation.Nullable;

import java.util.List;

public class GiftCombineV2Bean {

    public List<GiftTab> gift_tabs;
    public GiftBanner banner;

    public String gift_cdn;
    public String zip_gift_cdn;

    public LevelInfo level_info;
    public int user_alliance_level_num;
    public WalletBean account;
    public String bean_get_url;
    public String alliance_task_url;
    public String join_alliance_toast;
    public int prize_gift_restrict_status;

    @Nullable
    public RechargePromotionEntryBean recharge_promotion_entry;

    @Nullable
    public String price_rule_url;

    @Nullable
    public DefaultGiftInfo default_gift_info;

    @Nullable
    public Integer consumer_alert_diamond;

    public ABTest ab_test;


    /**
     * Names the preselected gift by both its tab id and gift id.
     */
    public static class DefaultGiftInfo {
        public long tab_id;
        public long gift_id;
    }
}
