/*
 * Function1 that casts its argument to BannerBean, calls WeBannerView.getBannerType on it, and
 * always returns 4.
 */
package app.banner.bind;

import cn.lannenia.peanut.bean.BannerBean;
import cn.lannenia.peanut.view.banner.WeBannerView;

import kotlin.jvm.functions.Function1;

public final class WeBannerShowAction implements Function1 {
    public WeBannerShowAction() {
    }

    @Override
    public final Object invoke(Object it) {
        BannerBean bannerBean;
        bannerBean = ((BannerBean) it);
        WeBannerView.getBannerType(bannerBean);
        // The int is autoboxed to Integer because invoke returns Object.
        return 4;
    }

    public WeBannerShowAction(int i) {
    }
}
