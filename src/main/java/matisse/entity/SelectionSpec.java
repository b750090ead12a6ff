package matisse.entity;

import java.util.Set;

import matisse.engine.ImageEngine;
import matisse.picker.MimeType;

/**
 * What one picker session offers and allows: the media types, how many items, capture, preview
 * and the thumbnail loader.
 */
public final class SelectionSpec {
    public Set<MimeType> mimeTypeSet;
    public boolean mediaTypeExclusive;
    /** Only the media of the chosen types is listed, not the other kind beside it. */
    public boolean showSingleMediaType;
    /** Selected items show their order number instead of a check mark. */
    public boolean countable;
    /** The picker screen's requested orientation (ActivityInfo.SCREEN_ORIENTATION_*). */
    public int orientation;
    public int maxSelectable = 1;
    public float thumbnailScale = 0.5f;
    public boolean capture;
    public boolean captureEnabled;
    public CaptureStrategy captureStrategy;
    public boolean previewEnabled = true;
    public boolean autoHideToolbar;
    public ImageEngine imageEngine;

    public boolean onlyShowImages() {
        return mimeTypeSet != null && MimeType.ofImage().containsAll(mimeTypeSet);
    }

    public boolean onlyShowVideos() {
        return mimeTypeSet != null && MimeType.ofVideo().containsAll(mimeTypeSet);
    }
}
