package init;

import android.util.Log;

import hooks.HookRegistry;

/**
 * The application's hook handler: a hook's failure is logged.
 */
public class DefaultHookHandler implements HookRegistry.Handler {

    private static final String TAG = "DefaultHookHandler";

    @Override
    public void onHook(String name, Throwable error) {
        Log.w(TAG, "hook " + name, error);
    }
}
