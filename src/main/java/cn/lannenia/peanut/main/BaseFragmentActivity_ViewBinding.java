/*
 * Assigns BaseFragmentActivity's five title bar fields from the source view and sends debounced
 * back button clicks to clickBack. unbind nulls the fields and detaches that listener, and it
 * throws if called twice.
 */
package cn.lannenia.peanut.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lannenia.base.view.IconButtonTextView;
import cn.lannenia.sweet.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseFragmentActivity_ViewBinding implements Unbinder {
  public BaseFragmentActivity target;

  /**
   * Only the back button gets a listener, so it is the only view kept for unbind.
   */
  public View viewBack;

  public BaseFragmentActivity_ViewBinding(final BaseFragmentActivity target, View source) {
    this.target = target;

    View view;
    // statusBar is bound as a plain View, with no type check.
    target.statusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'clickBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", IconButtonTextView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack(v);
      }
    });
    target.mBtnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'mBtnMore'", IconButtonTextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'mTvTitleRight'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseFragmentActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.statusBar = null;
    target.btnBack = null;
    target.mBtnMore = null;
    target.mTvTitle = null;
    target.mTvTitleRight = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
