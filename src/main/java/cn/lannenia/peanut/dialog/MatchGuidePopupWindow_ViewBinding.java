/*
 * Binds a MatchGuidePopupWindow's tips text and close icon from a source view, and sends debounced
 * close-icon clicks to its onClick method. unbind clears both fields and removes the listener. It
 * then marks the binding as spent, so it runs only once.
 */
package cn.lannenia.peanut.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.lannenia.sweet.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MatchGuidePopupWindow_ViewBinding implements Unbinder {
  public MatchGuidePopupWindow target;
  public View closeView;

  public MatchGuidePopupWindow_ViewBinding(MatchGuidePopupWindow target, View source) {
    this.target = target;

    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // One lookup serves as both the ivClose field, after an ImageView check, and the click wiring.
    // The view is also kept here so unbind can remove its listener.
    closeView = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(closeView, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MatchGuidePopupWindow target = this.target;
    // target is cleared on the first call, so any later unbind throws instead of dereferencing the
    // already-null closeView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvTips = null;
    target.ivClose = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
