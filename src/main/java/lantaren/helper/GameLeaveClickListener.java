/*
 * Stateless click listener that forwards the clicked view to
 * LantaRenGameViewHelperKt.onRoundClick; both constructors are equivalent.
 */
package lantaren.helper;

import android.view.View;

public final class GameLeaveClickListener implements View.OnClickListener {
    public GameLeaveClickListener() {
    }

    @Override
    public final void onClick(View view) {
        LantaRenGameViewHelperKt.onRoundClick(view);
    }

    public GameLeaveClickListener(int i) {
    }
}
