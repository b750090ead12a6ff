/*
 * Wraps the views of the dialog_cp_announce layout as typed, non-null fields. bind looks up ten
 * children in a fixed order: a background, two icons, a content area, a relation text, then a
 * nickname and an avatar for each of two seats, and finally a photo. It builds the binding only
 * when all ten are found; the first missing ID aborts the chain with a NullPointerException naming
 * it. inflate creates the tree and delegates to bind, so both paths run the same checks.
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

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.view.AvatarView;
import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.sweet.R;

/**
 * Binding class for the CP announcement dialog layout.
 */
public final class CpAnnounceDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView bgView;
    /**
     * Cast to NetImageView in bind; a view of another class under R.id.confessionIconIv fails that
     * cast.
     */
    @NonNull
    public final NetImageView confessionIcon;
    /**
     * A child ConstraintLayout from R.id.content_view, separate from rootLayout, which is the
     * inflated root.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView cpRelationText;
    /**
     * A CommonNetImageView, a different image class from the NetImageView fields, bound from
     * R.id.icon_nameplate_iv.
     */
    @NonNull
    public final CommonNetImageView nameplateIcon;
    /**
     * The seat fields come in pairs: seat1NickText and seat1Avatar from R.id.seat1_nick and
     * R.id.seat1_view, and the same pattern for seat 2.
     */
    @NonNull
    public final TextView seat1NickText;
    @NonNull
    public final AvatarView seat1Avatar;
    @NonNull
    public final TextView seat2NickText;
    @NonNull
    public final AvatarView seat2Avatar;
    @NonNull
    public final NetImageView winPhotoImage;

    /**
     * Stores the views as given without checking them; only bind enforces that each one exists.
     */
    public CpAnnounceDialogBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView bgView,
            @NonNull NetImageView confessionIcon, @NonNull ConstraintLayout contentLayout,
            @NonNull TextView cpRelationText, @NonNull CommonNetImageView nameplateIcon,
            @NonNull TextView seat1NickText, @NonNull AvatarView seat1Avatar,
            @NonNull TextView seat2NickText, @NonNull AvatarView seat2Avatar,
            @NonNull NetImageView winPhotoImage) {
        this.rootLayout = rootLayout;
        this.bgView = bgView;
        this.confessionIcon = confessionIcon;
        this.contentLayout = contentLayout;
        this.cpRelationText = cpRelationText;
        this.nameplateIcon = nameplateIcon;
        this.seat1NickText = seat1NickText;
        this.seat1Avatar = seat1Avatar;
        this.seat2NickText = seat2NickText;
        this.seat2Avatar = seat2Avatar;
        this.winPhotoImage = winPhotoImage;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CpAnnounceDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CpAnnounceDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching happens through addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_cp_announce, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CpAnnounceDialogBinding bind(@NonNull View root) {
        // id is reassigned before every lookup so a failure reports the exact missing view; if
        // seat2_view is absent, the eight lookups before it succeed, its check fails, and the
        // message names seat2_view.
        int id = R.id.bg_view;
        ImageView bgView = (ImageView) ViewBindings.findChildViewById(root, id);
        if (bgView != null) {
            id = R.id.confessionIconIv;
            NetImageView confessionIcon = (NetImageView) ViewBindings.findChildViewById(root, id);
            if (confessionIcon != null) {
                id = R.id.content_view;
                ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                if (contentLayout != null) {
                    id = R.id.cp_relation_tv;
                    TextView cpRelationText = (TextView) ViewBindings.findChildViewById(root, id);
                    if (cpRelationText != null) {
                        id = R.id.icon_nameplate_iv;
                        CommonNetImageView nameplateIcon = (CommonNetImageView) ViewBindings.findChildViewById(root, id);
                        if (nameplateIcon != null) {
                            id = R.id.seat1_nick;
                            TextView seat1NickText = (TextView) ViewBindings.findChildViewById(root, id);
                            if (seat1NickText != null) {
                                id = R.id.seat1_view;
                                AvatarView seat1Avatar = (AvatarView) ViewBindings.findChildViewById(root, id);
                                if (seat1Avatar != null) {
                                    id = R.id.seat2_nick;
                                    TextView seat2NickText = (TextView) ViewBindings.findChildViewById(root, id);
                                    if (seat2NickText != null) {
                                        id = R.id.seat2_view;
                                        AvatarView seat2Avatar = (AvatarView) ViewBindings.findChildViewById(root, id);
                                        if (seat2Avatar != null) {
                                            id = R.id.win_photo_iv;
                                            NetImageView winPhotoImage = (NetImageView) ViewBindings.findChildViewById(root, id);
                                            if (winPhotoImage != null) {
                                                // The root is cast only after all ten children are
                                                // found, so a root of the wrong type shows up as
                                                // ClassCastException rather than a missing-view
                                                // error.
                                                return new CpAnnounceDialogBinding((ConstraintLayout) root, bgView, confessionIcon,
                                                        contentLayout, cpRelationText, nameplateIcon, seat1NickText, seat1Avatar,
                                                        seat2NickText, seat2Avatar, winPhotoImage);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; turns the integer ID back into its resource name for
        // the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
