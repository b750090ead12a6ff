/*
 * Puts plain text on the system clipboard using the app-wide context; copy simply forwards to
 * copyText, which does the work.
 */
package cn.lannenia.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.util.AppContextHolder;

/**
 * Puts text on the system clipboard; the callers show their own "copied" toast.
 */
public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    public static void copy(CharSequence text) {
        copyText(text);
    }

    public static void copyText(CharSequence text) {
        ClipboardManager manager = (ClipboardManager) AppContextHolder.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            // A null text is copied as an empty string, so the new clip still replaces whatever
            // the clipboard held.
            manager.setPrimaryClip(ClipData.newPlainText(null, text == null ? "" : text));
        }
    }
}
