/*
 * Click listener bound to one room activity; each click collapses that activity's music panel,
 * whichever view was clicked.
 */
package lantaren.helper;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.LantaRenActivity;

public final class RoomActivityFirstClickListener implements View.OnClickListener {
    public final LantaRenActivity activity;

    public RoomActivityFirstClickListener(LantaRenActivity $receiver) {
        this.activity = $receiver;
    }

    @Override
    public final void onClick(View view) {
        LantaRenMusicKt.collapseMusicPanel(this.activity);
    }
}
