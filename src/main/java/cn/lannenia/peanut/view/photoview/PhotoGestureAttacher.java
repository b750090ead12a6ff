/*
 * Turns raw touch events on an ImageView into taps, double-tap zoom, long presses and pinch zoom.
 * onTouch passes every event to a pinch detector and a gesture detector. Their callbacks report to
 * the tap and long-press listeners and change one shared zoom level through setScale, which keeps
 * the view's image matrix in step.
 */
package cn.lannenia.peanut.view.photoview;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import viewer.CloseClickListener;

/**
 * 大图的手势：单击、双击（在原大小与两倍之间切换）、长按（按下与松开都告诉监听）、双指缩放。
 */
public class PhotoGestureAttacher {

    /**
     * 单击与双击。
     */
    public interface OnPhotoTapListener {
        void onPhotoTap(android.view.View view, float x, float y);

        void onDoubleTap();
    }

    /**
     * Zoom stays between 1, the image as the view fits it, and 3.
     */
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final ImageView imageView;
    private final Matrix matrix = new Matrix();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private boolean zoomable = true;
    private boolean longPressing;
    private OnPhotoTapListener photoTapListener;
    private CloseClickListener longClickListener;

    public PhotoGestureAttacher(ImageView imageView) {
        this.imageView = imageView;
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapListener != null) {
                    // Tap position as a fraction of the view size: a tap at (540, 300) in a 1080
                    // by 1200 view reports (0.5, 0.25).
                    photoTapListener.onPhotoTap(imageView, e.getX() / imageView.getWidth(), e.getY() / imageView.getHeight());
                } else {
                    // Without a tap listener the tap falls back to the view's own click handling.
                    imageView.performClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (zoomable) {
                    // Any zoom above 1 goes back to 1, otherwise it zooms to 2 about the tap
                    // point.
                    setScale(scale > 1f ? 1f : DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                if (photoTapListener != null) {
                    photoTapListener.onDoubleTap();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null) {
                    // The flag is set only when a listener heard the press, so only those presses
                    // get a release report.
                    longPressing = true;
                    longClickListener.onLongPress(imageView, false);
                }
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (zoomable) {
                    setScale(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
    }

    public boolean onTouch(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Lifting or cancelling after a long press reports the release with true.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && longPressing) {
            longPressing = false;
            if (longClickListener != null) {
                longClickListener.onLongPress(imageView, true);
            }
        }
        return true;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    public void setOnLongClickListener(CloseClickListener listener) {
        this.longClickListener = listener;
    }

    /** Turning zoom off puts the image back at its own size. */
    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        if (!zoomable) {
            setScale(1f, 0, 0);
        }
    }

    public float getScale() {
        return scale;
    }

    private void setScale(float newScale, float focusX, float focusY) {
        // At scale 2.5 a pinch factor of 1.5 asks for 3.75, clamped to 3, so the matrix is scaled
        // by 1.2.
        float clamped = Math.max(1f, Math.min(newScale, MAX_SCALE));
        if (scale == 1f) {
            // Leaving the unzoomed state starts from the view's current image matrix, so zoom
            // builds on the fitted placement.
            matrix.set(imageView.getImageMatrix());
        }
        matrix.postScale(clamped / scale, clamped / scale, focusX, focusY);
        if (clamped == 1f) {
            // Back at 1 the matrix is cleared and FIT_CENTER places the image again.
            matrix.reset();
        }
        scale = clamped;
        imageView.setScaleType(clamped == 1f ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.MATRIX);
        if (clamped != 1f) {
            imageView.setImageMatrix(matrix);
        }
    }
}
