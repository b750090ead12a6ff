/*
 * Binds the views of one inflated layout to typed final fields, so callers reach them without
 * repeated lookups. Both inflate methods build the view tree and then call bind. bind looks up
 * each required child by resource id in a fixed order and either returns a fully populated
 * instance or throws. Fields never change after construction, and getRoot and getRootLayout return
 * the same FrameLayout that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.CommonNetImageView;

import com.lannenia.work.view.gradient.GradientMultiView;

public final class AuctionTopUserItemLargeBinding implements ViewBinding {
/**
 * This is the view bind received, cast to FrameLayout; it is never looked up by id, so it has no
 * missing-id check of its own.
 */
@NonNull
public final FrameLayout rootLayout;

@NonNull
public final LinearLayout topAmountContainer;

@NonNull
public final TextView topAmountText;

@NonNull
public final CommonNetImageView topAvatarFrame;

@NonNull
public final RoundedImageView topAvatar;

@NonNull
public final CommonNetImageView topBackground;

@NonNull
public final CommonNetImageView topBackgroundStandby;

@NonNull
public final GradientMultiView topNameText;

@NonNull
public static AuctionTopUserItemLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout width and height attributes are not applied until the view is added to a container.
    return inflate(inflater, null, false);
}

@NonNull
public static AuctionTopUserItemLargeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given: the parent then only supplies
    // layout params, and inflate returns the new layout root rather than the parent, which is what
    // bind must receive.
    View root = inflater.inflate(cn.lannenia.sweet.R.layout.auction_top_user_item_large, parent, false);
    if (attachToParent) {
        // Attaching is done here by hand after inflation and before bind, so the root is already a
        // child of parent when the caller gets the binding.
        parent.addView(root);
    }
    return bind(root);
}

public AuctionTopUserItemLargeBinding(@NonNull FrameLayout rootLayout,
        @NonNull LinearLayout topAmountContainer, @NonNull TextView topAmountText,
        @NonNull CommonNetImageView topAvatarFrame, @NonNull RoundedImageView topAvatar,
        @NonNull CommonNetImageView topBackground,
        @NonNull CommonNetImageView topBackgroundStandby,
        @NonNull GradientMultiView topNameText) {
    this.rootLayout = rootLayout;
    this.topAmountContainer = topAmountContainer;
    this.topAmountText = topAmountText;
    this.topAvatarFrame = topAvatarFrame;
    this.topAvatar = topAvatar;
    this.topBackground = topBackground;
    this.topBackgroundStandby = topBackgroundStandby;
    this.topNameText = topNameText;
}

@NonNull
public FrameLayout getRootLayout() {
    return rootLayout;
}

@Override
@NonNull
public View getRoot() {
    return rootLayout;
}

/**
 * Looks up seven children with ViewBindings.findChildViewById, which searches below rootView but
 * not rootView itself, then casts rootView to FrameLayout; a root of another type throws
 * ClassCastException only after every child was found.
 */
@NonNull
public static AuctionTopUserItemLargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
        // id is written before each lookup, so when a later check breaks out it holds the id that
        // failed: if topAvatarIv is absent, the first three lookups succeed and the message names
        // topAvatarIv. A view with a matching id but a different type throws ClassCastException at
        // the assignment instead.
        id = cn.lannenia.sweet.R.id.topAmountContainer;
        LinearLayout topAmountContainer = ViewBindings.findChildViewById(rootView, id);
        if (topAmountContainer == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.topAmountTv;
        TextView topAmountText = ViewBindings.findChildViewById(rootView, id);
        if (topAmountText == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.topAvatarFrameIv;
        CommonNetImageView topAvatarFrame = ViewBindings.findChildViewById(rootView, id);
        if (topAvatarFrame == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.topAvatarIv;
        RoundedImageView topAvatar = ViewBindings.findChildViewById(rootView, id);
        if (topAvatar == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.topBackgroundIv;
        CommonNetImageView topBackground = ViewBindings.findChildViewById(rootView, id);
        if (topBackground == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.topBackgroundStandbyIv;
        CommonNetImageView topBackgroundStandby = ViewBindings.findChildViewById(rootView, id);
        if (topBackgroundStandby == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.topNameTv;
        GradientMultiView topNameText = ViewBindings.findChildViewById(rootView, id);
        if (topNameText == null) {
            break missingId;
        }

        return new AuctionTopUserItemLargeBinding((FrameLayout) rootView, topAmountContainer,
            topAmountText, topAvatarFrame, topAvatar, topBackground, topBackgroundStandby,
            topNameText);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
