/*
 * Binds the dialog_new_open_red_packet layout: it inflates the layout or takes an existing root,
 * then resolves its nine required child views into final fields. bind checks the children in
 * declaration order and throws a NullPointerException naming the first ID it cannot find, so the
 * constructor only receives views that exist. The last lookup reads its ID from another module's R
 * class; every other lookup uses this module's R.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class NewOpenRedPacketBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RoundedImageView avatarIv;

    @NonNull
    public final ImageView bgIv;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final ImageView redOpenIv;

    @NonNull
    public final SVGAImageView redPacketBgDressSvga;

    @NonNull
    public final ImageView redPacketRainBlackBg;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView userNameTv;

    @NonNull
    public final View viewStatusBar;

    public NewOpenRedPacketBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull RoundedImageView avatarIv, @NonNull ImageView bgIv, @NonNull ImageView closeIv,
            @NonNull ImageView redOpenIv, @NonNull SVGAImageView redPacketBgDressSvga,
            @NonNull ImageView redPacketRainBlackBg, @NonNull TextView titleTv,
            @NonNull TextView userNameTv, @NonNull View viewStatusBar) {
        this.rootLayout = rootLayout;
        this.avatarIv = avatarIv;
        this.bgIv = bgIv;
        this.closeIv = closeIv;
        this.redOpenIv = redOpenIv;
        this.redPacketBgDressSvga = redPacketBgDressSvga;
        this.redPacketRainBlackBg = redPacketRainBlackBg;
        this.titleTv = titleTv;
        this.userNameTv = userNameTv;
        this.viewStatusBar = viewStatusBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static NewOpenRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for the three-argument form with no parent and no attaching; the root then
        // carries no LayoutParams from its XML until a container supplies its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewOpenRedPacketBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the dialog layout's root itself. With true,
        // inflate would hand back parent, and bind would search and cast the wrong view.
        View root = inflater.inflate(R.layout.dialog_new_open_red_packet, parent, false);
        // Only valid with a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewOpenRedPacketBinding bind(@NonNull View rootView) {
        // Tracks the ID under test so the code after the labelled block can name it.
        int id;
        // Leaves the block with the ID of the first child view that is missing.
        missingId: {
            id = R.id.avatar_iv;
            // The search covers rootView's descendants only, so an avatar_iv elsewhere in the
            // window cannot match. The value is cast to RoundedImageView at this assignment, so a
            // differently typed view with this ID throws ClassCastException.
            RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
            if (avatarIv == null) {
                break missingId;
            }

            id = R.id.bg_iv;
            ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
            if (bgIv == null) {
                break missingId;
            }

            id = R.id.close_iv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.red_open_iv;
            ImageView redOpenIv = ViewBindings.findChildViewById(rootView, id);
            if (redOpenIv == null) {
                break missingId;
            }

            id = R.id.red_packet_bg_dress_svga;
            SVGAImageView redPacketBgDressSvga = ViewBindings.findChildViewById(rootView, id);
            if (redPacketBgDressSvga == null) {
                break missingId;
            }

            id = R.id.red_packet_rain_black_bg;
            ImageView redPacketRainBlackBg = ViewBindings.findChildViewById(rootView, id);
            if (redPacketRainBlackBg == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.user_name_tv;
            TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
            if (userNameTv == null) {
                break missingId;
            }

            // This ID comes from the cn.lannenia.im R class, not this module's. The layout must use
            // that same ID, or the lookup fails and the error names view_status_bar.
            id = cn.lannenia.im.R.id.view_status_bar;
            View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (viewStatusBar == null) {
                break missingId;
            }

            // Runs only after all nine lookups return non-null; rootView must be a
            // ConstraintLayout or this cast fails.
            return new NewOpenRedPacketBinding((ConstraintLayout) rootView, avatarIv, bgIv, closeIv,
                    redOpenIv, redPacketBgDressSvga, redPacketRainBlackBg, titleTv, userNameTv,
                    viewStatusBar);
        }
        // Example: with every view but red_packet_rain_black_bg present, the break after that
        // lookup leaves id on its ID. getResourceName turns it into a package:type/entry string,
        // and the exception names that one view even if title_tv and later views are missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
