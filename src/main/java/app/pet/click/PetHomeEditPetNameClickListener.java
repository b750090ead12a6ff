/*
 * Click listener that sends every click to the held PetHomeV2Fragment's showEditPetNameDialog,
 * whichever view was clicked.
 */
package app.pet.click;

import android.view.View;

import cn.lannenia.peanut.module.petv2.ui.PetHomeV2Fragment;

public final class PetHomeEditPetNameClickListener implements View.OnClickListener {
    public final PetHomeV2Fragment fragment;

    public PetHomeEditPetNameClickListener(PetHomeV2Fragment receiver) {
        this.fragment = receiver;
    }

    @Override
    public final void onClick(View view) {
        fragment.showEditPetNameDialog();
    }
}
