/*
 * Static helpers that build a toast from text or a custom view and show it, installing the
 * ToastHook proxy before the first show. The text and view helpers all funnel into
 * showToastInternal, which applies gravity and hands off to showToast; most catch and print their
 * exceptions.
 */
package app.toast;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class ToastUtils {

    /**
     * Set only after installToastProxy returns, so if it throws the flag stays false and the next
     * show tries again.
     */
    public static boolean initialized;

    // Installs the toast proxy up front.
    public static void init(Context context) {
        ToastHook.installToastProxy(context);
        initialized = true;
    }

    public static void showResourceToast(Context mContext, @StringRes int id) {
        try {
            Resources resources = mContext.getResources();
            String msg = resources.getString(id);
            showText(mContext, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void showViewToast(Context mContext, View view, int gravity, int xOffset, int yOffset) {
        showViewToastWithDuration(mContext, view, gravity, xOffset, yOffset, Toast.LENGTH_SHORT);
    }

    public static void showViewToastWithDuration(Context mContext, View view, int gravity, int xOffset, int yOffset, int showTime) {

        // Empty text makes showToastInternal use the view; with a null view nothing is shown.
        showToastInternal(mContext, "", view, gravity, xOffset, yOffset, showTime);
    }

    public static void showToast(Context context, Toast toast) {

        // A null context returns silently and the toast is never shown.
        if (context == null)
            return;

        if (!initialized) {
            ToastHook.installToastProxy(context);
            initialized = true;
        }

        // All show methods eventually call this single method.
        toast.show();
    }

    public static void showText(Context mContext, String msg) {
        try {
            // Passes gravity -1 and zero offsets, with duration 0.
            showTextAtPosition(mContext, msg, -1, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The int is used as gravity with zero offsets; duration stays 0, which is Toast.LENGTH_SHORT.
     */
    public static void showTextWithDuration(Context mContext, String msg, int gravity) {
        showTextAtPosition(mContext, msg, gravity, 0, 0);
    }

    public static void showTextAtPosition(Context mContext, String msg, int gravity, int xOffset, int yOffset) {

        showToastInternal(mContext, msg, null, gravity, xOffset, yOffset, 0);
    }

    public static void showToastInternal(Context context, String text, View view, int gravity, int xOffset, int yOffset, int duration) {
        try {
            if (context == null) {
                return;
            }
            // Nothing to show: showText with "" and no view returns here.
            if (TextUtils.isEmpty(text) && view == null) {
                return;
            }

            // Built on the application context; text, when present, wins over the view.
            Toast mToast = Toast.makeText(context.getApplicationContext(), "", duration);

            if (!TextUtils.isEmpty(text)) {
                mToast.setText(text);
            } else if (view != null) {
                mToast.setView(view);
            }

            // -1 keeps the default position
            if (gravity != -1) {
                mToast.setGravity(gravity, xOffset, yOffset);
            }
            showToast(context, mToast);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
