// Stand-in for AndroidX data binding's DataBindingUtil (the runtime is not served): bind hands back the
// binding made for the view; the app's layouts have no generated data-binding classes, so a view that no
// binding was made for gives null.
package androidx.databinding;

import android.view.View;

import java.util.WeakHashMap;

public class DataBindingUtil {

    private static final WeakHashMap<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();

    static void register(View root, ViewDataBinding binding) {
        synchronized (BINDINGS) {
            BINDINGS.put(root, binding);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        synchronized (BINDINGS) {
            return (T) BINDINGS.get(root);
        }
    }
}
