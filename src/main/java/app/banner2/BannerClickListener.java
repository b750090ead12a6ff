/*
 * Forwards each view given to this banner view callback to
 * RecentTopBannerProvider.releaseBannerImage; neither constructor does any work.
 */
package app.banner2;

import android.view.View;

import com.lannenia.base.view.banner.Banner;

public final class BannerClickListener implements Banner.ViewCallback {
    public BannerClickListener() {
    }

    @Override // com.lannenia.base.view.banner.Banner.ViewCallback
    public final void onView(View view) {
        RecentTopBannerProvider.releaseBannerImage(view);
    }

    public BannerClickListener(int i) {
    }
}
