/*
 * Handles an item after release. If its animation ends without being canceled, it either clears
 * the view or queues the view for cleanup and posts the swipe, using state shared on the owning
 * CardItemTouchHelper.
 */
package touchhelper;

import android.animation.Animator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Contains information about an item that is recovering.
 */
public class RecoverAnimation extends CardItemTouchHelper.AnimatorBase {

    public final CardItemTouchHelper helper;

    public final int direction;

    public final RecyclerView.ViewHolder viewHolder;

    public RecoverAnimation(CardItemTouchHelper helper, RecyclerView.ViewHolder holder, int animationType, int actionState, float startDx, float startDy, float endX, float endY, int direction, RecyclerView.ViewHolder viewHolder) {
        // The qualified super call supplies the enclosing CardItemTouchHelper instance that the
        // inner AnimatorBase class needs.
        helper.super(holder, animationType, actionState, startDx, startDy, endX, endY);
        this.helper = helper;
        this.direction = direction;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (!canceled) {
            // A direction of zero or less only returns the item; a positive value is the swipe
            // direction that is passed on.
            if (direction <= 0) { // drag release
                helper.callback.clearView(helper.recyclerView, viewHolder);
            } else { // pending drop
                helper.pendingCleanup.add(viewHolder.itemView);
                isPendingCleanup = true;
                if (direction > 0) {
                    helper.postDispatchSwipe(this, direction);
                }
            }
            // The drawing-order callback is removed only while this item is still the selected
            // one.
            if (helper.selectedView == viewHolder.itemView) {
                helper.removeChildDrawingOrderCallbackIfNecessary(viewHolder.itemView);
            }
        }
    }
}
