package tips;

import android.content.Context;

import toast.ToastUtils;

/**
 * A short toast of a string resource.
 */
public class ToastHelper {

    public static void showResourceToast(Context context, int messageRes) {
        ToastUtils.showResToast(context, messageRes);
    }
}
