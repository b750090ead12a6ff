/*
 * Kotlin Function1 adapter that binds one CommonH5Helper registerLifecycle observer and passes it
 * to attachObserverIfSupported on each invoke.
 */
package app.h5;

import androidx.fragment.app.Fragment;

import cn.lannenia.peanut.module.main.h5.CommonH5Helper;
import cn.lannenia.peanut.module.main.h5.CommonH5Helper$Companion$registerLifecycle$observer$1;

public final class ObserverInvoker implements kotlin.jvm.functions.Function1 {
    public final CommonH5Helper$Companion$registerLifecycle$observer$1 observer;

    public ObserverInvoker(CommonH5Helper$Companion$registerLifecycle$observer$1 observer) {
        this.observer = observer;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument must be a Fragment, or the cast throws ClassCastException; the helper's
        // return value is passed back unchanged.
        return CommonH5Helper.Companion.attachObserverIfSupported(this.observer, (Fragment) p1);
    }
}
