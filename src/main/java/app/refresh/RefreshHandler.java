/*
 * Supplies a refresh view and receives move, start and finish calls, each given a parent view.
 */
package app.refresh;

import android.view.View;

import androidx.annotation.NonNull;

public interface RefreshHandler {

    @NonNull
    View getView();

    void onMove(View parent, float isDragging, int percent);

    int onFinish(View parent);

    void onStartRefresh(View parent);


}
