/*
 * Stateless click listener that forwards the clicked view to
 * LantaRenGameViewHelperKt.onEndGameClick; both constructors are equivalent.
 */
package lantaren.helper;

import android.view.View;

public final class GameEndClickListener implements View.OnClickListener {
    public GameEndClickListener() {
    }

    @Override
    public final void onClick(View view) {
        LantaRenGameViewHelperKt.onEndGameClick(view);
    }

    public GameEndClickListener(int i) {
    }
}
