/*
 * Stateless click listener that forwards the clicked view to
 * LantaRenGameViewHelperKt.onCheckGameClick; both constructors are equivalent.
 */
package lantaren.helper;

import android.view.View;

public final class GameCheckClickListener implements View.OnClickListener {
    public GameCheckClickListener() {
    }

    @Override
    public final void onClick(View view) {
        LantaRenGameViewHelperKt.onCheckGameClick(view);
    }

    public GameCheckClickListener(int i) {
    }
}
