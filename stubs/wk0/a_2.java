// Stand-in for panelSwitchHelper's DisplayUtil (com.effective.android.panel, not served by the
// registry), under the obfuscated name the app's code gives it: b() turns dp into pixels.
package wk0;

import android.content.Context;

public final class a_2 {
    private a_2() {
    }

    public static int b(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
