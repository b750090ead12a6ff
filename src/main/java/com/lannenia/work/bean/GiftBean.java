package com.lannenia.work.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import app.util.StringCodec;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Kept out of shrinking so field names, which match the payload keys, survive reflection-based
 * parsing. Identity is getId() alone, so equals and hashCode ignore every other field.
 */
@Keep
public class GiftBean implements Parcelable, Serializable, Gift {
    public static final String GIFT_TYPE_INTERACT = "INTERACT";
    public static final String SHOW_TYPE_COUNT_DOWN = "COUNT_DOWN";
    public static final String SHOW_TYPE_OFFLINE_TIME = "OFFLINE_TIME";
    public static final String SHOW_TYPE_REMAINING_NUM = "REMAINING_NUM";
    private static final String PRICE_TYPE_BEAN = "BEAN";
    public static final Creator<GiftBean> CREATOR = new Creator<GiftBean>() {
        @Override
        public GiftBean createFromParcel(Parcel in) {
            return new GiftBean(in);
        }

        @Override
        public GiftBean[] newArray(int size) {
            return new GiftBean[size];
        }
    };
    /**
     * Boxed fields stay null when the payload omits them; getters map null to a default (0, "", 1
     * or -1) chosen per field.
     */
    private Long ani_time; //动画展示时间
    private String ani_url; //动画地址
    private String ani_url_other; //反向动画地址

    private Integer gift_num;
    private String num_show;// 礼物展示数量
    private String icon; //礼物图标地址
    private Long id; //礼物id
    private Long gift_id; //用户礼物一致关联,用户背包id,礼物id
    private String name; //礼物名称
    private Integer price; //礼物价格
    private String price_text; //礼物价格文案
    private Integer origin_price;
    private String type; //礼物类型,幸运为LUCKY
    private Long back_pack_id;
    private String tag_icon; // 显示在  礼物上重的图标
    private String banner_img; // 显示在 礼物面板上重的图标
    private String banner_url; // 图片的跳转链接
    private Boolean pre_load_ani; // 是否预下载动画
    private Long scroll_reside_time;  // 滚动停留时间
    private Integer play_limit;
    private String play_limit_type;
    private String ani_layout; // 动画布局名称
    @Expose(serialize = false)
    private Integer customize_txt; // 是否使用自定义文案  0关闭 1打开
    private String bg_icon; // 背景底图
    private String show_limit_type; // 一口价:REMAINING_NUM  挂件:COUNT_DOWN
    private Long end_time;
    private String title; // 礼物标题
    private Boolean stow; // 是否收纳, 点击图标右下角显示下拉图标  true展示  false不展示
    private Integer many_times; // 礼物是否支持多个数量发送 1支持,0不支持
    private String price_type; // 礼物价格类型 BEAN-金币
    private ArrayList<String> wall_resource;
    private ArrayList<GiftSkinBean> skin_list; //普通礼物,皮肤礼物的主礼物列表
    private ArrayList<GiftSkinBean> unlock_list; //皮肤礼物列表
    private List<GiftAniExtVo> ani_ext_list; //音效信息。
    private Integer sended_num; //送礼赠送数目
    private String level_animation_url; //等级专属效果
    private String level_skin_icon; //等级皮肤地址
    private List<GiftContractInfo> contract_roles; //用于模仿的CP列表，可多对CP
    private String contract_title; //cp标题
    private List<SVGAConfig> animation_configs; //带有动效的SVGA图，部分礼物进场动画配置
    private String send_button_txt;
    private String send_button_url;
    private String prop_type;
    private Integer coupons; //礼物优惠券数量.
    private Integer screen_status;
    private List<Long> graffities;
    private String lottery_type;
    @Nullable
    private Long lottery_amount;
    private Integer discount;
    private Long contract_type; //礼物限定类型
    private Integer need_parent_type_level; //几级房间才可送
    private String banner_type;
    private String series_effect_type;   //安利特效样式
    private List<String> series_sticker_resource;
    /**
     * Primitive with default 1, so a payload without play_sound plays the sound.
     */
    private int play_sound = 1; //是否播放动画音效,0：否，1：是,
    private int alliance_level_num = 0; //社团等级
    private String alliance_level_desc = "";    //社团等级描述

    public GiftBean() {
    }

    public GiftBean(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * True as soon as one config has content equal to 1; a null or empty list gives false.
     */
    public boolean acContainTarget() {
        if (animation_configs != null && !animation_configs.isEmpty()) {
            for (SVGAConfig porter : animation_configs) {
                if (porter.content == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Any non-zero value counts as on, not only 1; null is off.
     */
    public boolean customTxt() {

        if (customize_txt == null) {
            return false;
        }
        return customize_txt != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only exactly 1 enables the discount; null, 0 or any other value disables it.
     */
    public boolean enableDiscount() {
        if (discount == null || discount != 1) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GiftBean giftBean = (GiftBean) o;
        // Compares resolved ids, so a bean with id 0 and gift_id 42 equals one with id 42.
        return getId() == giftBean.getId();
    }

    public String getAllianceLevelDesc() {
        return alliance_level_desc;
    }

    public int getAllianceLevelNum() {
        return alliance_level_num;
    }

    public List<GiftAniExtVo> getAniExtList() {
        return ani_ext_list;
    }

    public String getAniLayout() {
        return ani_layout;
    }

    public long getAniTime() {
        if (ani_time != null) {
            return ani_time;
        } else {
            // A missing animation time reads as 0.
            return 0;
        }

    }

    public String getAniUrl() {
        // Null and empty both come back as "", so callers never get null.
        if (StringCodec.isEmpty(ani_url)) {
            return "";
        }
        return ani_url;
    }

    public List<SVGAConfig> getAnimationConfig() {
        return animation_configs;
    }

    public long getBackPackId() {
        if (back_pack_id == null) {
            return 0;
        }
        return back_pack_id;
    }

    public String getBannerImg() {
        if (StringCodec.isEmpty(banner_img)) {
            return "";
        }
        return banner_img;
    }

    public String getBannerType() {
        return banner_type;
    }

    public String getBannerUrl() {
        if (StringCodec.isEmpty(banner_url)) {
            return "";
        }
        return banner_url;
    }

    public String getBgIcon() {
        return bg_icon;
    }

    public long getContractType() {
        if (contract_type == null) {
            return 0;
        }
        return contract_type;
    }

    public String getContract_title() {
        return contract_title;
    }

    /**
     * Unlike most getters, this can return null.
     */
    @Nullable
    public List<GiftContractInfo> getContracts() {
        return contract_roles;
    }

    public int getCouponPrice() {
        if (coupons == null) {
            return 0;
        }
        return coupons;
    }

    /**
     * Missing end time is -1, keeping it apart from a real 0.
     */
    public long getEndTime() {
        if (end_time == null) {
            return -1;
        }
        return end_time;
    }

    public int getGiftNum() {
        if (gift_num == null) {
            return 0;
        }
        return gift_num;
    }

    @Nullable
    public List<Long> getGraffities() {
        return graffities;
    }

    @Override
    public String getIcon() {
        // A non-empty level skin icon replaces the regular icon.
        if (!StringCodec.isEmpty(level_skin_icon)) {
            return level_skin_icon;
        }
        if (StringCodec.isEmpty(icon)) {
            return "";
        }
        return icon;
    }

    /**
     * Falls back to gift_id when id is null or 0; returns 0 only when both are missing. Example:
     * id=0, gift_id=42 gives 42.
     */
    @Override
    public long getId() {

        if (id == null || id == 0) {
            if (gift_id != null) {
                return gift_id;
            }
            return 0;
        }
        return id;

    }

    public String getLevel_animation_url() {
        return level_animation_url;
    }

    public String getLevel_skin_icon() {
        return level_skin_icon;
    }

    public long getLottery_amount() {
        if (lottery_amount == null) {
            return 0;
        }
        return lottery_amount;
    }

    public String getLottery_type() {
        return lottery_type;
    }

    @Override
    public String getName() {
        if (StringCodec.isEmpty(name)) {
            return "";
        }
        return name;
    }

    public Integer getNeed_parent_type_level() {
        return need_parent_type_level;
    }

    public String getNumShow() {
        if (StringCodec.isEmpty(num_show)) {
            return "";
        }
        return num_show;
    }

    public int getOrigin_price() {
        if (origin_price == null) {
            return 0;
        }
        return origin_price;
    }

    /**
     * Defaults to 1, not 0, when the payload has no limit.
     */
    public int getPlayLimit() {
        if (play_limit == null) {
            return 1;
        }
        return play_limit;
    }

    public String getPlayLimitType() {
        return play_limit_type;
    }

    public int getPlaySound() {
        return play_sound;
    }

    public boolean getPreLoadAni() {
        if (pre_load_ani == null) {
            return false;
        }
        return pre_load_ani;
    }

    @Override
    public int getPrice() {
        if (price == null) {
            return 0;
        }
        return price;
    }

    public String getPriceText() {
        if (StringCodec.isEmpty(price_text)) {
            return "";
        }
        return price_text;
    }

    public String getPropType() {
        if (StringCodec.isEmpty(prop_type)) {
            return "";
        }
        return prop_type;
    }

    public Integer getScreen_status() {
        return screen_status;
    }

    public long getScrollResideTime() {
        if (scroll_reside_time == null) {
            return 0;
        }
        return scroll_reside_time;
    }

    /**
     * Reads the same field as getGiftNum.
     */
    @Override
    public int getSendNum() {
        if (gift_num == null) {
            return 0;
        }
        return gift_num;
    }

    public String getSend_button_txt() {
        return send_button_txt;
    }

    public String getSend_button_url() {
        return send_button_url;
    }

    public Integer getSendedNum() {
        // Never null; missing maps to 0.
        return sended_num == null ? 0 : sended_num;
    }

    @Nullable
    public String getSeriesEffectType() {
        return series_effect_type;
    }

    @Nullable
    public List<String> getSeriesStickerResource() {
        return series_sticker_resource;
    }

    public String getShowType() {
        return show_limit_type;
    }

    public ArrayList<GiftSkinBean> getSkin_list() {
        return skin_list;
    }

    /**
     * Unlike the other URL getters, only null becomes ""; an empty string is returned as is.
     */
    public String getSubAniUrl() {
        return ani_url_other == null ? "" : ani_url_other;
    }

    public String getTagIcon() {
        if (StringCodec.isEmpty(tag_icon)) {
            return "";
        }
        return tag_icon;
    }

    public String getType() {
        if (StringCodec.isEmpty(type)) {
            return "";
        }
        return type;
    }

    public ArrayList<GiftSkinBean> getUnlock_list() {
        return unlock_list;
    }

    public ArrayList<String> getWall_resource() {
        return wall_resource;
    }

    @Override
    public int hashCode() {
        // Must stay derived from getId() to match equals.
        return Long.hashCode(getId());
    }

    /**
     * Null-safe: a missing price_type is simply not gold.
     */
    public boolean isGoldGift() {
        return TextUtils.equals(price_type, GiftBean.PRICE_TYPE_BEAN);
    }

    /**
     * Only exactly 1 allows sending several; null or any other value means one at a time.
     */
    public boolean manyTimes() {
        if (many_times == null || many_times != 1) {
            return false;
        }
        return true;
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them, with matching methods; any
     * reorder or type change misreads every later field.
     */
    public void readFromParcel(Parcel in) {
        // readValue/writeValue carry a type tag, so null boxed values survive the round trip.
        ani_time = (Long) in.readValue(Long.class.getClassLoader());
        ani_url = in.readString();
        ani_url_other = in.readString();
        gift_num = (Integer) in.readValue(Integer.class.getClassLoader());
        num_show = in.readString();
        icon = in.readString();
        id = (Long) in.readValue(Long.class.getClassLoader());
        gift_id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        price = (Integer) in.readValue(Integer.class.getClassLoader());
        price_text = in.readString();
        origin_price = (Integer) in.readValue(Integer.class.getClassLoader());
        type = in.readString();
        back_pack_id = (Long) in.readValue(Long.class.getClassLoader());
        tag_icon = in.readString();
        banner_img = in.readString();
        banner_url = in.readString();
        pre_load_ani = (Boolean) in.readValue(Boolean.class.getClassLoader());
        scroll_reside_time = (Long) in.readValue(Long.class.getClassLoader());
        play_limit = (Integer) in.readValue(Integer.class.getClassLoader());
        play_limit_type = in.readString();
        ani_layout = in.readString();
        customize_txt = (Integer) in.readValue(Integer.class.getClassLoader());
        bg_icon = in.readString();
        show_limit_type = in.readString();
        end_time = (Long) in.readValue(Long.class.getClassLoader());
        title = in.readString();
        stow = (Boolean) in.readValue(Boolean.class.getClassLoader());
        many_times = (Integer) in.readValue(Integer.class.getClassLoader());
        price_type = in.readString();
        // These create methods return null when the writer wrote a null list.
        wall_resource = in.createStringArrayList();
        skin_list = in.createTypedArrayList(GiftSkinBean.CREATOR);
        unlock_list = in.createTypedArrayList(GiftSkinBean.CREATOR);
        sended_num = (Integer) in.readValue(Integer.class.getClassLoader());
        level_animation_url = in.readString();
        level_skin_icon = in.readString();
        contract_roles = in.createTypedArrayList(GiftContractInfo.CREATOR);
        contract_type = (Long) in.readValue(Long.class.getClassLoader());
        send_button_txt = in.readString();
        send_button_url = in.readString();
        prop_type = in.readString();
        coupons = (Integer) in.readValue(Integer.class.getClassLoader());
        screen_status = (Integer) in.readValue(Integer.class.getClassLoader());
        // readList appends into an existing list, so one is created first.
        graffities = new ArrayList<>();
        in.readList(graffities, Long.class.getClassLoader());
        animation_configs = in.createTypedArrayList(SVGAConfig.CREATOR);
        lottery_type = in.readString();
        lottery_amount = (Long) in.readValue(Long.class.getClassLoader());
        discount = (Integer) in.readValue(Integer.class.getClassLoader());
        contract_title = in.readString();
        need_parent_type_level = (Integer) in.readValue(Integer.class.getClassLoader());
        banner_type = in.readString();
        ani_ext_list = in.createTypedArrayList(GiftAniExtVo.CREATOR);
        // Written with writeInt, so these two are never null and must stay primitive on both
        // sides.
        play_sound = in.readInt();
        alliance_level_num = in.readInt();
        alliance_level_desc = in.readString();
        series_effect_type = in.readString();
        series_sticker_resource =  in.createStringArrayList();
    }

    /**
     * Setters write fields directly; getters apply defaults, so setting null reads back as the
     * getter's default.
     */
    public void setAniLayout(String ani_layout) {
        this.ani_layout = ani_layout;
    }

    public void setAniUrl(String ani_url) {
        this.ani_url = ani_url;
    }

    public void setBackPackId(long backPackId) {
        this.back_pack_id = backPackId;
    }

    public void setGiftNum(int giftNum) {
        this.gift_num = giftNum;
    }

    public void setIcon(String icon) {

        this.icon = icon;
    }

    /**
     * Sets both ids so getId() returns this value regardless of the fallback rule.
     */
    public void setId(long id) {
        this.id = id;
        this.gift_id = id;
    }

    public void setLevel_animation_url(String level_animation_url) {
        this.level_animation_url = level_animation_url;
    }

    public void setLevel_skin_icon(String level_skin_icon) {
        this.level_skin_icon = level_skin_icon;
    }

    public void setLottery_amount(long lottery_amount) {
        this.lottery_amount = lottery_amount;
    }

    public void setLottery_type(String lottery_type) {
        this.lottery_type = lottery_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumShow(String num_show) {
        this.num_show = num_show;
    }

    public void setOrigin_price(int origin_price) {
        this.origin_price = origin_price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriceText(String price_text) {
        this.price_text = price_text;
    }

    public void setScreenStatus(Integer screen_status) {
        this.screen_status = screen_status;
    }

    public void setSend_button_txt(String send_button_txt) {
        this.send_button_txt = send_button_txt;
    }

    public void setSend_button_url(String send_button_url) {
        this.send_button_url = send_button_url;
    }

    public void setSended_num(Integer sended_num) {
        this.sended_num = sended_num;
    }

    public void setSubAniUrl(String ani_url_other) {
        this.ani_url_other = ani_url_other;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnlock_list(ArrayList<GiftSkinBean> unlock_list) {
        this.unlock_list = unlock_list;
    }

    public void setWall_resource(ArrayList<String> wall_resource) {
        this.wall_resource = wall_resource;
    }

    public boolean stow() {
        if (stow == null) {
            return false;
        }
        return stow;
    }

    /**
     * True for a LUCKY gift still holding a positive count, or for any gift shown as
     * REMAINING_NUM.
     */
    public boolean subscribeChange() {
        boolean isChange = false;
        if (TextUtils.equals("LUCKY", getType())) {
            if (getGiftNum() > 0) {
                isChange = true;
            }
        }
        boolean showType = TextUtils.equals(SHOW_TYPE_REMAINING_NUM, getShowType());
        return (showType || isChange);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(ani_time);
        dest.writeString(ani_url);
        dest.writeString(ani_url_other);
        dest.writeValue(gift_num);
        dest.writeString(num_show);
        dest.writeString(icon);
        dest.writeValue(id);
        dest.writeValue(gift_id);
        dest.writeString(name);
        dest.writeValue(price);
        dest.writeString(price_text);
        dest.writeValue(origin_price);
        dest.writeString(type);
        dest.writeValue(back_pack_id);
        dest.writeString(tag_icon);
        dest.writeString(banner_img);
        dest.writeString(banner_url);
        dest.writeValue(pre_load_ani);
        dest.writeValue(scroll_reside_time);
        dest.writeValue(play_limit);
        dest.writeString(play_limit_type);
        dest.writeString(ani_layout);
        dest.writeValue(customize_txt);
        dest.writeString(bg_icon);
        dest.writeString(show_limit_type);
        dest.writeValue(end_time);
        dest.writeString(title);
        dest.writeValue(stow);
        dest.writeValue(many_times);
        dest.writeString(price_type);
        dest.writeStringList(wall_resource);
        dest.writeTypedList(skin_list);
        dest.writeTypedList(unlock_list);
        dest.writeValue(sended_num);
        dest.writeString(level_animation_url);
        dest.writeString(level_skin_icon);
        dest.writeTypedList(contract_roles);
        dest.writeValue(contract_type);
        dest.writeString(send_button_txt);
        dest.writeString(send_button_url);
        dest.writeString(prop_type);
        dest.writeValue(coupons);
        dest.writeValue(screen_status);
        dest.writeList(graffities);
        dest.writeTypedList(animation_configs);
        dest.writeString(lottery_type);
        dest.writeValue(lottery_amount);
        dest.writeValue(discount);
        dest.writeString(contract_title);
        dest.writeValue(need_parent_type_level);
        dest.writeString(banner_type);
        dest.writeTypedList(ani_ext_list);
        dest.writeInt(play_sound);
        dest.writeInt(alliance_level_num);
        dest.writeString(alliance_level_desc);
        dest.writeString(series_effect_type);
        dest.writeStringList(series_sticker_resource);
    }
}
