/*
 * Holds the data for a bargain-success message whose message type key is
 * ALLIANCE_SUPPLY_STATION_BARGAIN. The fields are hint text and state, two button images, a
 * ReportTip for the buy line, the bargaining user's name and hint, and several ids and prices. It
 * is a plain bean: getType reports code 201, getMsgType the fixed key and getDesc an empty text,
 * and each other method reads or writes exactly one field. No method checks fields against each
 * other, so keeping prices and ids consistent is up to the code that fills them.
 */
package cn.lannenia.im.custom.guardian;

import cn.lannenia.im.bean.ReportTip;
import cn.lannenia.im.custom.IAttachmentBean;

import nullness.NonNull2;
import nullness.Nullable2;

public final class BargainSuccessAttachment implements IAttachmentBean {
    @Nullable2
    private String bargain_hint_tip;
    /**
     * Starts at 0 rather than null, but the boxed type and the nullable setter let a caller store
     * null again. Unboxing it into an int without a null check would then throw
     * NullPointerException.
     */
    @Nullable2
    private Integer bargain_hint_state = 0;
    @Nullable2
    private String bargain_btn_img;
    @Nullable2
    private ReportTip buy_tip_text;
    @Nullable2
    private String bargain_user_hint;
    @Nullable2
    private String bargain_user_name;
    @Nullable2
    private String buy_btn_img;
    /**
     * Like goods_id, bargain_price and real_price, it starts at 0L, so a fresh instance reads as
     * zero rather than null.
     */
    @Nullable2
    private Long bargain_diamond_count = 0L;
    @Nullable2
    private Long bargain_price = 0L;
    /**
     * Unlike the other Long fields, it has no initial value, so it stays null until setAlliance_id
     * is called.
     */
    @Nullable2
    private Long alliance_id;
    @Nullable2
    private Long goods_id = 0L;
    @Nullable2
    private Long real_price = 0L;

    @Override
    public int getType() {
        // Fixed type code; every instance reports 201 whatever its fields hold.
        return 201;
    }

    @Override
    @NonNull2
    public String getMsgType() {
        return "ALLIANCE_SUPPLY_STATION_BARGAIN";
    }

    @Override
    @NonNull2
    public CharSequence getDesc(boolean includeSelfInfo) {
        // Empty for both values of includeSelfInfo; none of the bargain fields feed into a summary
        // text.
        return "";
    }

    @Nullable2
    public final Long getAlliance_id() {
        return this.alliance_id;
    }

    @Nullable2
    public final String getBargain_btn_img() {
        return this.bargain_btn_img;
    }

    @Nullable2
    public final Long getBargain_diamond_count() {
        // Returns the stored box as is, which is null if a caller set null, even though the field
        // starts at 0L.
        return this.bargain_diamond_count;
    }

    @Nullable2
    public final Integer getBargain_hint_state() {
        return this.bargain_hint_state;
    }

    @Nullable2
    public final String getBargain_hint_tip() {
        return this.bargain_hint_tip;
    }

    @Nullable2
    public final Long getBargain_price() {
        return this.bargain_price;
    }

    @Nullable2
    public final String getBargain_user_hint() {
        return this.bargain_user_hint;
    }

    @Nullable2
    public final String getBargain_user_name() {
        return this.bargain_user_name;
    }

    @Nullable2
    public final String getBuy_btn_img() {
        return this.buy_btn_img;
    }

    @Nullable2
    public final ReportTip getBuy_tip_text() {
        return this.buy_tip_text;
    }

    @Nullable2
    public final Long getGoods_id() {
        return this.goods_id;
    }

    @Nullable2
    public final Long getReal_price() {
        // Same as the other price getters: the 0L default only holds until a setter stores null.
        return this.real_price;
    }

    public final void setAlliance_id(@Nullable2 Long alliance_id) {
        this.alliance_id = alliance_id;
    }

    public final void setBargain_btn_img(@Nullable2 String bargain_btn_img) {
        this.bargain_btn_img = bargain_btn_img;
    }

    public final void setBargain_diamond_count(@Nullable2 Long bargain_diamond_count) {
        this.bargain_diamond_count = bargain_diamond_count;
    }

    public final void setBargain_hint_state(@Nullable2 Integer bargain_hint_state) {
        this.bargain_hint_state = bargain_hint_state;
    }

    public final void setBargain_hint_tip(@Nullable2 String bargain_hint_tip) {
        this.bargain_hint_tip = bargain_hint_tip;
    }

    public final void setBargain_price(@Nullable2 Long bargain_price) {
        this.bargain_price = bargain_price;
    }

    public final void setBargain_user_hint(@Nullable2 String bargain_user_hint) {
        this.bargain_user_hint = bargain_user_hint;
    }

    public final void setBargain_user_name(@Nullable2 String bargain_user_name) {
        this.bargain_user_name = bargain_user_name;
    }

    public final void setBuy_btn_img(@Nullable2 String buy_btn_img) {
        this.buy_btn_img = buy_btn_img;
    }

    public final void setBuy_tip_text(@Nullable2 ReportTip buy_tip_text) {
        this.buy_tip_text = buy_tip_text;
    }

    public final void setGoods_id(@Nullable2 Long goods_id) {
        this.goods_id = goods_id;
    }

    public final void setReal_price(@Nullable2 Long real_price) {
        this.real_price = real_price;
    }
}
