package d.c;

import android.view.View;

import butterknife.internal.Utils;

/**
 * Looks up the views of a _ViewBinding class; the description names the field or method bound, for
 * the message of the error thrown when a view is missing or of another type.
 */
public final class c_2 {
    private c_2() {
    }

    /** The view with this id under source, which must be there. */
    public static View a(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    /** The view found before, as its field's type. */
    public static <T> T a(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }

    /** The view with this id under source, which must be there, as its field's type. */
    public static <T> T b(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
