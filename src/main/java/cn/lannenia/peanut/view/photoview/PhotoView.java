/*
 * An image view that fits its picture to the centre and hands every touch, plus its tap,
 * long-press and zoom settings, to a PhotoGestureAttacher built on it in the constructor.
 */
package cn.lannenia.peanut.view.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import viewer.CloseClickListener;

/**
 * 可缩放的大图：手势交给 PhotoGestureAttacher。
 */
public class PhotoView extends AppCompatImageView {
    private final PhotoGestureAttacher attacher;

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        attacher = new PhotoGestureAttacher(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The attacher's answer alone decides whether the view keeps the gesture; ImageView's own
        // touch handling is never called.
        return attacher.onTouch(event);
    }

    public void setOnPhotoTapListener(PhotoGestureAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    public void setOnCusLongClickListener(CloseClickListener listener) {
        attacher.setOnLongClickListener(listener);
    }

    public void setZoomable(boolean zoomable) {
        attacher.setZoomable(zoomable);
    }
}
