package app.dialog.support;

import android.view.View;

/**
 * Stub click listener; constructing or clicking it always throws.
 */
public final class StubClickListener implements View.OnClickListener {
    public String label;

    public StubClickListener(String label) {
        // throw null raises NullPointerException, so no instance can ever be created.
        throw null;
    }

    @Override
    public final void onClick(View v) {
        throw null;
    }
}
