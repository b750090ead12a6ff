/*
 * Runnable that captures a binding, a room manager and a context at construction and, when run,
 * passes them to updateTabVisibility. It holds these references until it is discarded, and
 * RoomRefreshTask does the same work.
 */
package lantaren.helper;

import android.content.Context;

import app.ui.binding.LantaRenActivityBinding;

import cn.lannenia.peanut.module.lantaren.LantaRenManager;

public final class RoomInitTask implements Runnable {
    public final LantaRenActivityBinding presenter;
    public final LantaRenManager roomManager;
    public final Context view;

    public RoomInitTask(LantaRenActivityBinding lantaRenActivityBinding, LantaRenManager lantaRenManager, Context context) {
        this.presenter = lantaRenActivityBinding;
        this.roomManager = lantaRenManager;
        this.view = context;
    }

    @Override
    public final void run() {
        LantaRenWorldHelperOldKt.updateTabVisibility(this.presenter, this.roomManager, this.view);
    }
}
