/*
 * One-argument function bound to a lifecycle observer at construction.
 */
package app.pet2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleEventObserver;

import cn.lannenia.peanut.module.petv3.PetEggUnlockPopupHelper;

import kotlin.jvm.functions.Function1;

public final class PetFragmentObserverFunction implements Function1 {
    public final LifecycleEventObserver observer;

    public PetFragmentObserverFunction(LifecycleEventObserver lifecycleEventObserver) {
        this.observer = lifecycleEventObserver;
    }

    @Override
    public final Object invoke(Object fragment) {
        return PetEggUnlockPopupHelper.observeFragmentLifecycle(this.observer, (Fragment) fragment);
    }
}
