package cn.lannenia.peanut.module.trend;

import androidx.annotation.NonNull;

import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * One album of the picker: the media of one bucket (or all of them), with the count and the cover
 * (the first item) that its row shows.
 */
public class Folder {
    public String bucketKey;
    public String displayName = "";
    public ArrayList<ImageItem> images = new ArrayList<>();
    public int count;
    public ImageItem cover;
    public String coverPath;
    /** The album now shown. */
    public boolean selected;

    /** A folder under the given name, such as the "all" folder that holds every item. */
    public static Folder create(String displayName) {
        Folder folder = new Folder();
        folder.displayName = displayName;
        return folder;
    }

    /** The "all" folder, which gathers every bucket and so has no bucket key. */
    public boolean isAllFolder() {
        return bucketKey == null;
    }

    /** The name that the folder's row shows. */
    @NonNull
    @Override
    public String toString() {
        return displayName == null ? "" : displayName;
    }
}
