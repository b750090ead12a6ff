/*
 * Binds a BaseDialog's close icon, title, message, confirm and cancel labels and root layout from
 * a source view. The close, confirm and cancel views all send debounced clicks to the same click
 * method, which must tell them apart by the clicked view. The binding keeps its own references to
 * those three views so unbind can detach their listeners after nulling the dialog's fields. The
 * binding subclasses for select and date dialogs run this constructor first and then bind their
 * extra views from the same source.
 */
package cn.lannenia.peanut.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import cn.lannenia.sweet.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseDialog_ViewBinding implements Unbinder {
  public BaseDialog target;
  public View closeView;
  public View cancelView;
  public View confirmView;

  public BaseDialog_ViewBinding(BaseDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, using the description in its
    // message. castView then checks the type separately, so one lookup serves both the field and
    // the click wiring.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'click'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    this.closeView = view;
    // A debouncing listener ignores taps that arrive while a previous click is still being
    // handled, so a quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'click'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    this.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'click'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    this.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // Bound as a ConstraintLayout, so a layout whose root_view has another type fails here at bind
    // time.
    target.mRooView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRooView'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    BaseDialog target = this.target;
    // target is cleared on the first call, so a repeated unbind throws instead of calling
    // setOnClickListener on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mIvClose = null;
    target.mTvTitle = null;
    target.mTvMessage = null;
    target.mTvConfirm = null;
    target.mTvCancel = null;
    target.mRooView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
