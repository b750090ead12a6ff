/*
 * Carries one song pick: its id, picker and singer users, status, title, mode and type, and moves
 * it through Android Parcels as a Parcelable. The Parcel constructor and writeToParcel must handle
 * the fields in the same order, and CREATOR hooks that constructor into unparceling. Equality and
 * hashing use pick_id only.
 */
package cn.lannenia.peanut.bean.sing;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public class SingPickBean implements Parcelable {

    public long pick_id;
    @Nullable
    public SingPickUserBean picker;
    @Nullable
    public SingPickUserBean singer;
    public int status;
    public String title;
    public String mode;
    public String type;

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later field to the wrong value.
     */
    public SingPickBean(Parcel in) {
        this.pick_id = in.readLong();
        // Picker and singer are nested Parcelables that may be null; the SingPickUserBean class
        // loader is passed so they can be rebuilt.
        this.picker = in.readParcelable(SingPickUserBean.class.getClassLoader());
        this.singer = in.readParcelable(SingPickUserBean.class.getClassLoader());
        this.status = in.readInt();
        this.title = in.readString();
        this.mode = in.readString();
        this.type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SingPickBean)) return false;
        SingPickBean that = (SingPickBean) o;
        return pick_id == that.pick_id;
    }

    @Override
    public int hashCode() {
        // Must agree with equals, which compares pick_id only.
        return (int) (pick_id ^ (pick_id >>> 32));
    }

    public boolean isConcertShow() {
        // TextUtils.equals accepts null, so a null type simply yields false.
        return TextUtils.equals(type, "concert");
    }

    public boolean isCustom() {
        // True only when mode is PICK or HOST; a null or any other mode returns false.
        return TextUtils.equals(mode, "PICK") || TextUtils.equals(mode, "HOST");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.pick_id);
        dest.writeParcelable(this.picker, flags);
        dest.writeParcelable(this.singer, flags);
        dest.writeInt(this.status);
        dest.writeString(this.title);
        dest.writeString(this.mode);
        dest.writeString(this.type);
    }

    public static final Creator<SingPickBean> CREATOR = new Creator<SingPickBean>() {
        @Override
        public SingPickBean createFromParcel(Parcel source) {
            return new SingPickBean(source);
        }

        @Override
        public SingPickBean[] newArray(int size) {
            return new SingPickBean[size];
        }
    };
}
