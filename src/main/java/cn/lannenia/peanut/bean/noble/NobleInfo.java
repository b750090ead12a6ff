/*
 * Carries a user's noble level data and implements INobleInfo and Parcelable, so it can be read
 * through that interface and passed between Android components. Only six fields travel through the
 * parcel: level, level name, privileges, icon, level icon and room-entry background. text_skin,
 * hl_text_info_v3 and experience are not written, so after unparcelling they hold their defaults.
 * The parcel constructor must read the fields in exactly the order writeToParcel writes them.
 */
package cn.lannenia.peanut.bean.noble;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import cn.lannenia.im.bean.INobleInfo;

import java.util.List;

public class NobleInfo implements Parcelable, INobleInfo {
    /**
     * 贵族等级
     */
    private String noble_level = "";

    private String noble_level_name = "";

    private List<String> noble_privileges;

    public int text_skin = 0;
    public @Nullable NobleTextSkinInfoBean hl_text_info_v3;

    /**
     * Returns true only when the privilege list is non-empty and contains "TEXT_SKIN". A null or
     * empty list, or any exception thrown during the check, yields false.
     */
    public Boolean checkNobleTextSkin() {
        try {
            if (this.noble_privileges != null && !this.noble_privileges.isEmpty()) {
                return this.noble_privileges.contains("TEXT_SKIN");
            }
        } catch (Exception ignore) {
        }
        return false;

    }

    private String icon;

    private String level_icon;

    public boolean experience;

    private String level_enter_room_bg;

    public NobleInfo() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Changing one order without the
     * other shifts every later string into the wrong field.
     */
    public NobleInfo(Parcel in) {
        noble_level = in.readString();
        noble_level_name = in.readString();
        noble_privileges = in.createStringArrayList();
        icon = in.readString();
        level_icon = in.readString();
        level_enter_room_bg = in.readString();
    }

    public String getLevel_enter_room_bg() {
        return level_enter_room_bg;
    }

    public void setLevel_enter_room_bg(String level_enter_room_bg) {
        this.level_enter_room_bg = level_enter_room_bg;
    }

    public static final Creator<NobleInfo> CREATOR = new Creator<NobleInfo>() {
        @Override
        public NobleInfo createFromParcel(Parcel in) {
            return new NobleInfo(in);
        }

        @Override
        public NobleInfo[] newArray(int size) {
            return new NobleInfo[size];
        }
    };

    public void setLevel_icon(String level_icon) {
        this.level_icon = level_icon;
    }

    public String getLevel_icon() {
        return level_icon;
    }

    @Override
    public String getNobleLevel() {
        return noble_level;
    }

    @Override
    public String getNobleLevelName() {
        return noble_level_name;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public List<String> getNoblePrivilege() {
        return noble_privileges;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the same room-entry background field as getLevel_enter_room_bg.
     */
    @Override
    public String getNobleEnterMsgBg() {
        return level_enter_room_bg;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(noble_level);
        dest.writeString(noble_level_name);
        dest.writeStringList(noble_privileges);
        dest.writeString(icon);
        dest.writeString(level_icon);
        dest.writeString(level_enter_room_bg);
    }
}
