/*
 * Fills a BottomDialog's content container, top container and cancel label from its view, and
 * sends debounced cancel clicks to cancelClick. unbind clears the three fields, removes the
 * listener and marks the binding as used, so it can run once.
 */
package cn.lannenia.peanut.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.lannenia.sweet.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BottomDialog_ViewBinding implements Unbinder {
  public BottomDialog target;
  public View cancelView;

  public BottomDialog_ViewBinding(BottomDialog target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mContent'", LinearLayout.class);
    target.mFlTopContainer = Utils.findRequiredViewAsType(source, R.id.fl_top_container, "field 'mFlTopContainer'", FrameLayout.class);
    // One lookup serves as both the mTvCancel field, after a TextView type check, and the click
    // source that is kept here for unbind.
    cancelView = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'cancelClick'");
    target.mTvCancel = Utils.castView(cancelView, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancelClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BottomDialog target = this.target;
    // A repeated unbind throws because target was nulled on the first call, which also keeps
    // cancelView from being dereferenced after it is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mContent = null;
    target.mFlTopContainer = null;
    target.mTvCancel = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
