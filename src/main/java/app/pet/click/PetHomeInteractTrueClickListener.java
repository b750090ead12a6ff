/*
 * Click listener that calls interactPet(true) on the held PetHomeV2Fragment for every click,
 * whichever view was clicked.
 */
package app.pet.click;

import android.view.View;

import cn.lannenia.peanut.module.petv2.ui.PetHomeV2Fragment;

public final class PetHomeInteractTrueClickListener implements View.OnClickListener {
    public final PetHomeV2Fragment fragment;

    public PetHomeInteractTrueClickListener(PetHomeV2Fragment receiver) {
        this.fragment = receiver;
    }

    @Override
    public final void onClick(View view) {
        fragment.interactPet(true);
    }
}
