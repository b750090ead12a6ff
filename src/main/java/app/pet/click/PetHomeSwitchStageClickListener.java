/*
 * Click listener that calls switchStage(false, false) on the held PetHomeV2Fragment for every
 * click, whichever view was clicked.
 */
package app.pet.click;

import android.view.View;

import cn.lannenia.peanut.module.petv2.ui.PetHomeV2Fragment;

public final class PetHomeSwitchStageClickListener implements View.OnClickListener {
    public final PetHomeV2Fragment fragment;

    public PetHomeSwitchStageClickListener(PetHomeV2Fragment receiver) {
        this.fragment = receiver;
    }

    @Override
    public final void onClick(View view) {
        fragment.switchStage(false, false);
    }
}
