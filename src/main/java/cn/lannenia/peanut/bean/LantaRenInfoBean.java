/*
 * Immutable record of a room: its id, name, cover, icons, type and authority type, which can be
 * passed through an Android Parcel. All fields are final and are set once by the constructor, and
 * the getters only return them. writeToParcel and CREATOR.createFromParcel must agree on the order
 * of the seven values, so a new field has to be added to both in the same slot.
 */
package cn.lannenia.peanut.bean;

import android.os.Parcel;
import android.os.Parcelable;

import annotation.Nullable2;

public final class LantaRenInfoBean implements Parcelable {
    @Nullable2
    private final String authority_type;
    @Nullable2
    private final String room_cover;
    @Nullable2
    private final String room_hot_icon;
    @Nullable2
    private final String room_icon;
    @Nullable2
    private final Long room_id;
    @Nullable2
    private final String room_name;
    @Nullable2
    private final String room_type;

    /**
     * Arguments come in parcel order (id, name, cover, icon, type, hot icon, authority type), not
     * in field declaration order. createFromParcel relies on that positional order.
     */
    public LantaRenInfoBean(@Nullable2 Long room_id, @Nullable2 String room_name, @Nullable2 String room_cover, @Nullable2 String room_icon, @Nullable2 String room_type, @Nullable2 String room_hot_icon, @Nullable2 String authority_type) {
        this.room_id = room_id;
        this.room_name = room_name;
        this.room_cover = room_cover;
        this.room_icon = room_icon;
        this.room_type = room_type;
        this.room_hot_icon = room_hot_icon;
        this.authority_type = authority_type;
    }

    @Nullable2
    public final String getAuthority_type() {
        return this.authority_type;
    }

    @Nullable2
    public final String getRoom_cover() {
        return this.room_cover;
    }

    @Nullable2
    public final String getRoom_hot_icon() {
        return this.room_hot_icon;
    }

    @Nullable2
    public final String getRoom_icon() {
        return this.room_icon;
    }

    @Nullable2
    public final Long getRoom_id() {
        return this.room_id;
    }

    @Nullable2
    public final String getRoom_name() {
        return this.room_name;
    }

    @Nullable2
    public final String getRoom_type() {
        return this.room_type;
    }

    public static final Creator<LantaRenInfoBean> CREATOR = new Creator<LantaRenInfoBean>() {
        @Override
        public LantaRenInfoBean createFromParcel(Parcel in) {
            // readValue pairs with writeValue in writeToParcel, so a null room_id survives the
            // round trip. The six strings follow in constructor order, and readString returns null
            // wherever a null string was written.
            return new LantaRenInfoBean((Long) in.readValue(Long.class.getClassLoader()), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public LantaRenInfoBean[] newArray(int size) {
            return new LantaRenInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Written in the constructor's parameter order, which createFromParcel reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.room_id);
        dest.writeString(this.room_name);
        dest.writeString(this.room_cover);
        dest.writeString(this.room_icon);
        dest.writeString(this.room_type);
        dest.writeString(this.room_hot_icon);
        dest.writeString(this.authority_type);
    }
}
