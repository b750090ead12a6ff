/*
 * Holds one gift's data in boxed fields that may be null, and moves it between Android components
 * as a Parcel or through Java serialization. Each getter turns a null field into a fallback: 0 for
 * numbers, "" for most strings when StringUtils.isEmpty reports them empty, false for the preload
 * flag and 1 for the play limit. The id and gift_id fields are kept equal by their setters, and
 * getId falls back to gift_id when id is unset. writeToParcel and the Parcel constructor must
 * handle the fields in exactly the same order.
 */
package cn.lannenia.im.bean.keep;

import android.os.Parcel;
import android.os.Parcelable;

import com.lannenia.work.bean.Gift;

import lib.common.util.StringUtils;

import java.io.Serializable;

public class GiftBean implements Parcelable, Serializable, Gift {
    public static final String TYPE_ACTIVITY = "ACTIVITY";
    public static final String TYPE_CONTRACT = "CONTRACT";
    public static final String TYPE_LEVEL = "LEVEL";
    public static final String TYPE_LUCKY = "LUCKY";
    public static final String TYPE_MAGIC = "MAGIC";
    public static final String TYPE_NORMAL = "NORMAL";
    public String ani_type;
    public String ani_url;
    public String banner_img;
    public String banner_url;
    public Long scroll_reside_time;
    public Long ani_time;
    public Integer gift_num;
    public String num_show;
    public String play_limit_type;
    public Long id;
    public Long gift_id;
    public String name;
    public String icon;
    public Integer price;
    public String type;
    public Long back_pack_id;
    public Boolean pre_load_ani;
    public String tag_icon;
    public Integer play_limit;

    /**
     * Leaves every field null, so each getter returns its fallback until the field is filled. For
     * example, getPlayLimit returns 1 and getId returns 0.
     */
    public GiftBean(){
    }

    public long getAniTime() {
        return this.ani_time != null ? this.ani_time.longValue() : 0L;
    }

    public String getAniType() {
        return StringUtils.isEmpty(this.ani_type) ? "" : this.ani_type;
    }

    public String getAniUrl() {
        return StringUtils.isEmpty(this.ani_url) ? "" : this.ani_url;
    }

    public long getBackPackId() {
        return this.back_pack_id == null ? 0L : this.back_pack_id.longValue();
    }

    public String getBannerImg() {
        return StringUtils.isEmpty(this.banner_img) ? "" : this.banner_img;
    }

    public String getBannerUrl() {
        return StringUtils.isEmpty(this.banner_url) ? "" : this.banner_url;
    }

    public long getGiftId() {
        return this.gift_id == null ? 0L : this.gift_id.longValue();
    }

    public int getGiftNum() {
        return this.gift_num == null ? 0 : this.gift_num.intValue();
    }

    @Override
    public String getIcon() {
        return StringUtils.isEmpty(this.icon) ? "" : this.icon;
    }

    public long getId() {
        // Prefers id, but treats both null and 0 as unset and then uses gift_id. For example,
        // id=null with gift_id=7 gives 7, id=0 with gift_id=7 gives 7, and id=5 gives 5 whatever
        // gift_id holds.
        return this.id == null || this.id.longValue() == 0L ? this.gift_id == null ? 0L : this.gift_id.longValue() : this.id.longValue();
    }

    @Override
    public String getName() {
        return StringUtils.isEmpty(this.name) ? "" : this.name;
    }

    public String getNumShow() {
        return StringUtils.isEmpty(this.num_show) ? "" : this.num_show;
    }

    public int getPlayLimit() {
        // The fallback here is 1, not 0 as for the other numeric getters.
        return this.play_limit == null ? 1 : this.play_limit.intValue();
    }

    public String getPlayLimitType() {
        // Unlike the other string getters, this returns the stored value as is, so it can be null.
        return play_limit_type;
    }

    public boolean getPreLoadAni() {
        return this.pre_load_ani != null && this.pre_load_ani.booleanValue();
    }

    public int getPrice() {
        return this.price == null ? 0 : this.price.intValue();
    }

    public long getScrollResideTime() {
        return this.scroll_reside_time == null ? 0L : this.scroll_reside_time.longValue();
    }

    @Override
    public int getSendNum() {
        // Reads the same gift_num field as getGiftNum, so the two always agree.
        return gift_num == null ? 0 : gift_num.intValue();
    }

    public String getTagIcon() {
        return StringUtils.isEmpty(this.tag_icon) ? "" : this.tag_icon;
    }

    public String getType() {
        return StringUtils.isEmpty(this.type) ? "" : this.type;
    }

    public void setBackPackId(long backPackId) {
        this.back_pack_id = Long.valueOf(backPackId);
    }

    public void setGiftNum(int giftNum) {
        this.gift_num = Integer.valueOf(giftNum);
    }

    /**
     * Writes both id and gift_id, so getId and getGiftId return the same value afterwards.
     */
    public void setGift_id(long gift_id) {
        this.gift_id = Long.valueOf(gift_id);
        this.id = Long.valueOf(gift_id);
    }


    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Mirrors setGift_id by setting both fields, which keeps id and gift_id in step whichever
     * setter is called.
     */
    public void setId(long id) {
        this.id = Long.valueOf(id);
        this.gift_id = Long.valueOf(id);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumShow(String num_show) {
        this.num_show = num_show;
    }

    public void setPrice(int price) {
        this.price = Integer.valueOf(price);
    }


    public int describeContents() {
        return 0;
    }

    /**
     * Before each boxed number it writes a flag byte, 0 for null and 1 for present, so null
     * survives the round trip. Strings go straight through writeString, which carries null itself.
     * A field added here must be read at the same position in the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        if (this.ani_time == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.ani_time.longValue());
        }
        dest.writeString(this.ani_type);
        dest.writeString(this.ani_url);
        if (this.gift_num == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.gift_num.intValue());
        }
        dest.writeString(this.num_show);
        dest.writeString(this.icon);
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id.longValue());
        }
        if (this.gift_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.gift_id.longValue());
        }
        dest.writeString(this.name);
        if (this.price == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.price.intValue());
        }
        dest.writeString(this.type);
        if (this.back_pack_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.back_pack_id.longValue());
        }
        dest.writeString(this.tag_icon);
        dest.writeString(this.banner_img);
        dest.writeString(this.banner_url);
        // 0 = null, 1 = true, 2 = false
        dest.writeByte((byte) (pre_load_ani == null ? 0 : pre_load_ani ? 1 : 2));
        if (this.scroll_reside_time == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.scroll_reside_time.longValue());
        }

        if (this.play_limit == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.play_limit.intValue());
        }
        dest.writeString(this.play_limit_type);
    }

    /**
     * Reads in exactly the order writeToParcel writes. Reading one value out of turn shifts every
     * later read and corrupts the rest of the object.
     */
    public GiftBean(Parcel in) {
        if (in.readByte() == 0) {
            this.ani_time = null;
        } else {
            this.ani_time = Long.valueOf(in.readLong());
        }
        this.ani_type = in.readString();
        this.ani_url = in.readString();
        if (in.readByte() == 0) {
            this.gift_num = null;
        } else {
            this.gift_num = Integer.valueOf(in.readInt());
        }
        this.num_show = in.readString();
        this.icon = in.readString();
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = Long.valueOf(in.readLong());
        }
        if (in.readByte() == 0) {
            this.gift_id = null;
        } else {
            this.gift_id = Long.valueOf(in.readLong());
        }
        this.name = in.readString();
        if (in.readByte() == 0) {
            this.price = null;
        } else {
            this.price = Integer.valueOf(in.readInt());
        }
        this.type = in.readString();
        if (in.readByte() == 0) {
            this.back_pack_id = null;
        } else {
            this.back_pack_id = Long.valueOf(in.readLong());
        }
        this.tag_icon = in.readString();
        this.banner_img = in.readString();
        this.banner_url = in.readString();
        byte b;
        b = in.readByte();
        // Decodes the three-state byte. For example, 0 restores null, 1 gives true, and 2 gives
        // false.
        this.pre_load_ani = b == 0 ? null : Boolean.valueOf(b == 1);
        if (in.readByte() == 0) {
            scroll_reside_time = null;
        } else {
            this.scroll_reside_time = Long.valueOf(in.readLong());
        }
        if (in.readByte() == 0) {
            play_limit = null;
        } else {
            this.play_limit = Integer.valueOf(in.readInt());
        }
        this.play_limit_type = in.readString();
    }

    /**
     * Android finds this static field by its name to rebuild GiftBean objects, and arrays of them,
     * from a Parcel.
     */
    public static final Creator<GiftBean> CREATOR = new Creator<GiftBean>() {
        public GiftBean createFromParcel(Parcel source) {
            return new GiftBean(source);
        }

        public GiftBean[] newArray(int size) {
            return new GiftBean[size];
        }
    };

}
