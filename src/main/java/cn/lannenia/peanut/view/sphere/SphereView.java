package cn.lannenia.peanut.view.sphere;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Layout that places its children on a rotating sphere.
 * <p>
 * {@link #refresh()} spreads the children evenly over the sphere and starts it turning by
 * {@link #setLoopSpeed loopSpeed} degrees a frame, towards {@link #setLoopAngle loopAngle} on screen
 * (0 right, 90 down). A child's depth sets its scale (minScale at the back, maxScale at the front),
 * its alpha (minAlpha to 1) and its elevation (0 to maxElevation, so the front ones draw on top).
 * A tap stops the sphere on the front-most child under it and hands that child to the
 * {@link OnSelectListener}; {@link #resetSphere()} and {@link #startSphere()} bring it back.
 */
public class SphereView extends FrameLayout {

    /** Told which child a tap picked, or null when the tap hit none. */
    public interface OnSelectListener {
        void onSelect(View view);
    }

    private float loopSpeed = 0.5f;
    private float minAlpha = 0.2f;
    private float minScale = 0.35f;
    private float maxScale = 1f;
    private int loopAngle = 0;
    private int maxElevation = 0;
    /** Each child's point on the unit sphere, x right, y down, z towards the viewer. */
    private float[][] points = new float[0][];
    private boolean running;
    private OnSelectListener onSelectListener;
    private float downX;
    private float downY;

    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            rotate(loopSpeed);
            postOnAnimation(this);
        }
    };

    public SphereView(Context context) {
        this(context, null);
    }

    public SphereView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SphereView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getLoopSpeed() { return loopSpeed; }

    public void setLoopSpeed(float loopSpeed) { this.loopSpeed = loopSpeed; }

    public float getMinAlpha() { return minAlpha; }

    public void setMinAlpha(float minAlpha) { this.minAlpha = minAlpha; }

    public float getMinScale() { return minScale; }

    public void setMinScale(float minScale) { this.minScale = minScale; }

    public float getMaxScale() { return maxScale; }

    public void setMaxScale(float maxScale) { this.maxScale = maxScale; }

    public int getLoopAngle() { return loopAngle; }

    public void setLoopAngle(int loopAngle) { this.loopAngle = loopAngle; }

    public int getMaxElevation() { return maxElevation; }

    public void setMaxElevation(int maxElevation) { this.maxElevation = maxElevation; }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    /** Spreads the current children over the sphere and starts it turning. */
    public void refresh() {
        resetSphere();
        startSphere();
    }

    /** Puts every child back at its starting point on the sphere, turning or not. */
    public void resetSphere() {
        int n = getChildCount();
        points = new float[n][];
        double golden = Math.PI * (3 - Math.sqrt(5));
        for (int i = 0; i < n; i++) {
            double y = 1 - 2 * (i + 0.5) / n;
            double r = Math.sqrt(1 - y * y);
            double phi = i * golden;
            points[i] = new float[] {(float) (Math.cos(phi) * r), (float) y, (float) (Math.sin(phi) * r)};
        }
        applyPositions();
    }

    /** Starts (or keeps) the sphere turning. */
    public void startSphere() {
        running = true;
        removeCallbacks(loop);
        postOnAnimation(loop);
    }

    /** Turns the sphere by the given degrees, its front moving towards loopAngle. */
    private void rotate(float degrees) {
        double a = Math.toRadians(loopAngle);
        // The axis lies in the screen plane, square to the direction of travel.
        double kx = -Math.sin(a);
        double ky = Math.cos(a);
        double t = Math.toRadians(degrees);
        double cos = Math.cos(t);
        double sin = Math.sin(t);
        for (float[] p : points) {
            double dot = kx * p[0] + ky * p[1];
            double x = p[0] * cos + (ky * p[2]) * sin + kx * dot * (1 - cos);
            double y = p[1] * cos + (-kx * p[2]) * sin + ky * dot * (1 - cos);
            double z = p[2] * cos + (kx * p[1] - ky * p[0]) * sin;
            p[0] = (float) x;
            p[1] = (float) y;
            p[2] = (float) z;
        }
        applyPositions();
    }

    private void applyPositions() {
        int n = Math.min(getChildCount(), points.length);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        int largest = 0;
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            largest = Math.max(largest, Math.max(child.getWidth(), child.getHeight()));
        }
        float radius = Math.max(0f, Math.min(cx, cy) - largest * maxScale / 2f);
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            float[] p = points[i];
            float depth = (p[2] + 1) / 2f;
            float scale = minScale + (maxScale - minScale) * depth;
            child.setTranslationX(cx + p[0] * radius - (child.getLeft() + child.getWidth() / 2f));
            child.setTranslationY(cy + p[1] * radius - (child.getTop() + child.getHeight() / 2f));
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setAlpha(minAlpha + (1 - minAlpha) * depth);
            child.setTranslationZ(maxElevation * depth);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyPositions();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && onSelectListener != null) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(ev.getX() - downX) <= slop && Math.abs(ev.getY() - downY) <= slop) {
                View hit = frontChildAt(ev.getX(), ev.getY());
                if (hit != null) running = false;
                onSelectListener.onSelect(hit);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /** The nearest child whose shown (moved and scaled) bounds hold the point, or null. */
    private View frontChildAt(float x, float y) {
        View front = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != VISIBLE) continue;
            float centreX = child.getLeft() + child.getWidth() / 2f + child.getTranslationX();
            float centreY = child.getTop() + child.getHeight() / 2f + child.getTranslationY();
            float halfW = child.getWidth() * child.getScaleX() / 2f;
            float halfH = child.getHeight() * child.getScaleY() / 2f;
            if (Math.abs(x - centreX) <= halfW && Math.abs(y - centreY) <= halfH
                    && (front == null || child.getTranslationZ() > front.getTranslationZ())) {
                front = child;
            }
        }
        return front;
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        removeCallbacks(loop);
        super.onDetachedFromWindow();
    }
}
