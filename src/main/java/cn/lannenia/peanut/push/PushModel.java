package cn.lannenia.peanut.push;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A push message's custom content, parsed from the message's JSON and handed on in the launch
 * intent under "push_content". Its presence marks a launch from a push.
 */
public class PushModel implements Parcelable {

    public PushModel() {
    }

    protected PushModel(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PushModel> CREATOR = new Creator<PushModel>() {
        @Override
        public PushModel createFromParcel(Parcel in) {
            return new PushModel(in);
        }

        @Override
        public PushModel[] newArray(int size) {
            return new PushModel[size];
        }
    };
}
