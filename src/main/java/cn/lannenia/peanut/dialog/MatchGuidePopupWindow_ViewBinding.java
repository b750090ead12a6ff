package cn.lannenia.peanut.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.lannenia.sweet.R;

import d.c.b_2;
import d.c.c_2;

public class MatchGuidePopupWindow_ViewBinding implements Unbinder {
  public MatchGuidePopupWindow target;
  public View closeView;

  public MatchGuidePopupWindow_ViewBinding(MatchGuidePopupWindow target, View source) {
    this.target = target;

    target.tvTips = c_2.b(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    closeView = c_2.a(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = c_2.a(closeView, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        target.onClick(clickedView);
        throw null;
      }
    });
  }

  @Override
  public void unbind() {
    MatchGuidePopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvTips = null;
    target.ivClose = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
