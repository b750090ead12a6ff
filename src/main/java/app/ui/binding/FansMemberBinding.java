/*
 * Gives typed access to the views of one fans member list item: a ConstraintLayout root holding an
 * avatar image, a tag view, a linear group and two text views. The inflate overloads create the
 * item_fans_member layout and pass its root to bind. bind looks up each child by ID in a fixed
 * order and builds an instance only when all five are found. Every field is final and set once by
 * the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.lannenia.work.view.FansTagView;

public final class FansMemberBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundedImageView avatar;

    @NonNull
    public final FansTagView fansTagView;

    @NonNull
    public final LinearLayout groupView;

    @NonNull
    public final TextView intimacyTv;

    @NonNull
    public final TextView nameTv;

    public FansMemberBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView avatar,
            @NonNull FansTagView fansTagView, @NonNull LinearLayout groupView,
            @NonNull TextView intimacyTv, @NonNull TextView nameTv) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.fansTagView = fansTagView;
        this.groupView = groupView;
        this.intimacyTv = intimacyTv;
        this.nameTv = nameTv;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout parameters from the layout file are dropped
     * and the item is not attached anywhere.
     */
    @NonNull
    public static FansMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FansMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent but with false gives the root layout parameters suited to
        // parent without adding it; the addView below attaches it by hand, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_fans_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the child views of an already inflated layout.
     *
     * @param view the layout's root view
     */
    @NonNull
    public static FansMemberBinding bind(@NonNull View view) {
        int id;
        // Each step writes its ID to id before searching, so a break leaves id holding the first
        // missing view; if avatar_iv is found but fans_tag_view is not, the exception names
        // fans_tag_view and the later lookups never run.
        missingId: {
            id = R.id.avatar_iv;
            RoundedImageView avatar = ViewBindings.findChildViewById(view, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.fans_tag_view;
            FansTagView fansTagView = ViewBindings.findChildViewById(view, id);
            if (fansTagView == null) {
                break missingId;
            }

            id = R.id.group_view;
            LinearLayout groupView = ViewBindings.findChildViewById(view, id);
            if (groupView == null) {
                break missingId;
            }

            id = R.id.intimacy_tv;
            TextView intimacyTv = ViewBindings.findChildViewById(view, id);
            if (intimacyTv == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameTv = ViewBindings.findChildViewById(view, id);
            if (nameTv == null) {
                break missingId;
            }

            return new FansMemberBinding((ConstraintLayout) view, avatar, fansTagView, groupView,
                    intimacyTv, nameTv);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
