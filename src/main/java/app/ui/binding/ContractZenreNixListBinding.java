/*
 * Wraps the activity_contract_love_note_list layout: a root ConstraintLayout with one FrameLayout
 * child. Both inflate overloads build the view tree and pass it to bind, which finds the child by
 * id and throws if it is absent. A binding returned by bind therefore holds both views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

// Viewbinding实现的activity_contract_love_note_list布局ViewBinding类
public final class ContractZenreNixListBinding implements ViewBinding {

    /** 根布局 */
    @NonNull
    public final ConstraintLayout rootLayout;
    /** 情话列表容器 FrameLayout (id: fl_love_note) */
    @NonNull
    public final FrameLayout zenreNixContainer;

    /**
     * Stores the views exactly as passed and performs no lookup. A caller who builds a binding
     * directly must supply the root and its container.
     */
    public ContractZenreNixListBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout zenreNixContainer) {
        this.rootLayout = rootLayout;
        this.zenreNixContainer = zenreNixContainer;
    }

    /**
     * Returns the same object as getRoot, but typed as ConstraintLayout so callers need no cast.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and no attach, so the root has no layout params from a container.
     */
    @NonNull
    public static ContractZenreNixListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater with attach set to false, so its layout params can
     * shape the root without adding it. When attachToParent is true, the view is added below, and
     * parent must then be non-null.
     */
    @NonNull
    public static ContractZenreNixListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_contract_love_note_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, or the cast below throws ClassCastException.
     */
    @NonNull
    public static ContractZenreNixListBinding bind(@NonNull View rootView) {
        int scannedById = R.id.fl_love_note;
        FrameLayout zenreNixContainer = ViewBindings.findChildViewById(rootView, scannedById);
        if (zenreNixContainer != null) {
            return new ContractZenreNixListBinding((ConstraintLayout) rootView, zenreNixContainer);
        } else {
            // getResourceName turns the numeric id into its full package:type/entry name, so the
            // exception message shows which id was not found.
            String missingId = rootView.getResources().getResourceName(scannedById);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
