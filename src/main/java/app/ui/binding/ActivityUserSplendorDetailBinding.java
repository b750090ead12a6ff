/*
 * Turns the activity_user_splendor_detail layout into an object holding twelve required child
 * views plus the root, which is cast to ConstraintLayout. Both inflate overloads create the view
 * tree and delegate to bind. bind finds each child by id, mostly from this app's R and partly from
 * a second module's R. Any missing child stops the bind with an exception naming its id. Once
 * built, the fields are final, and every one is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.sweet.R;

/**
 * Generated ViewBinding class for `activity_user_splendor_detail.xml`.
 */
public final class ActivityUserSplendorDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView helpIcon;

    @NonNull
    public final CommonNetImageView imageShow;

    @NonNull
    public final ImageView rankIcon;

    @NonNull
    public final ImageView tabTopIcon;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TypeFontTextView splendorRankText;

    @NonNull
    public final TypeFontTextView splendorValueText;

    @NonNull
    public final FrameLayout splendorRankContainer;

    @NonNull
    public final FrameLayout splendorValueContainer;

    /**
     * A child ConstraintLayout found under vg_title, which is a separate object from rootLayout,
     * the cast root.
     */
    @NonNull
    public final ConstraintLayout titleContainer;

    public ActivityUserSplendorDetailBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView backIcon,
            @NonNull ImageView helpIcon,
            @NonNull CommonNetImageView imageShow,
            @NonNull ImageView rankIcon,
            @NonNull ImageView tabTopIcon,
            @NonNull LoadingView loadingView,
            @NonNull RecyclerView recyclerView,
            @NonNull TypeFontTextView splendorRankText,
            @NonNull TypeFontTextView splendorValueText,
            @NonNull FrameLayout splendorRankContainer,
            @NonNull FrameLayout splendorValueContainer,
            @NonNull ConstraintLayout titleContainer) {
        this.rootLayout = rootLayout;
        this.backIcon = backIcon;
        this.helpIcon = helpIcon;
        this.imageShow = imageShow;
        this.rankIcon = rankIcon;
        this.tabTopIcon = tabTopIcon;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.splendorRankText = splendorRankText;
        this.splendorValueText = splendorValueText;
        this.splendorRankContainer = splendorRankContainer;
        this.splendorValueContainer = splendorValueContainer;
        this.titleContainer = titleContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityUserSplendorDetailBinding bind(@NonNull View view) {
        // Tracks the id of the view being looked up, for the error message
        int missingId = cn.lannenia.im.R.id.iv_back;
        // iv_back, and rv further down, come from the cn.lannenia.im module's R class, not this app's
        // R. The layout must use those ids, and renaming them in that module breaks these lookups.
        ImageView backIcon = ViewBindings.findChildViewById(view, cn.lannenia.im.R.id.iv_back);
        if (backIcon != null) {
            missingId = R.id.iv_help;
            ImageView helpIcon = ViewBindings.findChildViewById(view, R.id.iv_help);
            if (helpIcon != null) {
                missingId = R.id.iv_image_show;
                CommonNetImageView imageShow = ViewBindings.findChildViewById(view, R.id.iv_image_show);
                if (imageShow != null) {
                    missingId = R.id.iv_rank;
                    ImageView rankIcon = ViewBindings.findChildViewById(view, R.id.iv_rank);
                    if (rankIcon != null) {
                        missingId = R.id.iv_tab_top;
                        ImageView tabTopIcon = ViewBindings.findChildViewById(view, R.id.iv_tab_top);
                        if (tabTopIcon != null) {
                            missingId = R.id.loading_view;
                            LoadingView loadingView = ViewBindings.findChildViewById(view, R.id.loading_view);
                            if (loadingView != null) {
                                // If this lookup fails, missingId holds the id from the other
                                // module's R. getResourceName resolves it through view's
                                // resources, so the message still names it.
                                missingId = cn.lannenia.im.R.id.rv;
                                RecyclerView recyclerView = ViewBindings.findChildViewById(view, cn.lannenia.im.R.id.rv);
                                if (recyclerView != null) {
                                    missingId = R.id.tv_splendor_rank;
                                    TypeFontTextView rankText = ViewBindings.findChildViewById(view, R.id.tv_splendor_rank);
                                    if (rankText != null) {
                                        missingId = R.id.tv_splendor_value;
                                        TypeFontTextView valueText = ViewBindings.findChildViewById(view, R.id.tv_splendor_value);
                                        if (valueText != null) {
                                            missingId = R.id.vg_splendor_rank;
                                            FrameLayout rankContainer = ViewBindings.findChildViewById(view, R.id.vg_splendor_rank);
                                            if (rankContainer != null) {
                                                missingId = R.id.vg_splendor_value;
                                                FrameLayout valueContainer = ViewBindings.findChildViewById(view, R.id.vg_splendor_value);
                                                if (valueContainer != null) {
                                                    missingId = R.id.vg_title;
                                                    ConstraintLayout titleContainer = ViewBindings.findChildViewById(view, R.id.vg_title);
                                                    if (titleContainer != null) {
                                                        // The root is never looked up by id. It must itself
                                                        // be a ConstraintLayout, or this cast throws
                                                        // ClassCastException instead of the missing-view
                                                        // exception.
                                                        return new ActivityUserSplendorDetailBinding(
                                                                (ConstraintLayout) view,
                                                                backIcon,
                                                                helpIcon,
                                                                imageShow,
                                                                rankIcon,
                                                                tabTopIcon,
                                                                loadingView,
                                                                recyclerView,
                                                                rankText,
                                                                valueText,
                                                                rankContainer,
                                                                valueContainer,
                                                                titleContainer
                                                        );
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
            }
        }
        // missingId is always the last id assigned before a null result. For example, if every
        // view through tv_splendor_value is found but vg_splendor_rank is not, the message names
        // vg_splendor_rank.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @NonNull
    public static ActivityUserSplendorDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserSplendorDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the root comes back as the layout's own view. It is
        // added to parent afterwards only when attachToParent is true, and that case needs a
        // non-null parent.
        View view = inflater.inflate(R.layout.activity_user_splendor_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
