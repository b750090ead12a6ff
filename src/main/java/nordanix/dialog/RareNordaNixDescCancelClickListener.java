/*
 * Click listener bound to one RareNordaNixDescDialog that dismisses that dialog on any click on
 * the view it is attached to, ignoring the clicked view.
 */
package nordanix.dialog;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.altavan.dialog.RareNordaNixDescDialog;

public final class RareNordaNixDescCancelClickListener implements View.OnClickListener {
    public final RareNordaNixDescDialog dialog;

    public RareNordaNixDescCancelClickListener(RareNordaNixDescDialog rareNordaNixDescDialog) {
        this.dialog = rareNordaNixDescDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
