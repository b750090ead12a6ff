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
