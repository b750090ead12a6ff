/*
 * Parcelable page bean that adds family-list data to the paged FamilyCommInfoBean items held by
 * BasePageBean: tabs, a list of strings, joined families, a singer level and three int flags.
 * writeToParcel and the Parcel constructor form a matched pair, and CREATOR rebuilds instances
 * from a Parcel through that constructor.
 */
package cn.lannenia.peanut.module.family.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import cn.lannenia.peanut.bean.BasePageBean;
import cn.lannenia.peanut.module.family.bean.list.FamilyListTabBean;

import java.util.ArrayList;
import java.util.List;

@Keep
public class FamilyBaseListBean extends BasePageBean<FamilyCommInfoBean> {
    @Nullable
    public ArrayList<FamilyListTabBean> list_tabs;
    @Nullable
    public List<String> function_introduce_imgs;
    @Nullable
    public ArrayList<FamilyCommInfoBean> joined_families;
    @Nullable
    public FamilySingerLevelBean singer_level;
    public int show_create_entrance;
    public int create_entrance_remind;
    public int more_family_entrance;

    /**
     * Writes the superclass fields first, then these seven in a fixed order; the Parcel
     * constructor must read them back in the same order with matching methods, or every later
     * value is misread.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // writeTypedList accepts null and createTypedArrayList returns null for it, so a null list
        // stays null after the round trip.
        parcel.writeTypedList(this.list_tabs);
        parcel.writeStringList(this.function_introduce_imgs);
        parcel.writeTypedList(this.joined_families);
        // Written with writeParcelable so that null is allowed and readParcelable can restore it.
        parcel.writeParcelable(this.singer_level, flags);
        parcel.writeInt(this.show_create_entrance);
        parcel.writeInt(this.create_entrance_remind);
        parcel.writeInt(this.more_family_entrance);
    }

    /**
     * Mirrors writeToParcel: superclass fields first, then each field in the same order.
     */
    public FamilyBaseListBean(Parcel parcel) {
        super(parcel);
        this.list_tabs = parcel.createTypedArrayList(FamilyListTabBean.CREATOR);
        this.function_introduce_imgs = parcel.createStringArrayList();
        this.joined_families = parcel.createTypedArrayList(FamilyCommInfoBean.CREATOR);
        // The FamilySingerLevelBean class loader is passed so the nested Parcelable's class can be
        // resolved when reading.
        this.singer_level = (FamilySingerLevelBean) parcel.readParcelable(FamilySingerLevelBean.class.getClassLoader());
        this.show_create_entrance = parcel.readInt();
        this.create_entrance_remind = parcel.readInt();
        this.more_family_entrance = parcel.readInt();
    }

    /**
     * newArray returns an array of the requested size whose slots are all null.
     */
    public static final Parcelable.Creator<FamilyBaseListBean> CREATOR = new Parcelable.Creator<FamilyBaseListBean>() {
        @Override
        public FamilyBaseListBean createFromParcel(Parcel source) {
            return new FamilyBaseListBean(source);
        }

        @Override
        public FamilyBaseListBean[] newArray(int size) {
            return new FamilyBaseListBean[size];
        }
    };
}
