/*
 * Carries a single tag string that Android can pass through a Parcel: writeToParcel writes the tag
 * and CREATOR rebuilds an instance by reading it back through the private constructor, so the
 * write and the read must handle the same fields in the same order.
 */
package app.lantaren.data;

import android.os.Parcel;
import android.os.Parcelable;

public final class RoomTagInfo implements Parcelable {
    public String tag;

    public RoomTagInfo() {
    }

    public RoomTagInfo(int i) {
    }

    private RoomTagInfo(Parcel in) {
        tag = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag);
    }

    public static final Creator<RoomTagInfo> CREATOR = new Creator<RoomTagInfo>() {
        @Override
        public RoomTagInfo createFromParcel(Parcel in) {
            return new RoomTagInfo(in);
        }

        @Override
        public RoomTagInfo[] newArray(int size) {
            return new RoomTagInfo[size];
        }
    };
}
