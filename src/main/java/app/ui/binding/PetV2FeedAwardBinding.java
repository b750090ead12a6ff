/*
 * Binds the dialog_pet_v2_feed_award layout, whose ConstraintLayout root holds five required
 * views, among them a nested ConstraintLayout and a RecyclerView. The inflate methods build the
 * view tree and hand the root to bind, which resolves each child by ID and throws on the first
 * absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class PetV2FeedAwardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * bind only locates the RecyclerView; it shows no items until a LayoutManager and an adapter
     * are set on it.
     */
    @NonNull
    public final RecyclerView awardRv;

    @NonNull
    public final ImageView bgIv;

    @NonNull
    public final TextView btnTv;

    /**
     * A second ConstraintLayout, distinct from rootLayout. bind searches the whole subtree under
     * the root, so it is found however deep it sits.
     */
    @NonNull
    public final ConstraintLayout contentCl;

    @NonNull
    public final TextView titleTv;

    public PetV2FeedAwardBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView awardRv, @NonNull ImageView bgIv, @NonNull TextView btnTv,
            @NonNull ConstraintLayout contentCl, @NonNull TextView titleTv) {
        this.rootLayout = rootLayout;
        this.awardRv = awardRv;
        this.bgIv = bgIv;
        this.btnTv = btnTv;
        this.contentCl = contentCl;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PetV2FeedAwardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PetV2FeedAwardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is this layout's root, the object bind
        // casts. Attaching is done by hand below and requires a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_pet_v2_feed_award, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PetV2FeedAwardBinding bind(@NonNull View rootView) {
        int id;
        // Leaves the block with the ID of the first child view that is missing.
        missingId: {
            id = R.id.awardRv;
            RecyclerView awardRv = ViewBindings.findChildViewById(rootView, id);
            if (awardRv == null) {
                break missingId;
            }

            id = R.id.bgIv;
            ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
            if (bgIv == null) {
                break missingId;
            }

            id = R.id.btnTv;
            TextView btnTv = ViewBindings.findChildViewById(rootView, id);
            if (btnTv == null) {
                break missingId;
            }

            id = R.id.contentCl;
            // The local variable's type sets the cast applied to the lookup result, so a contentCl
            // of another class in the layout makes this line throw ClassCastException.
            ConstraintLayout contentCl = ViewBindings.findChildViewById(rootView, id);
            if (contentCl == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            return new PetV2FeedAwardBinding((ConstraintLayout) rootView, awardRv, bgIv, btnTv,
                    contentCl, titleTv);
        }
        // id still holds the ID whose lookup broke out. For example, if btnTv is absent the
        // message names btnTv, and contentCl and titleTv are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
