/*
 * Binds list_item_share_trend, whose LinearLayout root is exposed twice, as rootView and as
 * contentLayout, plus eight children found by id. inflate inflates without attaching, optionally
 * adds the root to the parent and calls bind. bind resolves the children in a fixed order, reuses
 * the root for contentLayout instead of searching, and throws a NullPointerException naming the
 * first missing id.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.im.R;

public final class ListItemShareTrendBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView imTrendContentTxt;

    @NonNull
    public final FrameLayout imTrendCoverFl;

    @NonNull
    public final RoundedImageView imTrendCoverIv;

    @NonNull
    public final ImageView imTrendPlayIv;

    @NonNull
    public final TextView imTrendPraiseTxt;

    /**
     * The same object as rootView when built by bind; it is assigned from the root, not from a
     * lookup.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView imTrendSendGiftTxt;

    @NonNull
    public final ImageView imTrendTitleIv;

    /**
     * Filled from the view with id itemTrendBottomOperatorLl, whose name differs from this
     * field's.
     */
    @NonNull
    public final LinearLayout bottomOperatorLayout;

    /**
     * Stores the references unchecked; only bind guarantees that contentLayout and rootView are
     * the same view.
     */
    public ListItemShareTrendBinding(@NonNull LinearLayout rootView, @NonNull TextView imTrendContentTxt, @NonNull FrameLayout imTrendCoverFl, @NonNull RoundedImageView imTrendCoverIv, @NonNull ImageView imTrendPlayIv, @NonNull TextView imTrendPraiseTxt, @NonNull LinearLayout contentLayout, @NonNull TextView imTrendSendGiftTxt, @NonNull ImageView imTrendTitleIv, @NonNull LinearLayout bottomOperatorLayout) {
        this.rootView = rootView;
        this.imTrendContentTxt = imTrendContentTxt;
        this.imTrendCoverFl = imTrendCoverFl;
        this.imTrendCoverIv = imTrendCoverIv;
        this.imTrendPlayIv = imTrendPlayIv;
        this.imTrendPraiseTxt = imTrendPraiseTxt;
        this.contentLayout = contentLayout;
        this.imTrendSendGiftTxt = imTrendSendGiftTxt;
        this.imTrendTitleIv = imTrendTitleIv;
        this.bottomOperatorLayout = bottomOperatorLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemShareTrendBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemShareTrendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, which bind needs to cast
        // to LinearLayout; parent only supplies LayoutParams.
        View root = inflater.inflate(R.layout.list_item_share_trend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemShareTrendBinding bind(@NonNull View rootView) {
        int id = R.id.imTrendContentTxt;
        TextView imTrendContentTxt = ViewBindings.findChildViewById(rootView, id);
        if (imTrendContentTxt != null) {
            id = R.id.imTrendCoverFl;
            FrameLayout imTrendCoverFl = ViewBindings.findChildViewById(rootView, id);
            if (imTrendCoverFl != null) {
                id = R.id.imTrendCoverIv;
                RoundedImageView imTrendCoverIv = ViewBindings.findChildViewById(rootView, id);
                if (imTrendCoverIv != null) {
                    id = R.id.imTrendPlayIv;
                    ImageView imTrendPlayIv = ViewBindings.findChildViewById(rootView, id);
                    if (imTrendPlayIv != null) {
                        id = R.id.imTrendPraiseTxt;
                        TextView imTrendPraiseTxt = ViewBindings.findChildViewById(rootView, id);
                        if (imTrendPraiseTxt != null) {
                            // Not looked up: findChildViewById skips the root itself, so the root
                            // is cast directly; this throws ClassCastException if the root is not
                            // a LinearLayout.
                            LinearLayout contentLayout = (LinearLayout) rootView;
                            // After the cast, id moves on; a failure from here names
                            // imTrendSendGiftTxt or a later id, never contentLayout.
                            id = R.id.imTrendSendGiftTxt;
                            TextView imTrendSendGiftTxt = ViewBindings.findChildViewById(rootView, id);
                            if (imTrendSendGiftTxt != null) {
                                id = R.id.imTrendTitleIv;
                                ImageView imTrendTitleIv = ViewBindings.findChildViewById(rootView, id);
                                if (imTrendTitleIv != null) {
                                    // The last lookup; when it misses, id holds
                                    // itemTrendBottomOperatorLl and the error names it.
                                    id = R.id.itemTrendBottomOperatorLl;
                                    LinearLayout bottomOperatorLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (bottomOperatorLayout != null) {
                                        // rootView is passed for both rootView and the already
                                        // cast contentLayout.
                                        return new ListItemShareTrendBinding((LinearLayout) rootView, imTrendContentTxt, imTrendCoverFl, imTrendCoverIv, imTrendPlayIv, imTrendPraiseTxt, contentLayout, imTrendSendGiftTxt, imTrendTitleIv, bottomOperatorLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: a layout lacking only imTrendPlayIv fails after three successful lookups with a
        // message ending in id/imTrendPlayIv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
