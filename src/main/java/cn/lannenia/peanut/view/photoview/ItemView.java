/*
 * A FrameLayout that wraps one PhotoView and turns its gestures into view callbacks. A single
 * photo tap goes to the stored click listener with this view as the source, and a double tap goes
 * to the stored DoubleTapListener. bind installs the long-click listener and queues the image
 * load. recycle removes the listeners and clears the loaded image.
 */
package cn.lannenia.peanut.view.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.ralvitor.image.ImageLoader;

import cn.lannenia.peanut.R;

import viewer.CloseClickListener;
import viewer.DoubleTapListener;
import viewer.MediaItem;

public class ItemView extends FrameLayout {
    public View.OnClickListener clickListener;
    public DoubleTapListener doubleClickListener;
    /**
     * Created with the field, so it exists before init registers it on the photo view. The tap
     * coordinates are ignored.
     */
    public final PhotoGestureAttacher.OnPhotoTapListener photoTapListener = new PhotoGestureAttacher.OnPhotoTapListener() {
        @Override
        public void onPhotoTap(View view, float f11, float f12) {
            if (clickListener != null) {
                // Reports the tap as a click on this view, not on the inner photo view.
                clickListener.onClick(ItemView.this);
            }
        }

        @Override
        public void onDoubleTap() {
            if (doubleClickListener != null) {
                doubleClickListener.onDoubleTap();
            }
        }
    };
    public PhotoView photoView;

    public ItemView(Context context) {
        super(context);
        init(context);
    }

    public ItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public ItemView(Context context, AttributeSet attributeSet, int i11) {
        super(context, attributeSet, i11);
        init(context);
    }

    public final void init(Context context) {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        photoView = new PhotoView(context);
        // The photo_iv id lets ImageViewer find the photo to hide and show around video playback.
        photoView.setId(R.id.photo_iv);
        photoView.setOnPhotoTapListener(photoTapListener);
        addView(photoView, params);
    }

    public void recycle() {
        this.photoView.setOnCusLongClickListener(null);
        this.photoView.setOnClickListener(null);
        this.setOnClickListener(null);
        this.doubleClickListener = null;
        this.clickListener = null;
        try {
            // Any failure while clearing the image is swallowed, so recycle never throws from this
            // step.
            ImageLoader.getInstance().clear(getContext(), this.photoView);
        } catch (Exception e11) {
        }
    }

    public final void loadImage(MediaItem mediaItem) {
        // Loads the item's imageUrl into the photo view with center scaling.
        ImageLoader.getInstance().loadImage(getContext(), this.photoView, mediaItem.imageUrl, new ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.CENTER));
    }

    public void bind(MediaItem mediaItem, CloseClickListener closeClickListener) {
        this.photoView.setOnCusLongClickListener(closeClickListener);
        // View.post queues the load until the view is attached, so it runs after the page is added
        // to the pager.
        post(() -> loadImage(mediaItem));
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        // The listener is stored and also set on both the photo view and this frame, so a click
        // reaches it through either view.
        this.photoView.setOnClickListener(onClickListener);
        super.setOnClickListener(onClickListener);
    }

    public void setZoomable(boolean z11) {
        this.photoView.setZoomable(z11);
    }

    public void setonDoubleClickListener(DoubleTapListener doubleTapListener) {
        // Stored only. photoTapListener reads it on each double tap, so it can be replaced at any
        // time.
        this.doubleClickListener = doubleTapListener;
    }
}
