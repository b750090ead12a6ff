package app.dialog.support;

import android.view.View;

/**
 * A no-op click listener.
 */
public final class EmptyClickListener implements View.OnClickListener {
    public EmptyClickListener() {}

    @Override
    public final void onClick(View v) {
        // intentionally empty
    }

    /**
     * The int argument is unused, so this matches the no-argument constructor.
     */
    public EmptyClickListener(int i) {}
}
