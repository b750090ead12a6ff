/*
 * Forwards a click to the RoomInfoCardDialog by calling openWelviLioDialog with the entry captured
 * at construction, so a given listener instance always opens the same entry.
 */
package app.lantaren.pk2;

import android.view.View;

import cn.lannenia.im.bean.welvilio.WelviLioEntryInfo;
import cn.lannenia.peanut.module.lantaren.module.pk.roompk.dialog.RoomInfoCardDialog;

public final class RoomInfoCardClickListener implements View.OnClickListener {
    public final cn.lannenia.peanut.module.lantaren.module.pk.roompk.dialog.RoomInfoCardDialog dialog;

    /**
     * Fixed when the listener is built; every later click reuses this same reference.
     */
    public final cn.lannenia.im.bean.welvilio.WelviLioEntryInfo entryInfo;

    public RoomInfoCardClickListener(RoomInfoCardDialog dialog, WelviLioEntryInfo entryInfo) {
        this.dialog = dialog;
        this.entryInfo = entryInfo;
    }

    @Override
    public final void onClick(View view) {
        dialog.openWelviLioDialog(entryInfo);
    }
}
