package iw0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Stand-in for YImagePicker's media type (the picker is not served by the registry), under the name
 * the app's code gives it: each type's MIME string, and the sets the picker's settings choose
 * from: every type ({@link #k()}), images with GIF ({@link #m()}), images without GIF
 * ({@link #n()}) and videos ({@link #o()}).
 */
public enum c_2 {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/x-ms-bmp"),
    WEBP("image/webp"),
    HEIC("image/heic"),
    MPEG("video/mpeg"),
    MP4("video/mp4"),
    QUICKTIME("video/quicktime"),
    THREEGPP("video/3gpp"),
    MKV("video/x-matroska"),
    WEBM("video/webm"),
    AVI("video/avi");

    public final String mimeType;

    c_2(String mimeType) {
        this.mimeType = mimeType;
    }

    public boolean isVideo() {
        return mimeType.startsWith("video/");
    }

    /** Every type. */
    public static Set<c_2> k() {
        return EnumSet.allOf(c_2.class);
    }

    /** The images, GIF included. */
    public static Set<c_2> m() {
        return Collections.unmodifiableSet(EnumSet.of(JPEG, PNG, GIF, BMP, WEBP, HEIC));
    }

    /** The images without GIF. */
    public static Set<c_2> n() {
        return Collections.unmodifiableSet(EnumSet.of(JPEG, PNG, BMP, WEBP, HEIC));
    }

    /** The videos. */
    public static Set<c_2> o() {
        return Collections.unmodifiableSet(EnumSet.of(MPEG, MP4, QUICKTIME, THREEGPP, MKV, WEBM, AVI));
    }

    /** The MIME strings of the types, for a MediaStore selection; none for no types. */
    public static ArrayList<String> toMimeStrings(Set<c_2> types) {
        ArrayList<String> result = new ArrayList<>();
        if (types != null) {
            for (c_2 type : types) {
                result.add(type.mimeType);
            }
        }
        return result;
    }
}
