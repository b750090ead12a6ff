/*
 * Binds the red package tip item, a ConstraintLayout root with one required text,
 * tv_open_red_package_tips. Both inflate overloads end in bind, which looks up that text once and
 * either returns the binding or throws naming the missing ID.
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

/**
 * Red package tip item
 */
public final class RedPackageTipBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView tvOpenRedPackageTips;

    @NonNull
    public static RedPackageTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RedPackageTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout params for the root. Attaching,
        // when requested, is done by addView just below and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_item_red_package_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RedPackageTipBinding(@NonNull ConstraintLayout root, @NonNull TextView tvOpenRedPackageTips) {
        this.root = root;
        this.tvOpenRedPackageTips = tvOpenRedPackageTips;
    }

    @NonNull
    public static RedPackageTipBinding bind(@NonNull View view) {
        int i = R.id.tv_open_red_package_tips;
        TextView tvOpenRedPackageTips = ViewBindings.findChildViewById(view, i);
        if (tvOpenRedPackageTips != null) {
            // The cast assumes view is the layout's root; any other view class throws
            // ClassCastException even if the text is found.
            return new RedPackageTipBinding((ConstraintLayout) view, tvOpenRedPackageTips);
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
