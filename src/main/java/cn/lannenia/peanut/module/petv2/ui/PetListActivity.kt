package cn.lannenia.peanut.module.petv2.ui

import androidx.fragment.app.FragmentActivity

/** A page holding the pet pages as tabs: the pet home shown again asks it to jump to its tab. */
abstract class PetListActivity : FragmentActivity() {
    abstract fun onJumpPet(index: Int)

    companion object {
        const val INDEX_PET_HOME = 0
    }
}
