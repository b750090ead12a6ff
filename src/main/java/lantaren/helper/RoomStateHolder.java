/*
 * Process-wide holder of one room model, built lazily on the first getRoomState through
 * RoomHelperSupplier with the application context. showBanner reports a banner launch through that
 * model, and BannerBubbleSubscriber clears the bubble id after a successful response.
 */
package lantaren.helper;

import cn.lannenia.peanut.bean.BannerBean;

import cn.lannenia.peanut.module.lantaren.LantaRenModel;

import app.util.AppContextHolder;

import kotlin.Lazy;

public final class RoomStateHolder {
    @f41.l_2
    public static final RoomStateHolder INSTANCE = new RoomStateHolder(0);
    @f41.l_2
    public static final Lazy roomState$delegate = kotlin.LazyKt.lazy(new RoomHelperSupplier(0));

    public RoomStateHolder() {
    }

    public static LantaRenModel createRoomState() {
        return buildRoomState();
    }

    public static final LantaRenModel buildRoomState() {
        return new LantaRenModel(AppContextHolder.get(), null);
    }

    public final LantaRenModel getRoomState() {
        return (LantaRenModel) roomState$delegate.getValue();
    }

    public final void showBanner(@f41.m_2 BannerBean bannerBean) {
        if (bannerBean == null) {
            return;
        }
        LantaRenModel roomState = getRoomState();
        // Example: a launch id of 0 sends bannerBean.id, while a launch id of 42 sends 42.
        long launchId = bannerBean.new_bubble_launch_id;
        // A pending bubble launch id takes the place of the banner id
        roomState.clickLaunch(launchId == 0L ? bannerBean.id : launchId, bannerBean.title, new BannerBubbleSubscriber(bannerBean));
    }

    public RoomStateHolder(int i) {
    }
}
