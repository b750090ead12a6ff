/*
 * Click listener that stores the TrafficDistributionDialog passed in and dismisses it on every
 * click; the view argument goes unused.
 */
package app.dialog.support;

import android.view.View;

import cn.lannenia.peanut.dialog.TrafficDistributionDialog;

public final class TrafficDistributionDismissListener implements View.OnClickListener {
    public final TrafficDistributionDialog dialog;
    public TrafficDistributionDismissListener(TrafficDistributionDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
