/*
 * Wraps a HackyViewPager so swiping can be switched off. Both touch entry points hand events to
 * the pager only while scrollable is true and the pager has children or is past item 0. Otherwise
 * they report the event as not handled. Any exception in these checks or in the parent call is
 * printed and treated as not handled.
 */
package com.lannenia.base.view.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.lannenia.common.view.HackyViewPager;

public class BannerViewPager extends HackyViewPager {

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Public and read on every touch event, so setScrollable or a direct write takes effect from
     * the next event on.
     */
    public boolean scrollable = true;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // 可以滑动才拦截,事件,否则不拦截
            if (scrollable) {
                // 当前为 0 号位置且没有子 View 时不拦截
                if (getCurrentItem() == 0 && getChildCount() == 0) {
                    return false;
                } else {
                    return super.onInterceptTouchEvent(ev);
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            // Returning false after printing keeps a failure in the parent's gesture handling from
            // escaping touch dispatch.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 触摸时,是否可以滑动
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // 可以滑动才处理事件,否则不处理
            if (scrollable) {
                // 当前为 0 号位置且没有子 View 时不处理
                if (getCurrentItem() == 0 && getChildCount() == 0) {
                    return false;
                } else {
                    return super.onTouchEvent(ev);
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 设置是否可以滑动
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

}
