// Stand-in for AndroidX data binding's ViewDataBinding (the runtime is not served): a binding holds its
// root view and registers itself on it, where DataBindingUtil.bind finds it.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {

    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
        DataBindingUtil.register(root, this);
    }

    public View getRoot() {
        return root;
    }
}
