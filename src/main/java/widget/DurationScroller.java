/*
 * A Scroller whose scrolls all run for the stored duration, 800 ms unless setDuration changes it,
 * whatever duration the caller passes.
 */
package widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 继承 Scroller
 */
public class DurationScroller extends Scroller {

    /**
     * Read on each startScroll call, so a change made through setDuration applies only to scrolls
     * that start afterwards.
     */
    public int duration = 800;

    public DurationScroller(Context context) {
        super(context);
    }

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public DurationScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    // 忽略传入的时长，统一使用设置的滚动时间
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is dropped. For example, a caller asking for 250 still gets 800
        // while the field keeps its default.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    /**
     * 设置滚动时间
     */
    public void setDuration(int time){
        this.duration = time;
    }
}
