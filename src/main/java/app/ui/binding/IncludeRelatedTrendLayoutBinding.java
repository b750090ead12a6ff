/*
 * Binds the include_related_trend_layout tree, whose ConstraintLayout root holds three plain views
 * and three containers that are each bound by another binding class. bind finds the plain views
 * first, then for each container finds it by id and passes it to that class's own bind, so one
 * call builds the whole nested set. Any view missing at this level stops the process with its id;
 * a view missing inside a nested layout is reported by the nested bind instead.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class IncludeRelatedTrendLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Typed only as View, since nothing more specific is needed for the background.
     */
    @NonNull
    public final View bgLayout;

    @NonNull
    public final ImageView closeTrendImage;

    @NonNull
    public final FrameLayout groupLayout;

    /**
     * Nested binding built from the view with id imageLayout; its own views are reached through
     * its fields.
     */
    @NonNull
    public final RelatedTrendVideoItemBinding imageBinding;

    @NonNull
    public final ItemRelatedTrendTextBinding textBinding;

    @NonNull
    public final RelatedTrendVoiceItemBinding voiceBinding;

    /**
     * Takes nested bindings, not raw views, so callers reach a nested layout's children without
     * looking them up again.
     */
    public IncludeRelatedTrendLayoutBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull View bgLayout, @NonNull ImageView closeTrendImage,
            @NonNull FrameLayout groupLayout, @NonNull RelatedTrendVideoItemBinding imageBinding,
            @NonNull ItemRelatedTrendTextBinding textBinding,
            @NonNull RelatedTrendVoiceItemBinding voiceBinding) {
        this.rootLayout = rootLayout;
        this.bgLayout = bgLayout;
        this.closeTrendImage = closeTrendImage;
        this.groupLayout = groupLayout;
        this.imageBinding = imageBinding;
        this.textBinding = textBinding;
        this.voiceBinding = voiceBinding;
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
    public static IncludeRelatedTrendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeRelatedTrendLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching; when attachToParent is true, parent must be non-null because
        // addView is called on it.
        View root = inflater.inflate(R.layout.include_related_trend_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeRelatedTrendLayoutBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out of the block with the id of the missing view.
        int id;
        // id is updated before every lookup at this level, so after a break it names the missing
        // view; for example, if voiceLayout is absent, the five earlier lookups succeeded and two
        // nested binds have already run.
        missingId: {
            id = R.id.bgLayout;
            View bgLayout = ViewBindings.findChildViewById(rootView, id);
            if (bgLayout == null) {
                break missingId;
            }

            id = R.id.closeTrendIv;
            ImageView closeTrendImage = ViewBindings.findChildViewById(rootView, id);
            if (closeTrendImage == null) {
                break missingId;
            }

            id = R.id.groupLayout;
            FrameLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
            if (groupLayout == null) {
                break missingId;
            }

            id = R.id.imageLayout;
            View imageLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageLayout == null) {
                break missingId;
            }
            // The nested bind runs only once its container is known to exist, and it throws its
            // own exception for missing children. id is not changed there, so the message from
            // this method never names a view inside a nested layout.
            RelatedTrendVideoItemBinding imageBinding = RelatedTrendVideoItemBinding.bind(imageLayout);

            id = R.id.textLayout;
            View textLayout = ViewBindings.findChildViewById(rootView, id);
            if (textLayout == null) {
                break missingId;
            }
            ItemRelatedTrendTextBinding textBinding = ItemRelatedTrendTextBinding.bind(textLayout);

            id = R.id.voiceLayout;
            View voiceLayout = ViewBindings.findChildViewById(rootView, id);
            if (voiceLayout == null) {
                break missingId;
            }
            // Last nested bind; if it throws, the bindings already built for the image and text
            // containers are discarded with it.
            RelatedTrendVoiceItemBinding voiceBinding = RelatedTrendVoiceItemBinding.bind(voiceLayout);

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new IncludeRelatedTrendLayoutBinding((ConstraintLayout) rootView, bgLayout,
                    closeTrendImage, groupLayout, imageBinding, textBinding, voiceBinding);
        }
        // Resolves the numeric id of the missing top-level view into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
