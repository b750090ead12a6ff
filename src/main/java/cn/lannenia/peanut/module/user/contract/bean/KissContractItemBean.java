/*
 * Holds one contract as the server sends it, read by Gson and kept from shrinking by @Keep, and
 * carries it between screens as a Parcelable. The Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them, so a field added to one must be added to the other at the
 * same position. The can... methods turn the three int flags into booleans.
 */
package cn.lannenia.peanut.module.user.contract.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 亲密契约空间里的一条契约
 * is_default / is_hide / is_priority_show 为 0 时, 操作弹窗里给出 设为默认 / 隐藏 / 优先展示
 */
@Keep
public class KissContractItemBean implements Parcelable {
    /**
     * Boxed fields may be absent in the JSON and go through writeValue/readValue, which keep null;
     * the is_* flags and together_days are primitives, so a missing JSON value reads as 0.
     */
    public Long id;             // 契约关系id
    public Long type;           // 契约类型
    public String type_name;    // 契约类型名
    public Long level;
    public Integer force_remove;
    public int is_default;
    public int is_hide;
    public int is_priority_show;
    public String type_icon;        // 契约类型图标
    public Long create_time;        // 建立时间(毫秒)
    public Long current_exp;        // 当前经验
    public Long next_level_exp;     // 下一级所需经验, 与当前经验相等时已满级
    public String experience_desc;  // 经验说明
    public long together_days;      // 在一起的天数
    public String display_icon;     // 展示的图标, 可为 pag / svga / 图片
    /**
     * Gson accepts either announcement_info or announcementInfo when reading, and writes
     * announcement_info.
     */
    @SerializedName(value = "announcement_info", alternate = {"announcementInfo"})
    public ContractAnnouncementInfoBean announcementInfo; // 官宣信息

    /**
     * Gson builds the object with this constructor, so fields missing from the JSON keep Java
     * defaults.
     */
    public KissContractItemBean() {
    }

    protected KissContractItemBean(Parcel in) {
        // readValue returns null for a value written as null, so the cast keeps nulls.
        id = (Long) in.readValue(Long.class.getClassLoader());
        type = (Long) in.readValue(Long.class.getClassLoader());
        type_name = in.readString();
        level = (Long) in.readValue(Long.class.getClassLoader());
        force_remove = (Integer) in.readValue(Integer.class.getClassLoader());
        // Plain ints, matching writeInt; these three sit between force_remove and type_icon in
        // both methods.
        is_default = in.readInt();
        is_hide = in.readInt();
        is_priority_show = in.readInt();
        type_icon = in.readString();
        create_time = (Long) in.readValue(Long.class.getClassLoader());
        current_exp = (Long) in.readValue(Long.class.getClassLoader());
        next_level_exp = (Long) in.readValue(Long.class.getClassLoader());
        experience_desc = in.readString();
        together_days = in.readLong();
        display_icon = in.readString();
        // readParcelable gives null where writeParcelable wrote null.
        announcementInfo = in.readParcelable(ContractAnnouncementInfoBean.class.getClassLoader());
    }

    public Long getId() {
        return id;
    }

    public Long getType() {
        return type;
    }

    public String getType_name() {
        return type_name;
    }

    public Long getLevel() {
        return level;
    }

    public Integer getForce_remove() {
        return force_remove;
    }

    public boolean canSetDefault() {
        // Only 0 gives true; 1 or any other value, negative included, gives false. The same holds
        // for the two checks below.
        return is_default == 0;
    }

    public boolean canHideContract() {
        return is_hide == 0;
    }

    public boolean canSetPriorityShow() {
        return is_priority_show == 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(type);
        dest.writeString(type_name);
        dest.writeValue(level);
        dest.writeValue(force_remove);
        dest.writeInt(is_default);
        dest.writeInt(is_hide);
        dest.writeInt(is_priority_show);
        dest.writeString(type_icon);
        dest.writeValue(create_time);
        dest.writeValue(current_exp);
        dest.writeValue(next_level_exp);
        dest.writeString(experience_desc);
        dest.writeLong(together_days);
        dest.writeString(display_icon);
        dest.writeParcelable(announcementInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name to rebuild the object, so it must stay public, static and
     * final.
     */
    public static final Creator<KissContractItemBean> CREATOR = new Creator<KissContractItemBean>() {
        @Override
        public KissContractItemBean createFromParcel(Parcel in) {
            return new KissContractItemBean(in);
        }

        @Override
        public KissContractItemBean[] newArray(int size) {
            return new KissContractItemBean[size];
        }
    };
}
