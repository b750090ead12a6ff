/*
 * Carries a family room's family data from JSON into screens as a Parcelable. The boxed Long
 * fields go through writeValue and readValue, so an unset value stays null. The primitive fields
 * use writeLong and writeInt and default to 0. The three is* helpers turn the int switches into
 * booleans.
 */
package cn.lannenia.peanut.bean;

import android.os.Parcel;
import android.os.Parcelable;


/**
 * 家族直播间信息：所属家族、一键邀房与召集的开关、自动邀请的延时。
 * auto_invite、can_auto_invite、can_assemble 为 1 时开启。
 */
public class LiveFamilyBean implements Parcelable {
    /**
     * Boxed so that an unset id stays null instead of becoming 0, and stays null through parceling
     * too.
     */
    public Long belong_family_id;
    public String belong_family_name;
    public Long invite_family_id;
    /**
     * 弹出邀请前等待的毫秒数
     */
    public Long auto_invite_delay;
    /**
     * 房主自动发出入团邀请的时间点（毫秒时间戳）
     */
    public Long owner_auto_invite_delay_ms;
    public long assemble_family_id;
    public int auto_invite;
    public int can_auto_invite;
    public int can_assemble;
    public int create_family_btn;
    public int create_family_dialog;

    public LiveFamilyBean() {
    }

    /**
     * Reads in the same order writeToParcel writes. A new field must be added at the same place on
     * both sides, or every later field is read from the wrong bytes.
     */
    protected LiveFamilyBean(Parcel in) {
        belong_family_id = (Long) in.readValue(Long.class.getClassLoader());
        belong_family_name = in.readString();
        invite_family_id = (Long) in.readValue(Long.class.getClassLoader());
        auto_invite_delay = (Long) in.readValue(Long.class.getClassLoader());
        owner_auto_invite_delay_ms = (Long) in.readValue(Long.class.getClassLoader());
        assemble_family_id = in.readLong();
        auto_invite = in.readInt();
        can_auto_invite = in.readInt();
        can_assemble = in.readInt();
        create_family_btn = in.readInt();
        create_family_dialog = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(belong_family_id);
        dest.writeString(belong_family_name);
        dest.writeValue(invite_family_id);
        dest.writeValue(auto_invite_delay);
        dest.writeValue(owner_auto_invite_delay_ms);
        dest.writeLong(assemble_family_id);
        dest.writeInt(auto_invite);
        dest.writeInt(can_auto_invite);
        dest.writeInt(can_assemble);
        dest.writeInt(create_family_btn);
        dest.writeInt(create_family_dialog);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LiveFamilyBean> CREATOR = new Creator<LiveFamilyBean>() {
        @Override
        public LiveFamilyBean createFromParcel(Parcel in) {
            return new LiveFamilyBean(in);
        }

        @Override
        public LiveFamilyBean[] newArray(int size) {
            return new LiveFamilyBean[size];
        }
    };

    /**
     * Only exactly 1 turns a switch on; 0, 2 or any other value reads as off, so auto_invite 2
     * gives false.
     */
    public boolean isAutoInvite() {
        return auto_invite == 1;
    }

    public boolean isCanAutoInvite() {
        return can_auto_invite == 1;
    }

    public boolean isCanAssemble() {
        return can_assemble == 1;
    }
}
