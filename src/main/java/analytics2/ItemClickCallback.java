/*
 * Callback receiving a clicked item's position and its View, annotated @l_2.
 */
package analytics2;

import android.view.View;

import f41.l_2;

public interface ItemClickCallback {
    void onItemClick(int position, @l_2 View view);
}
