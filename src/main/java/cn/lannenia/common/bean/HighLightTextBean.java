package cn.lannenia.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A text of the server with the parts to highlight: each of hl_parts is a pattern matched in text,
 * shown in hl_color, or in the caller's colour when hl_color is empty.
 */
public class HighLightTextBean implements Parcelable {
    public String text;
    public List<String> hl_parts;
    public String hl_color;

    public HighLightTextBean() {
    }

    protected HighLightTextBean(Parcel in) {
        text = in.readString();
        hl_parts = in.createStringArrayList();
        hl_color = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeStringList(hl_parts == null ? null : new ArrayList<>(hl_parts));
        dest.writeString(hl_color);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HighLightTextBean> CREATOR = new Creator<HighLightTextBean>() {
        @Override
        public HighLightTextBean createFromParcel(Parcel in) {
            return new HighLightTextBean(in);
        }

        @Override
        public HighLightTextBean[] newArray(int size) {
            return new HighLightTextBean[size];
        }
    };
}
