/*
 * Binds the view_command_world layout. inflate creates the view from that layout, and bind finds
 * six required descendants below its ConstraintLayout root: two ImageViews, a RoundedImageView,
 * two TextViews and a LinearLayout. All references are final and set once by the constructor,
 * which bind calls only after every lookup succeeds. A missing child makes bind throw a
 * NullPointerException carrying the resource name of the first id that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class ViewCommandWorldBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RoundedImageView worldAvatarIv;

    @NonNull
    public final ImageView worldBgIv;

    @NonNull
    public final TextView worldCountTimeTxt;

    @NonNull
    public final LinearLayout worldGodLl;

    @NonNull
    public final TextView worldNikeNameTxt;

    @NonNull
    public final ImageView worldSpaceAvatarIv;

    /**
     * Inflate a view binder.
     */
    @NonNull
    public static ViewCommandWorldBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a view binder.
     */
    @NonNull
    public static ViewCommandWorldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params, and attaching happens below, so the inflated
        // view is returned. attachToParent true with a null parent fails at addView.
        final View view = inflater.inflate(R.layout.view_command_world, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Create a view binding with the root and all children.
     */
    public ViewCommandWorldBinding(@NonNull ConstraintLayout root,
            @NonNull RoundedImageView worldAvatarIv,
            @NonNull ImageView worldBgIv,
            @NonNull TextView worldCountTimeTxt,
            @NonNull LinearLayout worldGodLl,
            @NonNull TextView worldNikeNameTxt,
            @NonNull ImageView worldSpaceAvatarIv
    ) {
        this.root = root;
        this.worldAvatarIv = worldAvatarIv;
        this.worldBgIv = worldBgIv;
        this.worldCountTimeTxt = worldCountTimeTxt;
        this.worldGodLl = worldGodLl;
        this.worldNikeNameTxt = worldNikeNameTxt;
        this.worldSpaceAvatarIv = worldSpaceAvatarIv;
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

    @NonNull
    public static ViewCommandWorldBinding bind(@NonNull View view) {
        // Each lookup records its id so that a missing child can be reported by name.
        int id;
        missingId: {
            // Each lookup searches below the given view, and the first null result ends the block
            // without checking later ids.
            id = R.id.worldAvatarIv;
            RoundedImageView worldAvatarIv = ViewBindings.findChildViewById(view, id);
            if (worldAvatarIv == null) {
                break missingId;
            }

            id = R.id.worldBgIv;
            ImageView worldBgIv = ViewBindings.findChildViewById(view, id);
            if (worldBgIv == null) {
                break missingId;
            }

            id = R.id.worldCountTimeTxt;
            TextView worldCountTimeTxt = ViewBindings.findChildViewById(view, id);
            if (worldCountTimeTxt == null) {
                break missingId;
            }

            id = R.id.worldGodLl;
            LinearLayout worldGodLl = ViewBindings.findChildViewById(view, id);
            if (worldGodLl == null) {
                break missingId;
            }

            id = R.id.worldNikeNameTxt;
            TextView worldNikeNameTxt = ViewBindings.findChildViewById(view, id);
            if (worldNikeNameTxt == null) {
                break missingId;
            }

            id = R.id.worldSpaceAvatarIv;
            ImageView worldSpaceAvatarIv = ViewBindings.findChildViewById(view, id);
            if (worldSpaceAvatarIv == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws a ClassCastException here.
            return new ViewCommandWorldBinding((ConstraintLayout) view, worldAvatarIv, worldBgIv, worldCountTimeTxt, worldGodLl, worldNikeNameTxt, worldSpaceAvatarIv);
        }
        // id still holds the failed lookup's id. For example, if worldBgIv and worldGodLl are both
        // missing, the message names worldBgIv because it is tried first.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
