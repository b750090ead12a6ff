/*
 * Inflates layout_turtle_game_thread_item and binds its ConstraintLayout root and one TextView,
 * thread_item_tv; inflate passes the new tree to bind, which either returns the binding or throws
 * naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * Use with ViewBinding.
 * <pre>
 * private GaldaZoThreadItemBinding mLayoutBinding;
 * ...
 * mLayoutBinding = GaldaZoThreadItemBinding.inflate(inflater, parent,false);
 * View root = mLayoutBinding.getRoot();
 * ...
 * mLayoutBinding = null;
 * </pre>
 */
public final class GaldaZoThreadItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView threadItemTv;

    @NonNull
    public static GaldaZoThreadItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GaldaZoThreadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout inflated is layout_turtle_game_thread_item. parent only supplies layout
        // params, and the addView below needs it non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_turtle_game_thread_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public GaldaZoThreadItemBinding(@NonNull ConstraintLayout root, @NonNull TextView threadItemTv) {
        this.root = root;
        this.threadItemTv = threadItemTv;
    }

    @NonNull
    public static GaldaZoThreadItemBinding bind(@NonNull View root) {
        // With a single required child, id is set only when thread_item_tv is absent.
        int id;
        missingId:
        {
            @SuppressWarnings("null")
            TextView threadItemTv = ViewBindings.findChildViewById(root, R.id.thread_item_tv);
            if (threadItemTv == null) {
                id = R.id.thread_item_tv;
                break missingId;
            }
            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new GaldaZoThreadItemBinding((ConstraintLayout) root, threadItemTv);
        }
        // The message carries the full resource name of thread_item_tv, so the failure points at
        // the layout that lacks it.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }
}
