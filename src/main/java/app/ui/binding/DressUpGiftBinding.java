/*
 * Binds the layout_dress_up_gift layout to typed fields. The inflate overloads build the view tree
 * and hand its root to bind, which collects seven child views and returns the binding. bind walks
 * the lookups as nested if blocks, and the innermost branch is the only successful exit.
 * containerLayout is never looked up: bind passes the root for both rootLayout and
 * containerLayout, so the two fields refer to one object. A missing child ends in a
 * NullPointerException that names its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.peanut.view.FadeEdgeScrollView;
import cn.lannenia.sweet.R;

/**
 * 装扮礼物布局
 */
public final class DressUpGiftBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * bind sets this to the same ConstraintLayout as rootLayout and does not look up a separate
     * view for it.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final FadeEdgeScrollView dressUpGiftParent;

    @NonNull
    public final CommonNetImageView dressUpGiftView;

    @NonNull
    public final RoundedImageView petAvatarIv;

    @NonNull
    public final TextView petDescTv;

    @NonNull
    public final FrameLayout petInfoView;

    @NonNull
    public final LinearLayoutCompat senderInfoView;

    @NonNull
    public final TextView senderNameTv;

    /**
     * Assigns every argument as given, with no checks; only bind guarantees that the views were
     * found.
     */
    public DressUpGiftBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout containerLayout,
            @NonNull FadeEdgeScrollView dressUpGiftParent,
            @NonNull CommonNetImageView dressUpGiftView,
            @NonNull RoundedImageView petAvatarIv, @NonNull TextView petDescTv,
            @NonNull FrameLayout petInfoView,
            @NonNull LinearLayoutCompat senderInfoView, @NonNull TextView senderNameTv) {
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.dressUpGiftParent = dressUpGiftParent;
        this.dressUpGiftView = dressUpGiftView;
        this.petAvatarIv = petAvatarIv;
        this.petDescTv = petDescTv;
        this.petInfoView = petInfoView;
        this.senderInfoView = senderInfoView;
        this.senderNameTv = senderNameTv;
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
    public static DressUpGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DressUpGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate gets false so that it returns the layout's root instead of parent, while parent
        // still supplies layout parameters; parent must be non-null when attachToParent is true,
        // since addView is called on it.
        View root = inflater.inflate(R.layout.layout_dress_up_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DressUpGiftBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root of another type fails with
        // ClassCastException even if children are also missing.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        // Holds the id of the view being looked up, not a view; each nested level overwrites it
        // before its own lookup, so the error below names the first view that was not found.
        int containerLayout = R.id.dress_up_gift_parent;
        // The explicit casts narrow the found view, so a view of a different class under the same
        // id throws ClassCastException here instead of later, when it is used.
        FadeEdgeScrollView dressUpGiftParent = (FadeEdgeScrollView) ViewBindings
                .findChildViewById(rootView, R.id.dress_up_gift_parent);
        if (dressUpGiftParent != null) {
            containerLayout = R.id.dress_up_gift_view;
            CommonNetImageView dressUpGiftView = (CommonNetImageView) ViewBindings.findChildViewById(rootView, R.id.dress_up_gift_view);
            if (dressUpGiftView != null) {
                containerLayout = R.id.pet_avatar_iv;
                RoundedImageView petAvatarIv = (RoundedImageView) ViewBindings.findChildViewById(rootView, R.id.pet_avatar_iv);
                if (petAvatarIv != null) {
                    containerLayout = R.id.pet_desc_tv;
                    TextView petDescTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.pet_desc_tv);
                    if (petDescTv != null) {
                        containerLayout = R.id.pet_info_view;
                        FrameLayout petInfoView = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.pet_info_view);
                        if (petInfoView != null) {
                            containerLayout = R.id.sender_info_view;
                            LinearLayoutCompat senderInfoView = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.sender_info_view);
                            if (senderInfoView != null) {
                                containerLayout = R.id.sender_name_tv;
                                TextView senderNameTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.sender_name_tv);
                                if (senderNameTv != null) {
                                    // rootLayout is passed twice, filling both the rootLayout and
                                    // the containerLayout parameters.
                                    return new DressUpGiftBinding(rootLayout, rootLayout, dressUpGiftParent, dressUpGiftView, petAvatarIv, petDescTv, petInfoView, senderInfoView, senderNameTv);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached when any lookup returns null; for example, if pet_info_view is absent,
        // containerLayout was last set to R.id.pet_info_view and the message names that resource.
        String missingId = rootView.getResources().getResourceName(containerLayout);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
