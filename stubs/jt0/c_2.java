// Stand-in for the obfuscated name (c_2) under which the app's code names SmartRefreshLayout's
// SpinnerStyle (served: io.github.scwang90:refresh-layout-kernel); d is FixedFront, the fourth style.
package jt0;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class c_2 extends SpinnerStyle {
    public static final c_2 d = new c_2(SpinnerStyle.FixedFront);

    protected c_2(SpinnerStyle style) {
        super(style.ordinal, style.front, style.scale);
    }
}
