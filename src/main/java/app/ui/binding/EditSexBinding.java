/*
 * Binds the dialog_edit_sex layout to typed fields. bind looks up six child views in order and,
 * once all are found, wraps them with the root, which must be a ConstraintLayout. The ids come
 * from three R classes, cn.lannenia.sweet.R and two others, but every search runs under the same
 * rootView, so each of those views has to sit inside this layout. The inflate overloads create the
 * tree and delegate to bind; the first missing view stops binding with a NullPointerException that
 * names it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * 设置性别弹框
 */
public final class EditSexBinding implements ViewBinding {
     @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView boyTv;

    @NonNull
    public final ConstraintLayout csContainer;

    @NonNull
    public final TextView girlTv;

    @NonNull
    public final ImageView cancelIv;

    @NonNull
    public final TextView confirmTv;

    @NonNull
    public final TextView titleTv;

    /**
     * Stores the views without checks; bind is the path that ensures each one was found before
     * calling this.
     */
    public EditSexBinding(@NonNull ConstraintLayout rootLayout,
                        @NonNull TextView boyTv,
                        @NonNull ConstraintLayout csContainer,
                        @NonNull TextView girlTv,
                        @NonNull ImageView cancelIv,
                        @NonNull TextView confirmTv,
                        @NonNull TextView titleTv
                         ) {
        this.rootLayout = rootLayout;
        this.boyTv = boyTv;
        this.csContainer = csContainer;
        this.girlTv = girlTv;
        this.cancelIv = cancelIv;
        this.confirmTv = confirmTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static EditSexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditSexBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout's own root while parent still shapes its layout
        // parameters; addView below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_edit_sex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditSexBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup, so the message after the loop can report the first
        // view that was absent.
        int id;

        // Each break leaves with the id of the first missing view
        do {
        id = R.id.boyTv;
        TextView boyTv = ViewBindings.findChildViewById(rootView, id);
        if (boyTv == null) {
            break;
        }

        id = R.id.cs_container;
        ConstraintLayout csContainer = ViewBindings.findChildViewById(rootView, id);
        if (csContainer == null) {
            break;
        }

        id = R.id.girlTv;
        TextView girlTv = ViewBindings.findChildViewById(rootView, id);
        if (girlTv == null) {
            break;
        }

        // This id comes from cn.lannenia.im.R. The view found under it must be an ImageView, because
        // the assignment casts it.
        id = cn.lannenia.im.R.id.tv_cancel;
        ImageView cancelIv = ViewBindings.findChildViewById(rootView, id);
        if (cancelIv == null) {
            break;
        }

        // Also an id from cn.lannenia.im.R; if it is missing, the exception reports it under that
        // resource's own name.
        id = cn.lannenia.im.R.id.tv_confirm;
        TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
        if (confirmTv == null) {
            break;
        }

        // This id comes from cn.dorlalin.rtc.R and is still searched for under rootView.
        id = cn.dorlalin.rtc.R.id.tv_title;
        TextView titleTv = ViewBindings.findChildViewById(rootView, id);
        if (titleTv == null) {
            break;
        }

        // The root is cast only here, after every lookup has passed, so a missing view is reported
        // before a wrong root type.
        return new EditSexBinding((ConstraintLayout) rootView, boyTv, csContainer, girlTv,
        cancelIv, confirmTv, titleTv);
        } while (false);
        // Builds the message from the full package:type/entry resource name of the id that failed,
        // for example one ending in id/girlTv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
