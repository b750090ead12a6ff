package cn.lannenia.peanut.module.lantaren.pet

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import tuple.Pair2

abstract class LantaRenPetObserver : LifecycleEventObserver, Observer<Pair2<out String?, out Any?>?> {
    abstract fun onDetach()

    companion object {
        /** Handler message asking to remove the pet view carried in its obj. */
        const val MSG_REMOVE_PET = 1
    }
}
