/*
 * Function1 that casts its argument to BannerBean and returns whatever BannerView.bannerUrl gives
 * for that bean.
 */
package app.banner.bind;

import cn.lannenia.peanut.bean.BannerBean;
import cn.lannenia.peanut.view.banner.BannerView;

import kotlin.jvm.functions.Function1;

public final class BannerItemMapper implements Function1 {
    public BannerItemMapper() {
    }

    @Override
    public final Object invoke(Object it) {
        BannerBean bannerBean;
        // An argument that is not a BannerBean throws ClassCastException here.
        bannerBean = ((BannerBean) it);
        return BannerView.bannerUrl(bannerBean);
    }

    public BannerItemMapper(int i) {
    }
}
