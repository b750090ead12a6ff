/*
 * Paged result for room dress-up listings: the same paging, alliance and special care fields as
 * BasePageBean, plus a list of RoomDressTab tabs. It declares only the Parcel constructor, so code
 * cannot build one with a no-argument new. Parceling covers the paging fields through the tab list
 * in a fixed order; content, the call pricing fields and the fields declared after CREATOR are not
 * parcelled.
 */
package cn.lannenia.peanut.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BaseRoomDressUpPageBean<T> implements Parcelable {
    public int page_index;
    public int page_size;
    public int total_page;
    public int total;
    public int update_num;
    public Long timestamp;
    public boolean has_next;
    public ArrayList<T> content;
    public List<String> modes;
    public int filling;
    public SpecialCareInfoBean special_care_info;
    public long joined_alliance_id;
    public int manager_cnt;
    public int max_manager_cnt;
    public int max_member_cnt;
    public int member_cnt;
    public String operator_member_type;
    public String create_alliance_tip;
    public List<RoomDressTab> tab;
    @SerializedName("video_rule_content")
    public String videoRuleContent;
    @SerializedName("every_call_minutes")
    public Integer everyCallMinutes;
    @SerializedName("spend_diamond")
    public Integer spendDiamond;

    /**
     * Reads fields in the order writeToParcel writes them; unlike BasePageBean there is no
     * switch_status between has_next and update_num, so the two parcel layouts are not
     * interchangeable.
     */
    public BaseRoomDressUpPageBean(Parcel in) {
        page_index = in.readInt();
        page_size = in.readInt();
        total_page = in.readInt();
        total = in.readInt();
        has_next = in.readByte() != 0;
        update_num = in.readInt();
        // Flag byte 0 means timestamp is null; 1 means a long value follows.
        if (in.readByte() == 0) {
            timestamp = null;
        } else {
            timestamp = in.readLong();
        }
        modes = in.createStringArrayList();
        filling = in.readInt();
        special_care_info = in.readParcelable(SpecialCareInfoBean.class.getClassLoader());
        joined_alliance_id = in.readLong();
        manager_cnt = in.readInt();
        max_manager_cnt = in.readInt();
        max_member_cnt = in.readInt();
        member_cnt = in.readInt();
        operator_member_type = in.readString();
        create_alliance_tip = in.readString();
        // Tabs are rebuilt with RoomDressTab.CREATOR, pairing with writeTypedList.
        tab = in.createTypedArrayList(RoomDressTab.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(page_index);
        dest.writeInt(page_size);
        dest.writeInt(total_page);
        dest.writeInt(total);
        dest.writeByte((byte) (has_next ? 1 : 0));
        dest.writeInt(update_num);
        if (timestamp == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(timestamp);
        }
        dest.writeStringList(modes);
        dest.writeInt(filling);
        dest.writeParcelable(special_care_info, flags);
        dest.writeLong(joined_alliance_id);
        dest.writeInt(manager_cnt);
        dest.writeInt(max_manager_cnt);
        dest.writeInt(max_member_cnt);
        dest.writeInt(member_cnt);
        dest.writeString(operator_member_type);
        dest.writeString(create_alliance_tip);
        // Written last, so a new parcelled field goes after this write and after the matching
        // read.
        dest.writeTypedList(tab);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseRoomDressUpPageBean> CREATOR = new Creator<BaseRoomDressUpPageBean>() {
        @Override
        public BaseRoomDressUpPageBean createFromParcel(Parcel in) {
            return new BaseRoomDressUpPageBean(in);
        }

        @Override
        public BaseRoomDressUpPageBean[] newArray(int size) {
            return new BaseRoomDressUpPageBean[size];
        }
    };



    public String select_name;
    public String select_id;
    @Nullable
    public String create_entrance_tip;
    public String alliance_rank_url;
    public String cultivation_rank_url;
}
