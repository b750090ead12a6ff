/*
 * Wraps item_new_trend_user_info: a ConstraintLayout root with thirteen required descendants.
 * These mix platform widgets with library views, such as SVGA players and a Lottie animation, and
 * project view classes. Inflating defers to bind, which resolves each id in a fixed order and
 * stops at the first miss with a NullPointerException naming it, so a binding exists only when
 * every listed view is present. The field types decide what each view must be: findChildViewById
 * casts the found view to the declared type, and a mismatch surfaces as ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.TrendIconView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;
import com.lannenia.work.view.gradient.GradientMultiView;

/**
 * Binding for item_new_trend_user_info.
 */
public final class NewTrendUserInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RoundedImageView avatarView;

    @NonNull
    public final ConstraintLayout userLayout;

    @NonNull
    public final HorizontalScrollView tagsScroll;

    @NonNull
    public final SVGAImageView avatarDressSvga;

    @NonNull
    public final LinearLayoutCompat mutualTagsLayout;

    @NonNull
    public final LinearLayoutCompat tagsLayout;

    /**
     * Held as an SVGAImageView although its id is lottieActive. bind casts the view with that id
     * to SVGAImageView, so the layout must declare that class for it.
     */
    @NonNull
    public final SVGAImageView activeSvga;

    @NonNull
    public final LottieAnimationView lottieAnimation;

    @NonNull
    public final TrendIconView trendIconView;

    @NonNull
    public final ImageView avatarBgImage;

    @NonNull
    public final GradientMultiView nameView;

    @NonNull
    public final TextView timeText;

    /**
     * A plain LinearLayout, unlike the two LinearLayoutCompat tag containers, and the last view
     * bind resolves.
     */
    @NonNull
    public final LinearLayout userTagsLayout;

    @NonNull
    public static NewTrendUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewTrendUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout parameters here. The explicit addView below attaches
        // the root, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_new_trend_user_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewTrendUserInfoBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. For example, if tvName is absent, the first ten
        // lookups succeed, id stays at R.id.tvName, and the tvTime and userTagsLl lookups never
        // run.
        int id;
        missingId: {
            id = R.id.avatarView;
            RoundedImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.csUser;
            ConstraintLayout userLayout = ViewBindings.findChildViewById(rootView, id);
            if (userLayout == null) {
                break missingId;
            }

            id = R.id.horizontalScroll;
            HorizontalScrollView tagsScroll = ViewBindings.findChildViewById(rootView, id);
            if (tagsScroll == null) {
                break missingId;
            }

            id = R.id.innerAvatarDressSvga;
            SVGAImageView avatarDressSvga = ViewBindings.findChildViewById(rootView, id);
            if (avatarDressSvga == null) {
                break missingId;
            }

            id = R.id.llMutualTags;
            LinearLayoutCompat mutualTagsLayout = ViewBindings.findChildViewById(rootView, id);
            if (mutualTagsLayout == null) {
                break missingId;
            }

            id = R.id.llTags;
            LinearLayoutCompat tagsLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagsLayout == null) {
                break missingId;
            }

            id = R.id.lottieActive;
            SVGAImageView activeSvga = ViewBindings.findChildViewById(rootView, id);
            if (activeSvga == null) {
                break missingId;
            }

            id = R.id.lottieView;
            LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimation == null) {
                break missingId;
            }

            id = R.id.trend_icon_view;
            TrendIconView trendIconView = ViewBindings.findChildViewById(rootView, id);
            if (trendIconView == null) {
                break missingId;
            }

            id = R.id.trendListAvatarBgIv;
            ImageView avatarBgImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarBgImage == null) {
                break missingId;
            }

            id = R.id.tvName;
            GradientMultiView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.userTagsLl;
            LinearLayout userTagsLayout = ViewBindings.findChildViewById(rootView, id);
            if (userTagsLayout == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a ConstraintLayout throws
            // ClassCastException only after all thirteen lookups have succeeded.
            return new NewTrendUserInfoBinding((ConstraintLayout) rootView, avatarView, userLayout, tagsScroll,
                    avatarDressSvga, mutualTagsLayout, tagsLayout, activeSvga, lottieAnimation, trendIconView,
                    avatarBgImage, nameView, timeText, userTagsLayout);
        }
        // getResourceName turns the stored id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Parameters follow the field order. Several share a type (two ConstraintLayout, two
     * SVGAImageView, two LinearLayoutCompat), so swapped arguments compile without error, and
     * callers outside bind must keep that order.
     */
    public NewTrendUserInfoBinding(@NonNull ConstraintLayout rootLayout, @NonNull RoundedImageView avatarView,
            @NonNull ConstraintLayout userLayout, @NonNull HorizontalScrollView tagsScroll,
            @NonNull SVGAImageView avatarDressSvga, @NonNull LinearLayoutCompat mutualTagsLayout,
            @NonNull LinearLayoutCompat tagsLayout, @NonNull SVGAImageView activeSvga,
            @NonNull LottieAnimationView lottieAnimation, @NonNull TrendIconView trendIconView,
            @NonNull ImageView avatarBgImage, @NonNull GradientMultiView nameView, @NonNull TextView timeText,
            @NonNull LinearLayout userTagsLayout) {
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.userLayout = userLayout;
        this.tagsScroll = tagsScroll;
        this.avatarDressSvga = avatarDressSvga;
        this.mutualTagsLayout = mutualTagsLayout;
        this.tagsLayout = tagsLayout;
        this.activeSvga = activeSvga;
        this.lottieAnimation = lottieAnimation;
        this.trendIconView = trendIconView;
        this.avatarBgImage = avatarBgImage;
        this.nameView = nameView;
        this.timeText = timeText;
        this.userTagsLayout = userTagsLayout;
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

}
