package tips;

import android.content.Context;

import toast.ToastUtils;

/**
 * The short tip shown when an action on a list row has gone through.
 */
public class TipsToast {

    public static void show(Context context, int messageRes) {
        ToastUtils.showResToast(context, messageRes);
    }
}
