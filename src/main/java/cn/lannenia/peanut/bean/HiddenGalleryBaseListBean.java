/*
 * Paged list of hidden gallery history entries that adds an info text, a limit, a title and a used
 * count to the parent's fields.
 */
package cn.lannenia.peanut.bean;

import android.os.Parcel;

import androidx.annotation.Keep;

@Keep
public class HiddenGalleryBaseListBean extends BasePageBean<GalleryHiddenHistoryBean> {
    public String info_txt;
    public int num_limit;
    public String num_title;
    public int num_used;

    public HiddenGalleryBaseListBean(Parcel in) {
        // Must run first: the parent's fields lead the parcel, and the four extra fields follow in
        // the order writeToParcel appends them.
        super(in);
        info_txt = in.readString();
        num_limit = in.readInt();
        num_title = in.readString();
        num_used = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(info_txt);
        dest.writeInt(num_limit);
        dest.writeString(num_title);
        dest.writeInt(num_used);
    }
}
