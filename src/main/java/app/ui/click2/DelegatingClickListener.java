/*
 * Click listener that passes each clicked view straight to ClickHandler.handleClick.
 */
package app.ui.click2;

import android.view.View;

public final class DelegatingClickListener implements View.OnClickListener {
    public DelegatingClickListener() {
    }

    @Override
    public final void onClick(View view) {
        ClickHandler.handleClick(view);
    }

    public DelegatingClickListener(int unused) {
    }
}
