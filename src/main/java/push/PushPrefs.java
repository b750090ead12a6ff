package push;

import android.content.Context;

/**
 * The push module's own preferences (such as the last handled message id), kept apart from the
 * app's.
 */
public final class PushPrefs {
    private static final String NAME = "push_prefs";
    private static final PushPrefs INSTANCE = new PushPrefs();

    private PushPrefs() {
    }

    public static PushPrefs getInstance() {
        return INSTANCE;
    }

    public void remove(Context context, String key) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
