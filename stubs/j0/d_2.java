// The obfuscated name (d_2) under which the app's code calls AndroidX's ContextCompat (served by the
// registry): a colour f() and a drawable i() of the context's theme, handed on to ContextCompat.
package j0;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class d_2 {
    private d_2() {
    }

    public static int f(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    public static Drawable i(Context context, int drawableResId) {
        return ContextCompat.getDrawable(context, drawableResId);
    }
}
