package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

/**
 * Binding for item_common_function_line, whose only bound view is the root. bind looks up no
 * children.
 */
public final class CommonFunctionLineBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Inflates <code>item_common_function_line</code> without a parent.
     *
     * @param inflater {@link LayoutInflater}
     *        used to inflate the resource file.
     * @return {@link CommonFunctionLineBinding}
     *         that wraps the inflated view.
     */
    @NonNull
    public static CommonFunctionLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates <code>item_common_function_line</code>.
     *
     * @param inflater {@link LayoutInflater}
     *        used to inflate the resource file.
     * @param parent {@link ViewGroup}
     *        the inflated view may be attached to.
     *        This value may be {@code null}.
     * @param attachToParent If {@code true},
     *        the inflated view is added to {@code parent}.
     * @return {@link CommonFunctionLineBinding}
     *         that wraps the inflated view.
     */
    @NonNull
    public static CommonFunctionLineBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the inflated root itself. When attachToParent is true, parent must
        // be non-null.
        final View root = inflater.inflate(
                R.layout.item_common_function_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an already inflated layout.
     *
     * @param view root view of the layout.
     * @return binding that wraps the view.
     * @throws NullPointerException if {@code view} is {@code null}.
     */
    @NonNull
    public static CommonFunctionLineBinding bind(@NonNull View view) {
        // @NonNull is not enforced at runtime. Casting null would succeed and leave rootLayout
        // null, so a null view is rejected here with a fixed message.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a ConstraintLayout throws ClassCastException.
        return new CommonFunctionLineBinding((ConstraintLayout) view);
    }

    public CommonFunctionLineBinding(@NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
