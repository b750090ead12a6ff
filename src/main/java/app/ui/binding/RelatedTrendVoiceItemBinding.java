/*
 * Binds the item_related_trend_voice layout, giving typed access to its five required children.
 * inflate creates the tree and passes it to bind. bind checks the IDs in order and either throws,
 * naming the first absent one, or builds the instance through the constructor.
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

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class RelatedTrendVoiceItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView contentText;

    /**
     * A TypeFontTextView rather than a plain TextView. bind's typed assignment fails with
     * ClassCastException if the view under durationTv is of another type.
     */
    @NonNull
    public final TypeFontTextView durationText;

    @NonNull
    public final ImageView playIcon;

    /**
     * A ConstraintLayout found beneath the root, so it is a separate object from rootView.
     */
    @NonNull
    public final ConstraintLayout voiceLayout;

    @NonNull
    public final ImageView waveIcon;

    @NonNull
    public static RelatedTrendVoiceItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RelatedTrendVoiceItemBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    ) {
        // Inflating without attaching still uses parent for layout params. Attaching happens only
        // through the addView below, which needs a non-null parent.
        final View root = inflater.inflate(R.layout.item_related_trend_voice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RelatedTrendVoiceItemBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final TextView contentText,
            @NonNull final TypeFontTextView durationText,
            @NonNull final ImageView playIcon,
            @NonNull final ConstraintLayout voiceLayout,
            @NonNull final ImageView waveIcon
    ) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.durationText = durationText;
        this.playIcon = playIcon;
        this.voiceLayout = voiceLayout;
        this.waveIcon = waveIcon;
    }

    @NonNull
    public static RelatedTrendVoiceItemBinding bind(@NonNull final View rootView) {
        // Lookups run in the order contentTv, durationTv, playIv, voiceLayout, waveIv, and id
        // holds whichever one is being tried. When several views are absent, only the first in
        // this order is reported.
        int id = R.id.contentTv;
        TextView contentText = ViewBindings.findChildViewById(rootView, R.id.contentTv);
        if (contentText != null) {
            id = R.id.durationTv;
            TypeFontTextView durationText = ViewBindings.findChildViewById(rootView, R.id.durationTv);
            if (durationText != null) {
                id = R.id.playIv;
                ImageView playIcon = ViewBindings.findChildViewById(rootView, R.id.playIv);
                if (playIcon != null) {
                    id = R.id.voiceLayout;
                    ConstraintLayout voiceLayout = ViewBindings.findChildViewById(rootView, R.id.voiceLayout);
                    if (voiceLayout != null) {
                        id = R.id.waveIv;
                        ImageView waveIcon = ViewBindings.findChildViewById(rootView, R.id.waveIv);
                        if (waveIcon != null) {
                            // The root cast waits until every child has been found, so a missing
                            // child is reported ahead of a wrong root type.
                            return new RelatedTrendVoiceItemBinding((ConstraintLayout) rootView, contentText, durationText, playIcon, voiceLayout, waveIcon);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public ConstraintLayout getContainer() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
