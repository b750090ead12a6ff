/*
 * Inflates the item_chat_report layout and holds typed references to its FrameLayout root and five
 * required children. Either inflate overload inflates the layout and passes its root to bind, or a
 * caller calls bind directly on a view that is already inflated. bind looks each child up by id in
 * a fixed order and throws NullPointerException naming the first id it cannot find, so a binding
 * returned by bind holds no missing view. The fields are final and are set once in the
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class ChatReportBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView deleteMemberIv;

    @NonNull
    public final FrameLayout emptyView;

    @NonNull
    public final RoundedImageView memberAvatarIv;

    @NonNull
    public final LinearLayout memberInfoView;

    @NonNull
    public final TextView memberNickTv;

    /**
     * Stores the given views without checking them; only bind verifies that each one was found in
     * the layout.
     */
    public ChatReportBinding(@NonNull FrameLayout rootView, @NonNull ImageView deleteMemberIv,
            @NonNull FrameLayout emptyView, @NonNull RoundedImageView memberAvatarIv,
            @NonNull LinearLayout memberInfoView, @NonNull TextView memberNickTv) {
        this.rootView = rootView;
        this.deleteMemberIv = deleteMemberIv;
        this.emptyView = emptyView;
        this.memberAvatarIv = memberAvatarIv;
        this.memberInfoView = memberInfoView;
        this.memberNickTv = memberNickTv;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatReportBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is attached nowhere and has no parent to resolve its layout
        // attributes against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the root's layout attributes are resolved against it, while
        // false keeps inflate from attaching; addView below does the attaching, so parent must not
        // be null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_chat_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatReportBinding bind(@NonNull View rootView) {
        // findChildViewById searches only below the root, not the root itself; id is reused for
        // each lookup so the message names the failing resource, for example the avatar id if only
        // that child is absent.
        int id = R.id.deleteMemberIv;
        ImageView deleteMemberIv = ViewBindings.findChildViewById(rootView, id);
        if (deleteMemberIv == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.emptyView;
        FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
        if (emptyView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.memberAvatarIv;
        RoundedImageView memberAvatarIv = ViewBindings.findChildViewById(rootView, id);
        if (memberAvatarIv == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.memberInfoView;
        LinearLayout memberInfoView = ViewBindings.findChildViewById(rootView, id);
        if (memberInfoView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.memberNickTv;
        TextView memberNickTv = ViewBindings.findChildViewById(rootView, id);
        if (memberNickTv == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The cast throws ClassCastException when the inflated root is not a FrameLayout.
        return new ChatReportBinding((FrameLayout) rootView, deleteMemberIv, emptyView, memberAvatarIv, memberInfoView,
                memberNickTv);
    }
}
