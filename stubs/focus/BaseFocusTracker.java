// Stand-in for the name (focus.BaseFocusTracker) under which the app's code names SmartRefreshLayout's
// RefreshContentWrapper (served: io.github.scwang90:refresh-layout-kernel), the wrapper of the
// layout's content that finds the view to scroll under a touch: the members the app's
// app.refresh.ViewFocusTracker uses, each on the real one.
package focus;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.scwang.smart.refresh.layout.wrapper.RefreshContentWrapper;

public class BaseFocusTracker extends RefreshContentWrapper {

    public BaseFocusTracker(View view) {
        super(view);
    }

    /** The content view. */
    public View getBaseView() {
        return mContentView;
    }

    /** The view that the layout scrolls. */
    public View getTargetView() {
        return mScrollableView;
    }

    public void setTargetView(View view) {
        mScrollableView = view;
    }

    /** getScrollableView */
    public View i() {
        return getScrollableView();
    }

    @Override
    public void onActionDown(MotionEvent e) {
        handleTouchEvent(e);
    }

    public void handleTouchEvent(MotionEvent e) {
        super.onActionDown(e);
    }

    public View findTargetView(View content, PointF event, View orgScrollableView) {
        return findScrollableViewByPoint(content, event, orgScrollableView);
    }

    public View findNextFocusView(View content, boolean selfAble) {
        return findScrollableViewInternal(content, selfAble);
    }
}
