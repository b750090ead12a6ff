package toastbase;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * The toasts that {@link toast.ToastUtils} forwards to: a string resource, a text, a text at a
 * place of the screen (a Gravity value and its offsets), or a view of the caller's at a place of
 * the screen for a duration (Toast.LENGTH_SHORT or LENGTH_LONG).
 */
public class ToastUtilsOld {

    public static void showResourceToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showText(Context context, String text) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showTextAtPosition(Context context, String text, int position, int xOffset, int yOffset) {
        if (context == null) {
            return;
        }
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(position, xOffset, yOffset);
        toast.show();
    }

    public static void showViewToastWithDuration(Context context, View view, int position, int xOffset, int yOffset, int duration) {
        if (context == null || view == null) {
            return;
        }
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration);
        toast.setGravity(position, xOffset, yOffset);
        toast.show();
    }
}
