/*
 * Supplies three ways to render an item while CardItemTouchHelper drags or swipes it. The first
 * moves the view, the second also raises it above its siblings' elevation, and the third hides the
 * real view and draws a translated copy onto the canvas.
 */
package touchhelper;

import android.graphics.Canvas;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.lannenia.im.R;

/**
 * Holds the {@link ItemTouchUi} implementations.
 */
public class ItemTouchUtil {

    /**
     * Moves the view itself by the drag offsets and resets them on release; selection and the
     * overlay pass do nothing.
     */
    public static class DefaultItemTouchUi implements ItemTouchUi {

        public DefaultItemTouchUi() {
        }

        public DefaultItemTouchUi(int ignored) {
        }

        @Override
        public void onSelected(View view) {
        }

        @Override
        public void clearView(View view) {
            view.setTranslationX(0.0F);
            view.setTranslationY(0.0F);
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            view.setTranslationX(dX);
            view.setTranslationY(dY);
        }

        @Override
        public void onDrawOver(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        }
    }

    /**
     * Adds elevation on top of translation so the dragged item casts a shadow over its neighbours,
     * and restores the old value on release.
     */
    public static class ElevationItemTouchUi extends DefaultItemTouchUi {

        public ElevationItemTouchUi() {
            super(0);
        }

        public ElevationItemTouchUi(int ignored) {
            super(0);
        }

        /**
         * Scans every child except the given view and returns the highest elevation, or 0 when
         * there are no other children.
         */
        public final float findMaxElevation(RecyclerView recyclerview, View view) {
            float result = 0.0F;
            int childCount = recyclerview.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = recyclerview.getChildAt(i);
                if (child != view) {
                    float elevation = ViewCompat.getElevation(child);
                    if (elevation > result) {
                        result = elevation;
                    }
                }
            }
            return result;
        }

        @Override
        public void clearView(View view) {
            // The tag holds the elevation saved when dragging began; if it is absent or not a
            // Float, the elevation is left unchanged.
            Object previousElevation = view.getTag(R.id.item_touch_helper_previous_elevation);
            if (previousElevation instanceof Float) {
                ViewCompat.setElevation(view, (Float) previousElevation);
            }
            // Clearing the tag lets the next drag save a fresh original elevation.
            view.setTag(R.id.item_touch_helper_previous_elevation, null);
            super.clearView(view);
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            if (isCurrentlyActive) {
                Object previousTag = view.getTag(R.id.item_touch_helper_previous_elevation);
                // The null-tag check raises the view once per drag, not on every frame; for
                // example, siblings at 2 and 4 lift the view to 5, and its old value is stored.
                if (previousTag == null) {
                    float originalElevation = ViewCompat.getElevation(view);
                    float newElevation = 1.0F + findMaxElevation(recyclerView, view);
                    ViewCompat.setElevation(view, newElevation);
                    view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
                }
            }
            super.onDraw(canvas, recyclerView, view, dX, dY, actionState, isCurrentlyActive);
        }
    }

    /**
     * Keeps the real view hidden during the interaction and draws it through the RecyclerView at
     * the offset instead.
     */
    public static class CanvasItemTouchUi implements ItemTouchUi {

        /**
         * save and restore bracket the translation so it does not affect later drawing on the same
         * canvas.
         */
        public final void drawChildAt(Canvas canvas, RecyclerView recyclerview, View view, float dx, float dy) {
            canvas.save();
            canvas.translate(dx, dy);
            recyclerview.drawChild(canvas, view, 0L);
            canvas.restore();
        }

        @Override
        public void onSelected(View view) {
            view.setVisibility(View.INVISIBLE);
        }

        @Override
        public void clearView(View view) {
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // Swipes are drawn in the normal pass, while drags are drawn in onDrawOver, after the
            // children, so the dragged copy appears above them.
            if (actionState != ItemTouchHelper.ACTION_STATE_DRAG) {
                drawChildAt(canvas, recyclerView, view, dX, dY);
            }
        }

        @Override
        public void onDrawOver(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                drawChildAt(canvas, recyclerView, view, dX, dY);
            }
        }
    }
}
