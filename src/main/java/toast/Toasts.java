package toast;

import android.content.Context;

/**
 * Short toasts of a string resource or a text, through ToastUtils.
 */
public final class Toasts {

    private Toasts() {
    }

    public static void show(int resId) {
        ToastUtils.showAppResToast(resId);
    }

    public static void show(Context context, CharSequence text) {
        ToastUtils.showTextToast(context, text);
    }
}
