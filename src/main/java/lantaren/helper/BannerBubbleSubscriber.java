/*
 * Network subscriber that clears a banner's new_bubble_launch_id once the request delivers a
 * result. After that, a repeated RoomStateHolder.showBanner sends the banner id instead. On error
 * it only defers to the base class, so the launch id is left unchanged.
 */
package lantaren.helper;

import cn.lannenia.peanut.bean.BannerBean;

import app.observer.NetErrorSubscriber;

import net.gardanex.ApiException;

public final class BannerBubbleSubscriber extends NetErrorSubscriber<Object> {
    public final BannerBean bean;

    public BannerBubbleSubscriber(BannerBean $receiver) {
        super(0);
        this.bean = $receiver;
    }

    @Override
    public void onError(ApiException throwable) {
        super.onError(throwable);
    }

    @Override
    public void onNext(Object response) {
        BannerBean bannerBean = this.bean;
        // The bubble launch is consumed once reported
        if (bannerBean.new_bubble_launch_id != 0L) {
            bannerBean.new_bubble_launch_id = 0L;
        }
    }
}
