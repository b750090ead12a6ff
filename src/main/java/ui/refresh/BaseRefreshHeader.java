/*
 * Supplies RefreshHandler defaults: a start percent of 0.5, a max drag of 2.5 for any view, and an
 * empty onMove. Subclasses must supply onRefreshStateChanged.
 */
package ui.refresh;

import android.view.View;

import app.refresh.RefreshHandler;

public abstract class BaseRefreshHeader implements RefreshHandler {
    public BaseRefreshHeader() {
    }

    public float getStartPercent(View view) {
        return 0.5f;
    }

    public float getMaxDragPercent(View view) {
        return 2.5f;
    }

    public abstract void onRefreshStateChanged(View view, boolean z);

    @Override
    public void onMove(View view, float f, int i) {
    }

    public BaseRefreshHeader(int i) {
    }
}
