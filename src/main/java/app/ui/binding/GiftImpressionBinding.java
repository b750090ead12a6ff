/*
 * Binds the view_gift_impression layout to typed fields. inflate creates the view and hands it to
 * bind, which resolves nine child views by id in order and throws on the first absent one, naming
 * its resource. The top view is stored twice, as rootLayout and as contentLayout, so both fields
 * refer to the same ConstraintLayout. Once constructed, none of the fields change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

/**
 * @see R.layout#view_gift_impression
 */
public final class GiftImpressionBinding implements ViewBinding {
    /**
     * Same object as contentLayout; both come from the view passed to bind.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout backgroundLayout;
    /**
     * Guideline is a ConstraintLayout helper view, so it is looked up like any other child and
     * must be present in the layout.
     */
    @NonNull
    public final Guideline contentEndGuideline;
    @NonNull
    public final RecyclerView contentRecycler;
    @NonNull
    public final Guideline contentStartGuideline;
    @NonNull
    public final LinearLayout loadFailedLayout;
    @NonNull
    public final TextView loadFailedText;
    @NonNull
    public final TextView reloadText;
    /**
     * Not found by a child lookup but taken from rootView cast directly, so it is never null and
     * can never trigger the missing-id path.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView tipImage;
    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public static GiftImpressionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftImpressionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        View view = inflater.inflate(
                R.layout.view_gift_impression, root, false);
        // With attachToRoot true, root must be non-null, because addView is called on it directly.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static GiftImpressionBinding bind(@NonNull View rootView) {
        // Updated before every lookup so the throw below can name the view that failed.
        int id;
        // A failed lookup breaks out of this block to the throw; lookups run top to bottom, so
        // only the first missing id is reported.
        missingId:
        {
            id = R.id.giftImpressionBackgroundFl;
            FrameLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
            if (backgroundLayout == null) {
                break missingId;
            }

            id = R.id.giftImpressionContentEndGuideline;
            Guideline contentEndGuideline = ViewBindings.findChildViewById(rootView, id);
            if (contentEndGuideline == null) {
                break missingId;
            }

            id = R.id.giftImpressionContentRv;
            RecyclerView contentRecycler = ViewBindings.findChildViewById(rootView, id);
            if (contentRecycler == null) {
                break missingId;
            }

            id = R.id.giftImpressionContentStartGuideline;
            Guideline contentStartGuideline = ViewBindings.findChildViewById(rootView, id);
            if (contentStartGuideline == null) {
                break missingId;
            }

            id = R.id.giftImpressionLoadFailedLl;
            LinearLayout loadFailedLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadFailedLayout == null) {
                break missingId;
            }

            id = R.id.giftImpressionLoadFailedTv;
            TextView loadFailedText = ViewBindings.findChildViewById(rootView, id);
            if (loadFailedText == null) {
                break missingId;
            }

            id = R.id.giftImpressionReloadTv;
            TextView reloadText = ViewBindings.findChildViewById(rootView, id);
            if (reloadText == null) {
                break missingId;
            }

            // The cast happens between lookups, so a top view that is not a ConstraintLayout fails
            // here with ClassCastException. id is not updated because no lookup is made.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.giftImpressionTipIv;
            ImageView tipImage = ViewBindings.findChildViewById(rootView, id);
            if (tipImage == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // rootView is cast again for the first argument, which gives rootLayout and
            // contentLayout the same reference.
            return new GiftImpressionBinding((ConstraintLayout) rootView, backgroundLayout,
                    contentEndGuideline, contentRecycler, contentStartGuideline, loadFailedLayout,
                    loadFailedText, reloadText, contentLayout, tipImage, loadingView);
        }
        // Turns the failing integer id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Stores each argument as given without checks; callers building a binding directly must
     * supply non-null views.
     */
    public GiftImpressionBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout backgroundLayout_,
            @NonNull Guideline contentEndGuideline_,
            @NonNull RecyclerView contentRecycler_,
            @NonNull Guideline contentStartGuideline_,
            @NonNull LinearLayout loadFailedLayout_,
            @NonNull TextView loadFailedText_,
            @NonNull TextView reloadText_,
            @NonNull ConstraintLayout contentLayout_,
            @NonNull ImageView tipImage_,
            @NonNull LoadingView loadingView_
    ) {
        this.rootLayout = rootView;
        this.backgroundLayout = backgroundLayout_;
        this.contentEndGuideline = contentEndGuideline_;
        this.contentRecycler = contentRecycler_;
        this.contentStartGuideline = contentStartGuideline_;
        this.loadFailedLayout = loadFailedLayout_;
        this.loadFailedText = loadFailedText_;
        this.reloadText = reloadText_;
        this.contentLayout = contentLayout_;
        this.tipImage = tipImage_;
        this.loadingView = loadingView_;
    }

    /**
     * Same object as getRoot, typed as ConstraintLayout for callers.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
