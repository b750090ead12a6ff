package filter;

import android.content.Context;

import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

import matisse.picker.MimeType;

import entity.IncapableCause;

/**
 * Subclasses report an IncapableCause for an item and the media types the check covers.
 */
public abstract class MediaFilter {
    /**
     * Count bounds run from zero up to Integer.MAX_VALUE.
     */
    public static final int MIN_COUNT = 0;
    public static final int MAX_COUNT = Integer.MAX_VALUE;
    /**
     * Bytes per kilobyte, so 2 * KB is 2048 bytes.
     */
    public static final int KB = 1024;

    public MediaFilter() {}

    public abstract IncapableCause filter(Context context, Item item);

    public abstract Set<MimeType> constraintTypes();

    // Throws a NullPointerException.
    public boolean shouldFilter(Context context, Item item) {
        throw null;
    }

    // The argument is ignored.
    public MediaFilter(int i) {}
}
