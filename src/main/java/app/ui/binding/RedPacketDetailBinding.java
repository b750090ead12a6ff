/*
 * Exposes thirteen child views of layout_activity_red_packet_detail as typed fields over a
 * ConstraintLayout root. inflate builds the tree and hands it to bind, which resolves the ids in
 * field order and stops at the first absent one. Only a layout that contains all thirteen yields a
 * binding, whose final fields are then non-null. Otherwise a NullPointerException names the
 * missing id.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

/**
 * Binding for layout_activity_red_packet_detail. Three of its ids come from R classes outside
 * cn.lannenia.sweet, so the layout must reference those exact ids.
 */
public final class RedPacketDetailBinding implements ViewBinding {

    /**
     * The root of the inflated layout; getRoot and getRootLayout both return it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundedImageView avatarIv;

    @NonNull
    public final ImageView bgRedPacketIv;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ConstraintLayout diamondCountCl;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextView redPacketHint;

    @NonNull
    public final TextView redPacketLootAll;

    @NonNull
    public final TextView redPacketName;

    @NonNull
    public final ConstraintLayout titleBar;

    /**
     * tvDiamondCount must be declared in the layout as a TypeFontTextView. The lookup in bind
     * enforces that type only by the cast at assignment.
     */
    @NonNull
    public final TypeFontTextView tvDiamondCount;

    @NonNull
    public final TextView tvTitle;

    /**
     * view and viewStatusBar are plain Views, so any widget class placed under these ids satisfies
     * their lookups.
     */
    @NonNull
    public final View view;

    @NonNull
    public final View viewStatusBar;

    @NonNull
    public static RedPacketDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with a null parent, so the caller decides where the root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RedPacketDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only feeds layout params here. When attachToParent is true it must be
        // non-null, since the addView below runs on it.
        View root = inflater.inflate(R.layout.layout_activity_red_packet_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RedPacketDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedImageView avatarIv, @NonNull ImageView bgRedPacketIv,
            @NonNull ImageView btnBack, @NonNull ConstraintLayout diamondCountCl,
            @NonNull FrameLayout frameLayout, @NonNull TextView redPacketHint,
            @NonNull TextView redPacketLootAll, @NonNull TextView redPacketName,
            @NonNull ConstraintLayout titleBar, @NonNull TypeFontTextView tvDiamondCount,
            @NonNull TextView tvTitle, @NonNull View view, @NonNull View viewStatusBar) {
        this.rootView = rootView;
        this.avatarIv = avatarIv;
        this.bgRedPacketIv = bgRedPacketIv;
        this.btnBack = btnBack;
        this.diamondCountCl = diamondCountCl;
        this.frameLayout = frameLayout;
        this.redPacketHint = redPacketHint;
        this.redPacketLootAll = redPacketLootAll;
        this.redPacketName = redPacketName;
        this.titleBar = titleBar;
        this.tvDiamondCount = tvDiamondCount;
        this.tvTitle = tvTitle;
        this.view = view;
        this.viewStatusBar = viewStatusBar;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        // The same instance that getRoot returns, typed as ConstraintLayout.
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RedPacketDetailBinding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            // Lookups follow field order. With avatar_iv and bg_red_packet_iv present but btn_back
            // missing, id still holds the btn_back id at the break and the message names it. None
            // of the later ten ids is checked.
            id = R.id.avatar_iv;
            RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
            if (avatarIv == null) {
                break missingId;
            }

            id = R.id.bg_red_packet_iv;
            ImageView bgRedPacketIv = ViewBindings.findChildViewById(rootView, id);
            if (bgRedPacketIv == null) {
                break missingId;
            }

            // btn_back is resolved from cn.dorlalin.rtc.R rather than this app's R. A same-named id
            // from another R class would not match.
            id = cn.dorlalin.rtc.R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.diamond_count_cl;
            ConstraintLayout diamondCountCl = ViewBindings.findChildViewById(rootView, id);
            if (diamondCountCl == null) {
                break missingId;
            }

            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.red_packet_hint;
            TextView redPacketHint = ViewBindings.findChildViewById(rootView, id);
            if (redPacketHint == null) {
                break missingId;
            }

            id = R.id.red_packet_loot_all;
            TextView redPacketLootAll = ViewBindings.findChildViewById(rootView, id);
            if (redPacketLootAll == null) {
                break missingId;
            }

            id = R.id.red_packet_name;
            TextView redPacketName = ViewBindings.findChildViewById(rootView, id);
            if (redPacketName == null) {
                break missingId;
            }

            id = R.id.title_bar;
            ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_diamond_count;
            // findChildViewById is generic and unchecked, so a layout that declares a plain
            // TextView here throws ClassCastException at this assignment, not the missing-view
            // exception.
            TypeFontTextView tvDiamondCount = ViewBindings.findChildViewById(rootView, id);
            if (tvDiamondCount == null) {
                break missingId;
            }

            // tv_title also comes from cn.dorlalin.rtc.R.
            id = cn.dorlalin.rtc.R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // view_status_bar comes from cn.lannenia.im.R.
            id = cn.lannenia.im.R.id.view_status_bar;
            // view_status_bar is checked last, so it is reported only when all twelve earlier ids
            // were found.
            View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (viewStatusBar == null) {
                break missingId;
            }

            // All thirteen lookups have passed. The root cast requires a ConstraintLayout.
            return new RedPacketDetailBinding((ConstraintLayout) rootView, avatarIv, bgRedPacketIv,
                    btnBack, diamondCountCl, frameLayout, redPacketHint, redPacketLootAll,
                    redPacketName, titleBar, tvDiamondCount, tvTitle, view, viewStatusBar);
        }
        // Converts whichever id failed, including ids from the other R classes, into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
