package cn.lannenia.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One highlighted piece of a message: the text to find in the content, its colour ("#RRGGBB"), an
 * optional schema that a tap on it opens, and whether it is underlined (under_line == 1).
 */
public class HighLightBean implements Serializable, Parcelable {
    public String text;
    public String color;
    public String schema;
    public int under_line;

    public HighLightBean() {
    }

    public HighLightBean(String text, String color) {
        this.text = text;
        this.color = color;
    }

    public HighLightBean(String text, String color, String schema) {
        this(text, color);
        this.schema = schema;
    }

    protected HighLightBean(Parcel in) {
        text = in.readString();
        color = in.readString();
        schema = in.readString();
        under_line = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(color);
        dest.writeString(schema);
        dest.writeInt(under_line);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HighLightBean> CREATOR = new Creator<HighLightBean>() {
        @Override
        public HighLightBean createFromParcel(Parcel in) {
            return new HighLightBean(in);
        }

        @Override
        public HighLightBean[] newArray(int size) {
            return new HighLightBean[size];
        }
    };
}
