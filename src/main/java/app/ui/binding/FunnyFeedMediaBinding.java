package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

/**
 * Binding for item_funny_feed_media, whose root is an ETADLayout. rootLayout and contentLayout
 * refer to the same object.
 */
public final class FunnyFeedMediaBinding implements ViewBinding {

    @NonNull
    public final ETADLayout rootLayout;

    @NonNull
    public final ETADLayout contentLayout;

    @NonNull
    public final RoundedImageView mediaIcon;

    /**
     * Inflates <code>item_funny_feed_media</code> without a parent.
     *
     * @param inflater {@link LayoutInflater}
     *        used to inflate the resource file.
     * @return {@link FunnyFeedMediaBinding}
     *         that wraps the inflated view.
     */
    @NonNull
    public static FunnyFeedMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates <code>item_funny_feed_media</code>.
     *
     * @param inflater {@link LayoutInflater}
     *        used to inflate the resource file.
     * @param parent {@link ViewGroup}
     *        the inflated view may be attached to.
     *        This value may be {@code null}.
     * @param attachToParent If {@code true},
     *        the inflated view is added to {@code parent}.
     * @return {@link FunnyFeedMediaBinding}
     *         that wraps the inflated view.
     */
    @NonNull
    public static FunnyFeedMediaBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the inflater returns the inflated root rather than parent. The root is added
        // below only when asked.
        final View root = inflater.inflate(
                R.layout.item_funny_feed_media, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the child views of an already inflated layout.
     *
     * @param view root view of the layout.
     * @return binding that wraps the view and its children.
     * @throws NullPointerException if a required child view is missing.
     */
    @NonNull
    public static FunnyFeedMediaBinding bind(@NonNull View view) {

        // The cast happens before the labeled block, so a root of another type fails with
        // ClassCastException before mediaIv is searched.
        ETADLayout contentLayout = (ETADLayout) view;

        int id;
        missingId: {
            // mediaIv is the only child looked up, so any missing-view exception from this method
            // names it.
            id = R.id.mediaIv;
            RoundedImageView mediaIcon = ViewBindings.findChildViewById(view, id);
            if (mediaIcon == null) {
                break missingId;
            }

            return new FunnyFeedMediaBinding((ETADLayout) view,
                    contentLayout,
                    mediaIcon);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public FunnyFeedMediaBinding(@NonNull ETADLayout rootLayout,
                                 @NonNull ETADLayout contentLayout,
                                 @NonNull RoundedImageView mediaIcon) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.mediaIcon = mediaIcon;
    }

    /**
     * Same object as getRoot, typed as ETADLayout.
     */
    @NonNull
    public ETADLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
