/*
 * Connects an ActivityPrivacyDialog to its inflated view. The constructor looks up the content
 * container and the close label, and wires debounced close clicks to the dialog's onViewClicked.
 * unbind undoes both and marks the binding as spent.
 */
package cn.lannenia.peanut.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import cn.lannenia.sweet.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityPrivacyDialog_ViewBinding implements Unbinder {
  public ActivityPrivacyDialog target;
  public View closeView;

  public ActivityPrivacyDialog_ViewBinding(ActivityPrivacyDialog target, View source) {
    this.target = target;

    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    // The close label has no field on the dialog, so only this binding holds it, which lets unbind
    // remove its listener later.
    closeView = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
        throw null;
      }
    });
  }

  @Override
  public void unbind() {
    ActivityPrivacyDialog target = this.target;
    // target doubles as the bound flag, so a second unbind throws here instead of calling
    // setOnClickListener on a null closeView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.ll_content = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
