/*
 * Stateless click listener that forwards the clicked view to
 * LantaRenGameViewHelperKt.onTrackClick; both constructors are equivalent.
 */
package lantaren.helper;

import android.view.View;

public final class GameTrackClickListener implements View.OnClickListener {
    public GameTrackClickListener() {
    }

    @Override
    public final void onClick(View view) {
        LantaRenGameViewHelperKt.onTrackClick(view);
    }

    public GameTrackClickListener(int i) {
    }
}
