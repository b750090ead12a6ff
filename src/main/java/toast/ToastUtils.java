/*
 * A static facade over ToastUtilsOld. Variants without a Context take it from AppContextHolder,
 * and the CharSequence variants convert the message to a String before passing it on.
 */
package toast;

import android.content.Context;
import android.view.View;

import app.util.AppContextHolder;

import toastbase.ToastUtilsOld;

public class ToastUtils {

    public static void showAppResToast(int msg) {
        Context context = AppContextHolder.getContext();
        ToastUtilsOld.showResourceToast(context, msg);
    }

    public static void showResToast(Context context, int msg) {
        ToastUtilsOld.showResourceToast(context, msg);
    }

    /**
     * Passes a duration of 0; showResToastAtDuration passes the caller's duration instead.
     */
    public static void showResToastAt(Context context, View view, int position, int xOffset, int yOffset) {
        ToastUtilsOld.showViewToastWithDuration(
                context, view, position, xOffset, yOffset, 0);
    }

    public static void showResToastAtDuration(Context context, View view, int position, int xOffset, int yOffset, int duration) {
        ToastUtilsOld.showViewToastWithDuration(
                context, view, position, xOffset, yOffset, duration);
    }

    /**
     * msg.toString() throws NullPointerException when msg is null; the same holds for
     * showAppTextToast.
     */
    public static void showTextToast(Context context, CharSequence msg) {
        ToastUtilsOld.showText(context, msg.toString());
    }

    /**
     * Shows the text at the given position with both offsets set to 0.
     */
    public static void showStringToast(Context context, String msg, int position) {
        ToastUtilsOld.showTextAtPosition(context, msg, position, 0, 0);
    }

    public static void showStringToastAt(Context context, String msg, int position, int xOffset, int yOffset) {
        ToastUtilsOld.showTextAtPosition(context, msg, position, xOffset, yOffset);
    }

    public static void showAppTextToast(CharSequence msg) {
        Context context = AppContextHolder.getContext();
        ToastUtilsOld.showText(context, msg.toString());
    }

}
