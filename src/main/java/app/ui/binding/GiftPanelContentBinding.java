/*
 * Gives typed access to the views of a gift panel item whose ConstraintLayout root contains
 * thirteen required children. Among them are an inner content layout, five text views (count,
 * price, status, send button and title), three network images and an animated SVGA background. The
 * inflate overloads create the item_gift_panel_content layout and hand its root to bind. bind
 * resolves the children one by one and builds an instance only when none is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class GiftPanelContentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A child found by content_root; it is a separate view from rootView, which is the layout's
     * own root.
     */
    @NonNull
    public final ConstraintLayout contentRoot;

    @NonNull
    public final TextView giftCountTv;

    @NonNull
    public final View topSpacer;

    @NonNull
    public final TextView giftPanelPriceTxt;

    @NonNull
    public final TextView giftStatusTv;

    @NonNull
    public final NetImageView giftPropsIcon;

    @NonNull
    public final ConstraintLayout iconParent;

    @NonNull
    public final NetImageView image;

    @NonNull
    public final NetImageView tagIcon;

    @NonNull
    public final SVGAImageView selectedBgSvgaView;

    @NonNull
    public final FrameLayout selectedPanel;

    @NonNull
    public final TextView sendGiftButton;

    @NonNull
    public final TextView titleTv;

    public GiftPanelContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentRoot, @NonNull TextView giftCountTv,
            @NonNull View topSpacer, @NonNull TextView giftPanelPriceTxt,
            @NonNull TextView giftStatusTv, @NonNull NetImageView giftPropsIcon,
            @NonNull ConstraintLayout iconParent, @NonNull NetImageView image,
            @NonNull NetImageView tagIcon, @NonNull SVGAImageView selectedBgSvgaView,
            @NonNull FrameLayout selectedPanel, @NonNull TextView sendGiftButton,
            @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.contentRoot = contentRoot;
        this.giftCountTv = giftCountTv;
        this.topSpacer = topSpacer;
        this.giftPanelPriceTxt = giftPanelPriceTxt;
        this.giftStatusTv = giftStatusTv;
        this.giftPropsIcon = giftPropsIcon;
        this.iconParent = iconParent;
        this.image = image;
        this.tagIcon = tagIcon;
        this.selectedBgSvgaView = selectedBgSvgaView;
        this.selectedPanel = selectedPanel;
        this.sendGiftButton = sendGiftButton;
        this.titleTv = titleTv;
    }

    /**
     * Returns the root typed as ConstraintLayout; getRoot returns the same object typed as View
     * for the ViewBinding interface.
     */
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
     * Inflates with no parent, so the root's layout parameters from the layout file are not
     * applied and nothing is attached.
     */
    @NonNull
    public static GiftPanelContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftPanelContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root layout parameters for parent without adding it;
        // the addView below does the attaching, so parent must not be null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_gift_panel_content, parent, false);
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
    public static GiftPanelContentBinding bind(@NonNull View view) {
        int id;
        // Each of the thirteen steps stores its ID in id before looking it up, so breaking out
        // leaves id at the first missing view; if content_root and gift_count_tv exist but the
        // spacer does not, the exception below names gift_panel_normal_top_spacer.
        missingId: {
            id = R.id.content_root;
            ConstraintLayout contentRoot = ViewBindings.findChildViewById(view, id);
            if (contentRoot == null) {
                break missingId;
            }

            id = R.id.gift_count_tv;
            TextView giftCountTv = ViewBindings.findChildViewById(view, id);
            if (giftCountTv == null) {
                break missingId;
            }

            id = R.id.gift_panel_normal_top_spacer;
            // Typed only as View, so whatever widget the layout uses under this ID is accepted,
            // whereas the narrower lookups fail with ClassCastException if the layout changes
            // their widget type.
            View topSpacer = ViewBindings.findChildViewById(view, id);
            if (topSpacer == null) {
                break missingId;
            }

            id = R.id.giftPanelPriceTxt;
            TextView giftPanelPriceTxt = ViewBindings.findChildViewById(view, id);
            if (giftPanelPriceTxt == null) {
                break missingId;
            }

            id = R.id.gift_status_tv;
            TextView giftStatusTv = ViewBindings.findChildViewById(view, id);
            if (giftStatusTv == null) {
                break missingId;
            }

            id = R.id.icon_gif_props_iv;
            NetImageView giftPropsIcon = ViewBindings.findChildViewById(view, id);
            if (giftPropsIcon == null) {
                break missingId;
            }

            id = R.id.icon_parent;
            ConstraintLayout iconParent = ViewBindings.findChildViewById(view, id);
            if (iconParent == null) {
                break missingId;
            }

            // This ID comes from cn.dorlalin.rtc.R, not the app's R, so the layout must use the ID
            // defined there. An ID of the same name declared only in the app would not match.
            id = cn.dorlalin.rtc.R.id.iv_image;
            NetImageView image = ViewBindings.findChildViewById(view, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.iv_tag;
            NetImageView tagIcon = ViewBindings.findChildViewById(view, id);
            if (tagIcon == null) {
                break missingId;
            }

            id = R.id.selected_bg_svga_view;
            SVGAImageView selectedBgSvgaView = ViewBindings.findChildViewById(view, id);
            if (selectedBgSvgaView == null) {
                break missingId;
            }

            id = R.id.selected_panel;
            FrameLayout selectedPanel = ViewBindings.findChildViewById(view, id);
            if (selectedPanel == null) {
                break missingId;
            }

            id = R.id.send_gift_button;
            TextView sendGiftButton = ViewBindings.findChildViewById(view, id);
            if (sendGiftButton == null) {
                break missingId;
            }

            // Also from cn.dorlalin.rtc.R; a change to that ID must stay in step with the layout.
            id = cn.dorlalin.rtc.R.id.tv_title;
            TextView titleTv = ViewBindings.findChildViewById(view, id);
            if (titleTv == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here even after every child was found.
            return new GiftPanelContentBinding((ConstraintLayout) view, contentRoot, giftCountTv,
                    topSpacer, giftPanelPriceTxt, giftStatusTv, giftPropsIcon, iconParent, image,
                    tagIcon, selectedBgSvgaView, selectedPanel, sendGiftButton, titleTv);
        }
        // getResourceName turns the int ID into a name of the form package:id/entry, so the
        // message identifies the missing child rather than a raw number.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
