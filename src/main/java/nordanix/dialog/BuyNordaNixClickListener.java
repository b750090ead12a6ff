/*
 * Click listener bound to one BuyNordaNixDialog that calls the dialog's handleClick on every
 * click, ignoring which view was clicked.
 */
package nordanix.dialog;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.altavan.dialog.BuyNordaNixDialog;

public final class BuyNordaNixClickListener implements View.OnClickListener {
    public final BuyNordaNixDialog dialog;

    public BuyNordaNixClickListener(BuyNordaNixDialog buyNordaNixDialog) {
        this.dialog = buyNordaNixDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.handleClick();
    }
}
