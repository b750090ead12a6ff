/*
 * Click listener tied to one SwitchCompat; each click on the view it is attached to flips that
 * switch, which fires the switch's own checked-change listener if one is set.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

public final class SwitchToggleClickListener implements View.OnClickListener {

    public final SwitchCompat switchCompat;

    public SwitchToggleClickListener(SwitchCompat switchCompat) {
        this.switchCompat = switchCompat;
    }

    @Override
    public final void onClick(View view) {
        this.switchCompat.toggle();
    }
}
