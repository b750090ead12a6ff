/*
 * Kept event that carries the PetMaterialBean chosen as the default pet.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.event;

import androidx.annotation.Keep;

import cn.lannenia.peanut.module.lantaren.module.attack.bean.PetMaterialBean;

import f41.m_2;

@Keep
public final class ChooseDefaultPetEvent {
    @m_2
    private final PetMaterialBean petMaterialBean;

    /**
     * The reference is stored as passed, with no null check.
     */
    public ChooseDefaultPetEvent(@m_2 PetMaterialBean petMaterialBean) {
        this.petMaterialBean = petMaterialBean;
    }

    @m_2
    public final PetMaterialBean getPetMaterialBean() {
        return this.petMaterialBean;
    }
}
