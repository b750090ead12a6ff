// Stand-in for MagicIndicator's CommonPagerTitleView (not served by the registry): a title that shows
// a content view the app sets; its calls go to the onSelected, onDeselected, onEnter and onLeave hooks.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonPagerTitleView extends FrameLayout implements IPagerTitleView {

    public CommonPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void a(int index, int totalCount, float enterPercent, boolean leftToRight) {
        onEnter(index, totalCount, enterPercent, leftToRight);
    }

    @Override
    public void b(int index, int totalCount) {
        onDeselected(index, totalCount);
    }

    @Override
    public void c(int index, int totalCount) {
        onSelected(index, totalCount);
    }

    @Override
    public void d(int index, int totalCount, float leavePercent, boolean leftToRight) {
        onLeave(index, totalCount, leavePercent, leftToRight);
    }

    /**
     * The four hooks are empty in this stub, so a title shows a change only if a subclass
     * overrides them. In MagicIndicator's CommonPagerTitleView, these calls go to the listener set
     * with setOnPagerTitleChangeListener.
     */
    public void onSelected(int index, int totalCount) {
    }

    public void onDeselected(int index, int totalCount) {
    }

    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    public void setContentView(View contentView) {
        setContentView(contentView, null);
    }

    public void setContentView(View contentView, FrameLayout.LayoutParams lp) {
        removeAllViews();
        if (contentView == null) {
            return;
        }
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        addView(contentView, lp != null ? lp
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** setContentView(View, LayoutParams) under the name the app's titles call. */
    public void e(View contentView, FrameLayout.LayoutParams lp) {
        setContentView(contentView, lp);
    }

    public void setContentView(int layoutId) {
        setContentView(LayoutInflater.from(getContext()).inflate(layoutId, this, false));
    }
}
