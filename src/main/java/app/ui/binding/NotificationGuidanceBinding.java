/*
 * Binds the notification guidance dialog layout, exposing its nested ConstraintLayout sections, a
 * Space and two text views as final fields. Either inflate method builds the layout and passes the
 * root to bind, and bind can also be used on its own with a view tree that already exists. bind
 * checks seven child ids in a fixed order and throws NullPointerException naming the first id that
 * is absent. A binding is returned only when every field is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class NotificationGuidanceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout hint2Cl;

    @NonNull
    public final ConstraintLayout hint3Cl;

    @NonNull
    public final ConstraintLayout hintCl;

    @NonNull
    public final ConstraintLayout layoutCl;

    /**
     * Looked up like the others, so the Space must be present in the layout even though it draws
     * nothing.
     */
    @NonNull
    public final Space spaceView;

    @NonNull
    public final TextView titleHintTv;

    @NonNull
    public final TextView toOpenTv;

    @NonNull
    public static NotificationGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationGuidanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the root's XML layout attributes be turned into layout params;
        // the root is then added separately so the returned view is the root, not the parent.
        View root = inflater.inflate(R.layout.dialog_notification_guidance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Does no checks of its own; a caller that bypasses bind must supply views from one tree.
     */
    public NotificationGuidanceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout hint2Cl, @NonNull ConstraintLayout hint3Cl,
            @NonNull ConstraintLayout hintCl, @NonNull ConstraintLayout layoutCl,
            @NonNull Space spaceView, @NonNull TextView titleHintTv, @NonNull TextView toOpenTv) {
        this.rootView = rootView;
        this.hint2Cl = hint2Cl;
        this.hint3Cl = hint3Cl;
        this.hintCl = hintCl;
        this.layoutCl = layoutCl;
        this.spaceView = spaceView;
        this.titleHintTv = titleHintTv;
        this.toOpenTv = toOpenTv;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationGuidanceBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so a failed lookup reports that id.
        int id;
        // id is overwritten before each lookup, so at the throw it holds the id that just failed.
        // Example: if hint2_cl and hint3_cl are found but hint_cl is absent, the message gives
        // hint_cl's resource name.
        missingId: {
            id = R.id.hint2_cl;
            ConstraintLayout hint2Cl = ViewBindings.findChildViewById(rootView, id);
            if (hint2Cl == null) {
                break missingId;
            }

            id = R.id.hint3_cl;
            ConstraintLayout hint3Cl = ViewBindings.findChildViewById(rootView, id);
            if (hint3Cl == null) {
                break missingId;
            }

            id = R.id.hint_cl;
            ConstraintLayout hintCl = ViewBindings.findChildViewById(rootView, id);
            if (hintCl == null) {
                break missingId;
            }

            id = R.id.layout_cl;
            ConstraintLayout layoutCl = ViewBindings.findChildViewById(rootView, id);
            if (layoutCl == null) {
                break missingId;
            }

            id = R.id.space;
            Space spaceView = ViewBindings.findChildViewById(rootView, id);
            if (spaceView == null) {
                break missingId;
            }

            id = R.id.title_hint_tv;
            TextView titleHintTv = ViewBindings.findChildViewById(rootView, id);
            if (titleHintTv == null) {
                break missingId;
            }

            id = R.id.to_open_tv;
            TextView toOpenTv = ViewBindings.findChildViewById(rootView, id);
            if (toOpenTv == null) {
                break missingId;
            }

            return new NotificationGuidanceBinding((ConstraintLayout) rootView, hint2Cl, hint3Cl,
                    hintCl, layoutCl, spaceView, titleHintTv, toOpenTv);
        }
        // getResourceName turns the integer id into its package:type/name form so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
