/*
 * Adapts a Kotlin two-argument function to the banner-entrance check by casting both arguments and
 * forwarding them to ignoreGameEntranceClick.
 */
package app.banner.function;

import cn.lannenia.peanut.bean.BannerBean;

import kotlin.jvm.functions.Function2;

public final class BannerBeanFunction implements Function2 {
    public BannerBeanFunction() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts throw ClassCastException when the first argument is not a BannerBean or the
        // second is not an Integer.
        return PetAttachEnterHelperKt.ignoreGameEntranceClick((BannerBean) obj, (Integer) obj2);
    }

    /**
     * The int argument is ignored, so this builds the same object as the no-argument constructor.
     */
    public BannerBeanFunction(int i) {
    }
}
