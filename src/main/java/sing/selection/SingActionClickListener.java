/*
 * Sends every click to the held SingSelectedController's onActionClick, ignoring which view was
 * clicked; the field is named dialog but holds that controller.
 */
package sing.selection;

import android.view.View;

public final class SingActionClickListener implements View.OnClickListener {
    public SingActionClickListener(SingSelectedController singSelectedController) {
        this.dialog = singSelectedController;
    }

    public final SingSelectedController dialog;

    @Override
    public final void onClick(View view) {
        dialog.onActionClick();
    }
}
