/*
 * Raw Comparator that casts both arguments to ImageItem and leaves the ordering to
 * TrendMultiImagePickerFragment.compareByDateDesc. Passing any other type throws
 * ClassCastException.
 */
package app.trend.sort;

import cn.lannenia.peanut.module.trend.TrendMultiImagePickerFragment;

import com.ypx.imagepicker.bean.ImageItem;

import java.util.Comparator;

public final class ImageItemComparator implements Comparator {
    public ImageItemComparator() {
    }

    @Override
    public final int compare(Object left, Object right) {
        return TrendMultiImagePickerFragment.compareByDateDesc((ImageItem) left, (ImageItem) right);
    }

    public ImageItemComparator(int unused) {
    }
}
