package hooks;

/**
 * Where the application puts the handler that its hooks report to; set once in onAppCreate.
 */
public class HookRegistry {

    public interface Handler {
        void onHook(String name, Throwable error);
    }

    public static volatile Handler handler;

    public static void report(String name, Throwable error) {
        Handler h = handler;
        if (h != null) {
            h.onHook(name, error);
        }
    }
}
