package com.ypx.imagepicker.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for YImagePicker's media item (the picker is not served by the registry), under the
 * field and method names the app's code uses: one image or video read from MediaStore, with the
 * path the crop screen writes.
 */
public class ImageItem implements Parcelable {

    /** MediaStore id. */
    public long b;
    /** Width and height in pixels. */
    public int c;
    public int d;
    /** Date modified. */
    public long e;
    /** Video duration in milliseconds. */
    public long f;
    /** MIME type. */
    public String g;
    /** Date and duration as shown. */
    public String h;
    public String i;
    public boolean j;
    /** Whether GIFs are picked as animations. */
    public boolean k;
    /** Display name. */
    public String l;
    /** Size in bytes. */
    public long m;
    /** File path. */
    public String p;
    /** Content uri. */
    public String q;

    private String cropUrl;
    private boolean selected;

    public ImageItem() {
    }

    protected ImageItem(Parcel in) {
        b = in.readLong();
        c = in.readInt();
        d = in.readInt();
        e = in.readLong();
        f = in.readLong();
        g = in.readString();
        h = in.readString();
        i = in.readString();
        j = in.readInt() != 0;
        k = in.readInt() != 0;
        l = in.readString();
        m = in.readLong();
        p = in.readString();
        q = in.readString();
        cropUrl = in.readString();
        selected = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(b);
        dest.writeInt(c);
        dest.writeInt(d);
        dest.writeLong(e);
        dest.writeLong(f);
        dest.writeString(g);
        dest.writeString(h);
        dest.writeString(i);
        dest.writeInt(j ? 1 : 0);
        dest.writeInt(k ? 1 : 0);
        dest.writeString(l);
        dest.writeLong(m);
        dest.writeString(p);
        dest.writeString(q);
        dest.writeString(cropUrl);
        dest.writeInt(selected ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };

    /** The cropped file once the crop screen wrote one, else the file. */
    public String b() {
        return cropUrl != null && !cropUrl.isEmpty() ? cropUrl : p;
    }

    /** The file. */
    public String d() {
        return p;
    }

    /** The crop screen's result, else the file. */
    public String f() {
        return b();
    }

    /** The file to crop. */
    public String k() {
        return p;
    }

    public String j() {
        return g;
    }

    public String n() {
        return i;
    }

    public String o() {
        return q;
    }

    /** The file is a content URI (scoped storage), not a path. */
    public boolean Z() {
        return p != null && p.startsWith("content://");
    }

    /** A video. */
    public boolean t() {
        return j;
    }

    /** A GIF. */
    public boolean e0() {
        return "image/gif".equals(g);
    }

    public boolean S() {
        return selected;
    }

    public void w0(boolean selected) {
        this.selected = selected;
    }

    public String getCropUrl() {
        return cropUrl;
    }

    public void setCropUrl(String cropUrl) {
        this.cropUrl = cropUrl;
    }

    public String getPath() {
        return p;
    }

    public long getDuration() {
        return f;
    }

    public int getWidth() {
        return c;
    }

    public int getHeight() {
        return d;
    }

    public long getSize() {
        return m;
    }

    public boolean isVideo() {
        return j;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageItem)) {
            return false;
        }
        ImageItem other = (ImageItem) o;
        return p != null ? p.equals(other.p) : b == other.b;
    }

    @Override
    public int hashCode() {
        return p != null ? p.hashCode() : Long.hashCode(b);
    }
}
