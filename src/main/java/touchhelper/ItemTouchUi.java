package touchhelper;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Defines the basic API for a UI component that is being dragged or swiped by the
 * {@link CardItemTouchHelper}
 */
public interface ItemTouchUi {

    /**
     * Called when the <code>View</code> is set to be the one that is being dragged or swiped by the
     * user.
     *
     * @param view The View which is being dragged or swiped by the user.
     */
    void onSelected(View view);

    /**
     * Called when the <code>View</code> is released by the user. It can be dropping on a
     * {@link androidx.recyclerview.widget.RecyclerView} or swipe to dismiss animation is
     * completed.
     *
     * @param view The View which is now in idle state.
     */
    void clearView(View view);

    /**
     * Called when a View is dragged or swiped by the user. You must adjust the <code>View</code> 's
     * X, Y properties depending on the parameters.
     *
     * @param c
     * @param recyclerView  The <code>RecyclerView</code> that the ItemTouchHelper is
     *                      attached to.
     * @param view          The View that is being dragged.
     * @param dX            The amount of horizontal displacement caused by user's action.
     * @param dY            The amount of vertical displacement caused by user's action.
     * @param actionState   The type of interaction on the the View. Either
     *                      {@link androidx.recyclerview.widget.ItemTouchHelper#ACTION_STATE_DRAG} or
     *                      {@link androidx.recyclerview.widget.ItemTouchHelper#ACTION_STATE_SWIPE}.
     * @param isCurrentlyActive True if the View is currently active, false otherwise. A View is
     *                          active if the user is touching the View and any of the animations (e.g.
     *                          swipe to dismiss) is not going on. If animations are going on, this
     *                          value will be false even if user is still swiping/dragging the
     *                          object with their finger.
     */
    void onDraw(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive);

    /**
     * Called when a View is dragged or swiped by the user. You must
     * adjust the <code>View</code> 's X, Y properties depending on the parameters.
     *
     * @param c
     * @param recyclerView  The <code>RecyclerView</code> that the ItemTouchHelper is
     *                      attached to.
     * @param view          The View that is being dragged.
     * @param dX            The amount of horizontal displacement caused by user's action.
     * @param dY            The amount of vertical displacement caused by user's action.
     * @param actionState   The type of interaction on the the View. Either
     *                      {@link androidx.recyclerview.widget.ItemTouchHelper#ACTION_STATE_DRAG} or
     *                      {@link androidx.recyclerview.widget.ItemTouchHelper#ACTION_STATE_SWIPE}.
     * @param isCurrentlyActive True if the View is currently active, false otherwise. A View is
     *                          active if the user is touching the View and any of the animations (e.g.
     *                          swipe to dismiss) is not going on. If animations are going on, this
     *                          value will be false even if user is still swiping/dragging the
     *                          object with their finger.
     */
    void onDrawOver(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive);
}
