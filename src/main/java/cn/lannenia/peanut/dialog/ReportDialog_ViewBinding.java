/*
 * Binds ReportDialog's reason layout, text box, photo list, OK label, letter counter and edit area
 * from the source view. Debounced clicks on the OK label and the close icon both go to the one
 * onViewClicked method, which tells them apart by view id. Both click views are kept here so
 * unbind can detach their listeners after clearing the dialog's fields. A second unbind throws.
 */
package cn.lannenia.peanut.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.lannenia.sweet.R;

import com.google.android.flexbox.FlexboxLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReportDialog_ViewBinding implements Unbinder {
  public ReportDialog target;
  public View closeView;
  public View okView;

  public ReportDialog_ViewBinding(ReportDialog target, View source) {
    this.target = target;

    target.mFlexReasonLayout = Utils.findRequiredViewAsType(source, R.id.flex_reason_layout, "field 'mFlexReasonLayout'", FlexboxLayout.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mListPhoto = Utils.findRequiredViewAsType(source, R.id.list_photo, "field 'mListPhoto'", RecyclerView.class);
    // One lookup serves as both the mTvOk field, after a TextView type check, and the click source
    // kept for unbind.
    okView = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = Utils.castView(okView, R.id.tv_ok, "", TextView.class);
    okView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvLetterHint = Utils.findRequiredViewAsType(source, R.id.tv_letter_count, "field 'mTvLetterHint'", TextView.class);
    // mEditView is bound as a plain View, so no type check is made.
    target.mEditView = Utils.findRequiredView(source, R.id.edit_view, "field 'mEditView'");
    // The close icon has no field on the dialog, so only this binding holds it, for listener
    // removal.
    closeView = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ReportDialog target = this.target;
    // target is nulled on the first call, so a repeated unbind throws before touching okView or
    // closeView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mFlexReasonLayout = null;
    target.mEtContent = null;
    target.mListPhoto = null;
    target.mTvOk = null;
    target.mTvLetterHint = null;
    target.mEditView = null;
    okView.setOnClickListener(null);
    okView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
