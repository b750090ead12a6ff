/*
 * Binds dialog_recommend_avatar, whose ConstraintLayout root holds a close ImageView, a
 * RecyclerView and three TextViews. inflate creates the tree and calls bind. bind resolves the
 * five ids one by one and returns an instance only when all are present. Otherwise it throws
 * naming the first absent id.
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

public final class RecommendAvatarDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView confirmTv;

    @NonNull
    public final TextView emptyTv;

    @NonNull
    public final TextView titleTv;

    /**
     * confirmTv, emptyTv and titleTv share the TextView type, so a caller must pass them in this
     * parameter order. A swap compiles but binds the wrong views.
     */
    public RecommendAvatarDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIv,
                                         @NonNull RecyclerView recyclerView, @NonNull TextView confirmTv,
                                         @NonNull TextView emptyTv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.recyclerView = recyclerView;
        this.confirmTv = confirmTv;
        this.emptyTv = emptyTv;
        this.titleTv = titleTv;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Declared as View for ViewBinding. getRootLayout returns the same object typed as
     * ConstraintLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendAvatarDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendAvatarDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // attachToRoot is false so that the inflated root, not the parent, is returned and handed
        // to bind. The parent, if any, only supplies layout params.
        View root = inflater.inflate(R.layout.dialog_recommend_avatar, parent, false);
        // attachToParent may be true only with a non-null parent, as addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecommendAvatarDialogBinding bind(@NonNull View rootView) {
        // id holds the first view id that was not found, for the error message.
        int id;
        // A failed lookup breaks out with id naming the missing view. Falling through to the
        // return means all five views were found.
        missingId: {
            id = R.id.iv_close;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            // This id and tv_title come from the cn.dorlalin.rtc R class, and tv_confirm from
            // cn.lannenia.im. Each lookup works only if that constant equals the id the view has in
            // this layout.
            id = cn.dorlalin.rtc.R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = cn.lannenia.im.R.id.tv_confirm;
            TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
            if (confirmTv == null) {
                break missingId;
            }

            // tv_empty, like iv_close, is resolved through this module's own R class.
            id = R.id.tv_empty;
            TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
            if (emptyTv == null) {
                break missingId;
            }

            id = cn.dorlalin.rtc.R.id.tv_title;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new RecommendAvatarDialogBinding((ConstraintLayout) rootView, closeIv, recyclerView, confirmTv,
                    emptyTv, titleTv);
        }
        // If the id has no resource name, getResourceName throws Resources.NotFoundException
        // before the NullPointerException below is built. For example, a missing tv_title yields a
        // message ending in id/tv_title under whichever package owns that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
