/*
 * A generic BaseDialog subclass that declares a left and a right WheelView for binding, alongside
 * the views it inherits from the base dialog.
 */
package cn.lannenia.peanut.dialog;

import butterknife.BindView;

import cn.lannenia.peanut.view.wheel.WheelView;
import cn.lannenia.sweet.R;

public class CommonLinkedSelectDialog<T> extends BaseDialog {
    @BindView(R.id.wheel_view_left)
    public WheelView wheelViewLeft;
    @BindView(R.id.wheel_view_right)
    public WheelView wheelViewRight;

    protected CommonLinkedSelectDialog() {
        super(null);
    }
}
