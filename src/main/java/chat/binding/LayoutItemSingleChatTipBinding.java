/*
 * Binds layout_item_single_chat_tip: a ConstraintLayout root with one required TextView,
 * tv_open_red_package_tips. Both inflate overloads funnel into bind, which looks the TextView up
 * among the root's descendants and throws a NullPointerException carrying its resource name when
 * it is absent.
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

public final class LayoutItemSingleChatTipBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvOpenRedPackageTips;

    public LayoutItemSingleChatTipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvOpenRedPackageTips) {
        this.rootView = rootView;
        this.tvOpenRedPackageTips = tvOpenRedPackageTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemSingleChatTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_ attributes are not turned into LayoutParams
        // until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemSingleChatTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_item_single_chat_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemSingleChatTipBinding bind(@NonNull View rootView) {
        // findChildViewById does not match the root itself, so the TextView must sit below the
        // ConstraintLayout.
        int id = R.id.tv_open_red_package_tips;
        TextView tvOpenRedPackageTips = ViewBindings.findChildViewById(rootView, id);
        if (tvOpenRedPackageTips == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast throws ClassCastException if the layout's top view is not a
        // ConstraintLayout.
        return new LayoutItemSingleChatTipBinding((ConstraintLayout) rootView, tvOpenRedPackageTips);
    }
}
