/*
 * Adds the year, month and day WheelViews to the base dialog binding. The super constructor binds
 * the shared header, buttons and root, and then the three wheels are looked up from the same
 * source view.
 */
package cn.lannenia.peanut.dialog;

import android.view.View;

import cn.lannenia.peanut.view.wheel.WheelView;
import cn.lannenia.sweet.R;

import butterknife.internal.Utils;

public class SelectDateDialog_ViewBinding extends BaseDialog_ViewBinding {
  public SelectDateDialog target;

  public SelectDateDialog_ViewBinding(SelectDateDialog target, View source) {
    super(target, source);

    this.target = target;

    target.mYearView = Utils.findRequiredViewAsType(source, R.id.year, "field 'mYearView'", WheelView.class);
    target.mMonthView = Utils.findRequiredViewAsType(source, R.id.month, "field 'mMonthView'", WheelView.class);
    target.mDayView = Utils.findRequiredViewAsType(source, R.id.day, "field 'mDayView'", WheelView.class);
  }

  @Override
  public void a() {
    // Uses its own target copy, so a repeated call throws here before the wheel fields are cleared
    // and before super.a() runs.
    SelectDateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mYearView = null;
    target.mMonthView = null;
    target.mDayView = null;

    // Called only after the year, month and day fields are nulled.
    super.a();
  }
}
