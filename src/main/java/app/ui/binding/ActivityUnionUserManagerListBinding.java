/*
 * Inflates or wraps the union user manager list layout and keeps typed references to its eleven
 * views, so callers can reach them without repeated lookups. Callers either call inflate, which
 * inflates the layout and hands its root to bind, or call bind directly on a root inflated
 * elsewhere. bind looks up each child by id in a fixed order and throws on the first one that is
 * absent, so any instance bind returns holds every view. The object keeps no other state, and
 * rootView and rootContainer are the same ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class ActivityUnionUserManagerListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView dissolveUnionEntranceText;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ConstraintLayout titleBarLayout;

    @NonNull
    public final TextView inviteUnionEntranceText;

    @NonNull
    public final TextView quitUnionEntranceText;

    /**
     * Same object as rootView; bind fills it by casting the root, not by an id lookup.
     */
    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView unionOwnerTransferText;

    @NonNull
    public final View statusBarView;

    @NonNull
    public static ActivityUnionUserManagerListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUnionUserManagerListBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root, which
        // bind needs; a non-null parent still supplies the layout params, and attaching is done by
        // hand below.
        View root = inflater.inflate(R.layout.activity_union_user_manager_list, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null, because addView is called
            // on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUnionUserManagerListBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; each step sets it before its lookup, so after a break it
        // names the view that was missing.
        int id;
        // Labeled block: any failed lookup breaks out to the error path below and skips the
        // constructor call.
        missingId: {
            // This id and tv_title are read from cn.dorlalin.rtc.R, and view_status_bar from
            // cn.lannenia.im.R, not from the app's own R class.
            id = cn.dorlalin.rtc.R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.dissolve_union_entrance_tv;
            TextView dissolveUnionEntranceText = ViewBindings.findChildViewById(rootView, id);
            if (dissolveUnionEntranceText == null) {
                break missingId;
            }

            id = R.id.frame_layout;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.include_title_bar;
            ConstraintLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleBarLayout == null) {
                break missingId;
            }

            id = R.id.invite_union_entrance_tv;
            TextView inviteUnionEntranceText = ViewBindings.findChildViewById(rootView, id);
            if (inviteUnionEntranceText == null) {
                break missingId;
            }

            id = R.id.quit_union_entrance_tv;
            TextView quitUnionEntranceText = ViewBindings.findChildViewById(rootView, id);
            if (quitUnionEntranceText == null) {
                break missingId;
            }

            // findChildViewById searches the root's children, not the root itself, so the root is
            // taken by a cast; this throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;

            id = cn.dorlalin.rtc.R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.unionOwnerTransferTxt;
            TextView unionOwnerTransferText = ViewBindings.findChildViewById(rootView, id);
            if (unionOwnerTransferText == null) {
                break missingId;
            }

            id = cn.lannenia.im.R.id.view_status_bar;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            return new ActivityUnionUserManagerListBinding((ConstraintLayout) rootView, btnBack,
                    dissolveUnionEntranceText, contentFrame, titleBarLayout, inviteUnionEntranceText,
                    quitUnionEntranceText, rootContainer, titleText, unionOwnerTransferText,
                    statusBarView);
        }
        // Turns the numeric id into its full resource name, in package:type/entry form, for the
        // error message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view raises NullPointerException instead of returning null, so callers never
        // get a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ActivityUnionUserManagerListBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull ImageView btnBack,
                                                @NonNull TextView dissolveUnionEntranceText,
                                                @NonNull FrameLayout contentFrame,
                                               @NonNull ConstraintLayout titleBarLayout,
                                               @NonNull TextView inviteUnionEntranceText,
                                               @NonNull TextView quitUnionEntranceText,
                                               @NonNull ConstraintLayout rootContainer,
                                               @NonNull TextView titleText,
                                               @NonNull TextView unionOwnerTransferText,
                                               @NonNull View statusBarView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.dissolveUnionEntranceText = dissolveUnionEntranceText;
        this.contentFrame = contentFrame;
        this.titleBarLayout = titleBarLayout;
        this.inviteUnionEntranceText = inviteUnionEntranceText;
        this.quitUnionEntranceText = quitUnionEntranceText;
        this.rootContainer = rootContainer;
        this.titleText = titleText;
        this.unionOwnerTransferText = unionOwnerTransferText;
        this.statusBarView = statusBarView;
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
}
