/*
 * Binds the quick message content item, whose only bound child is the tv_title text inside a
 * ConstraintLayout root. inflate builds the layout and hands the root to bind, and bind can also
 * wrap a root inflated elsewhere.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.im.R;

/** Quick message content item */
public final class QuickMsgContentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public static QuickMsgContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes from the XML are not turned into layout
        // params and the item is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuickMsgContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_item_quick_msg_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public QuickMsgContentBinding(@NonNull ConstraintLayout root, @NonNull TextView tvTitle) {
        this.root = root;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static QuickMsgContentBinding bind(@NonNull View view) {
        // A single lookup: if tv_title is missing, the exception names it, and the cast below
        // requires view to be the layout's ConstraintLayout root.
        int i = R.id.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(view, i);
        if (tvTitle != null) {
            return new QuickMsgContentBinding((ConstraintLayout) view, tvTitle);
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
