/*
 * After each layout pass, walks up from a CommonNavigator's title container toward the navigator.
 * The first HorizontalScrollView found gets a horizontal fading edge sized from its own width.
 * Navigators of other types are left alone, both here and when padding is applied.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import navigator.IPagerNavigator;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * MagicIndicator that hands its horizontal padding to a {@link CommonNavigator}
 * and its title layer whenever a navigator is assigned or the padding changes.
 */
public final class GiftPanelTabIndicator extends MagicIndicator {

    /**
     * Share of the scroller's width used as the fade length; a 1000 px wide scroller gets
     * Math.round(96.9) = 97 px.
     */
    public static final float FADING_EDGE_RATIO = 0.0969F;

    /**
     * Last horizontal padding passed to setPadding, zero until then; applyPadding copies both
     * values to the navigator.
     */
    public int leftPadding;
    public int rightPadding;

    public GiftPanelTabIndicator(@NonNull Context context) {
        this(context, null);
    }

    public GiftPanelTabIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public final void applyPadding(@Nullable IPagerNavigator navigator) {
        // Null and other navigator types return here, so the values stay stored only in the
        // fields.
        if (!(navigator instanceof CommonNavigator)) {
            return;
        }
        CommonNavigator commonNavigator = (CommonNavigator) navigator;
        commonNavigator.setLeftPadding(leftPadding);
        commonNavigator.setRightPadding(rightPadding);
        View titleContainer = commonNavigator.getTitleContainer();
        if (titleContainer != null) {
            // Top and bottom are read back so that only the horizontal sides change.
            titleContainer.setPadding(leftPadding, titleContainer.getPaddingTop(), rightPadding, titleContainer.getPaddingBottom());
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        IPagerNavigator navigator = getNavigator();
        if (!(navigator instanceof CommonNavigator)) {
            return;
        }
        CommonNavigator commonNavigator = (CommonNavigator) navigator;
        View titleContainer = commonNavigator.getTitleContainer();
        if (titleContainer == null) {
            return;
        }
        // Starts at the container's parent and stops at the navigator; if no scroller lies between
        // them, nothing changes.
        ViewParent child = titleContainer.getParent();
        // The first horizontal scroller above the title layer gets a fading edge sized to its width.
        while (child != null && child != commonNavigator) {
            if (child instanceof HorizontalScrollView) {
                HorizontalScrollView scrollView = (HorizontalScrollView) child;
                int fadingEdgeLength = Math.round(scrollView.getWidth() * FADING_EDGE_RATIO);
                // Returns when the edge is already set to this length, so repeated layouts don't
                // invalidate again.
                if (scrollView.isHorizontalFadingEdgeEnabled() && scrollView.getHorizontalFadingEdgeLength() == fadingEdgeLength) {
                    return;
                }
                scrollView.setHorizontalFadingEdgeEnabled(true);
                scrollView.setFadingEdgeLength(fadingEdgeLength);
                scrollView.invalidate();
                return;
            }
            child = child.getParent();
        }
    }

    @Override
    public void setNavigator(@Nullable IPagerNavigator navigator) {
        // Padding is applied before super.setNavigator, so the navigator already holds it when it
        // is attached.
        applyPadding(navigator);
        super.setNavigator(navigator);
    }

    /**
     * Horizontal padding is passed on to the navigator via {@link #applyPadding};
     * the view's own horizontal padding stays at zero.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Stored first so that applyPadding, whether here or in a later setNavigator, uses the new
        // values.
        leftPadding = left;
        rightPadding = right;
        super.setPadding(0, top, 0, bottom);
        // getNavigator() may still be null; applyPadding returns early in that case.
        applyPadding(getNavigator());
    }
}
