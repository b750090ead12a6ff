package cn.lannenia.peanut.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.lannenia.sweet.R;

import com.google.android.flexbox.FlexboxLayout;

import d.c.b_2;
import d.c.c_2;

public class ReportDialog_ViewBinding implements Unbinder {
  public ReportDialog target;
  public View closeView;
  public View okView;

  public ReportDialog_ViewBinding(ReportDialog target, View source) {
    this.target = target;

    target.mFlexReasonLayout = c_2.b(source, R.id.flex_reason_layout, "field 'mFlexReasonLayout'", FlexboxLayout.class);
    target.mEtContent = c_2.b(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mListPhoto = c_2.b(source, R.id.list_photo, "field 'mListPhoto'", RecyclerView.class);
    okView = c_2.a(source, R.id.tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = c_2.a(okView, R.id.tv_ok, "", TextView.class);
    okView.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvLetterHint = c_2.b(source, R.id.tv_letter_count, "field 'mTvLetterHint'", TextView.class);
    target.mEditView = c_2.a(source, R.id.edit_view, "field 'mEditView'");
    closeView = c_2.a(source, R.id.iv_close, "method 'onViewClicked'");
    closeView.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ReportDialog target = this.target;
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
