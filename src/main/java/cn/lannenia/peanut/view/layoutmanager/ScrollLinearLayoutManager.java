/*
 * A LinearLayoutManager whose smooth scrolls run at a fixed time per dp, so a long scroll simply
 * takes longer. smoothScrollToPosition builds a LinearSmoothScroller that reads the speed field
 * and asks this manager for the direction toward the target.
 */
package cn.lannenia.peanut.view.layoutmanager;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollLinearLayoutManager extends LinearLayoutManager {
    //1.默认滚动的速度
    public float speed = 35f;
    /**
     * Kept so setSpeed can read the screen density.
     */
    public Context context;

    public ScrollLinearLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 3.将speed封装，方便外部调用
     */
    public static float getSpeed(ScrollLinearLayoutManager scrollLinearLayoutManager) {
        // Static accessor for the field. Passing a null manager throws NullPointerException.
        return scrollLinearLayoutManager.speed;
    }


    /**
     * 2.将滑动速度进行一个设置，方便直观的调节滑动的速度
     * 注意：无论是滑动多少个item，我这个是匀速，只是简单的去改变滚动平均每一个dp（虚拟像素）的时间
     */
    public void setSpeed(float speed) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.3 times the density to the given value, so setSpeed(20) on a density-3 screen
        // stores 20.9.
        this.speed = speed + (0.3f * scale);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        // A new scroller is made on each call, so a changed speed applies to the next scroll, not
        // to one already running.
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // LinearSmoothScroller reads this as milliseconds per pixel, and dividing by the
                // density converts the per-dp speed into that unit.
                return speed / displayMetrics.density;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // The outer manager knows its orientation and reverse setting, which decide which
                // way to move toward targetPosition.
                return ScrollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
