/*
 * Base dialog that manages the gravity and size of its window. Each constructor stores the context
 * under two names and computes a default size: a screen-based width and a wrap-content height.
 * Every setContentView override then pushes gravity and size to the window, so setGravity2 and
 * setSize must be called before content is set, or be followed by refreshSize or applyLayout, for
 * a change to take effect. show does nothing when SystemUtils reports the context is not alive.
 */
package cn.lannenia.peanut.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lannenia.peanut.R;

import app.util.SystemUtils;

import app.dialog.support.ScreenUtils;

public abstract class AbsBaseDialog extends Dialog {
    public Context context;
    /** The same context under the name the Kotlin dialogs read (Dialog's own mContext is not theirs). */
    public Context mContext;
    public int gravity = Gravity.CENTER;
    public int width = 0;
    public int height = 0;
    public boolean fixedSize = false;

    public AbsBaseDialog(@NonNull Context context) {
        this(context, R.style.no_background_dialog);
    }

    public AbsBaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.mContext = context;
        initSize();
    }

    public AbsBaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        this.mContext = context;
        initSize();
    }

    /**
     * Called from the constructors; at that point fixedSize is false and width and height are 0,
     * so the default width and wrap-content height are taken.
     */
    private void initSize() {
        if (fixedSize && width != 0 && height != 0) {
            return;
        }
        width = ScreenUtils.getDialogWidth(context);
        height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void refreshSize() {
        // Width is recomputed unless a fixed size with both dimensions nonzero was set; height is
        // kept as it is, and the window is resized only while the dialog is showing.
        if (!fixedSize || width == 0 || height == 0) {
            width = ScreenUtils.getDialogWidth(context);
        }
        if (isShowing()) {
            Window window = getWindow();
            if (window != null) {
                window.setLayout(width, height);
            }
        }
    }

    public void applyLayout() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
            window.setLayout(width, height);
        }
    }

    public void setGravity2(int gravity) {
        this.gravity = gravity;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
        applyLayout();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        applyLayout();
    }

    @Override
    public void setContentView(@NonNull View view, @Nullable ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        applyLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        // Returns without showing when SystemUtils reports the context is no longer alive.
        if (!SystemUtils.isContextAlive(context)) return;
        super.show();
    }
}
