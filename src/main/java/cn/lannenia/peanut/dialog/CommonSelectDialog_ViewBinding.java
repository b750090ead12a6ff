/*
 * Adds the two wheel views to the base dialog binding. The super constructor binds the shared
 * header, buttons and root, and the wheels are then looked up from the same source view.
 */
package cn.lannenia.peanut.dialog;

import android.view.View;

import cn.lannenia.peanut.view.wheel.WheelView;
import cn.lannenia.sweet.R;

import butterknife.internal.Utils;

public class CommonSelectDialog_ViewBinding extends BaseDialog_ViewBinding {
  public CommonSelectDialog target;

  public CommonSelectDialog_ViewBinding(CommonSelectDialog target, View source) {
    super(target, source);

    this.target = target;

    target.wheelViewLeft = Utils.findRequiredViewAsType(source, R.id.wheel_view_left, "field 'wheelViewLeft'", WheelView.class);
    target.wheelViewRight = Utils.findRequiredViewAsType(source, R.id.wheel_view_right, "field 'wheelViewRight'", WheelView.class);
  }

  @Override
  public void a() {
    // Keeps its own target reference, so a second call throws here before the wheel fields are
    // cleared and before super.a() runs.
    CommonSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.wheelViewLeft = null;
    target.wheelViewRight = null;

    // Called only after this level's wheel fields are nulled.
    super.a();
  }
}
