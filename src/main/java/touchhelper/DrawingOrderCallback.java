/*
 * Reorders RecyclerView child drawing so the selected item is painted last, on top of its
 * neighbours, while the other children keep their relative order.
 */
package touchhelper;

import androidx.recyclerview.widget.RecyclerView;

public class DrawingOrderCallback implements RecyclerView.ChildDrawingOrderCallback {

    public final CardItemTouchHelper helper;

    public DrawingOrderCallback(CardItemTouchHelper helper) {
        this.helper = helper;
    }

    @Override
    public int onGetChildDrawingOrder(int childCount, int i) {
        if (helper.selectedView == null) {
            return i;
        }
        int seq = helper.selectedIndex;
        if (seq == -1) {
            seq = helper.recyclerView.indexOfChild(helper.selectedView);
            helper.selectedIndex = seq;
        }
        if (i == childCount - 1) {
            return seq;
        }
        // From the selected index upward, each index shifts by one to fill the gap; for example,
        // with 4 children and index 1 selected, the order is 0, 2, 3, 1.
        return i < seq ? i : i + 1;
    }
}
