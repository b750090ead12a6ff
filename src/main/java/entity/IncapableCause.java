package entity;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * Why the picker refuses an item: a form (how the refusal is shown: 0 a toast, 1 a dialog, 2 not
 * at all, the refusing filter having shown it) and a message.
 */
public class IncapableCause {
    public final int form;
    public final String title;
    public final String message;

    public IncapableCause(String message) {
        this(0, null, message);
    }

    public IncapableCause(int form, String message) {
        this(form, null, message);
    }

    public IncapableCause(int form, String title, String message) {
        this.form = form;
        this.title = title;
        this.message = message;
    }

    public static void show(Context context, IncapableCause cause) {
        if (cause == null || cause.message == null || cause.form == 2) {
            return;
        }
        if (cause.form == 1) {
            new AlertDialog.Builder(context)
                    .setTitle(cause.title)
                    .setMessage(cause.message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
            return;
        }
        Toast.makeText(context, cause.message, Toast.LENGTH_SHORT).show();
    }
}
