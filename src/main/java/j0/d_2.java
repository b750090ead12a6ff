package j0;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * A context's colours and drawables for its theme, as the list adapters read them.
 */
public final class d_2 {

    private d_2() {
    }

    public static int f(Context context, @ColorRes int id) {
        return ContextCompat.getColor(context, id);
    }

    @Nullable
    public static Drawable i(Context context, @DrawableRes int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
