/*
 * Click listener that dismisses the held WorldRuleDialog on any click, whichever view was clicked.
 */
package lantanix;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.module.world.dialog.WorldRuleDialog;

public final class WorldRuleDismissSecondClickListener implements View.OnClickListener {

    public WorldRuleDismissSecondClickListener(WorldRuleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

    public final WorldRuleDialog dialog;
}
