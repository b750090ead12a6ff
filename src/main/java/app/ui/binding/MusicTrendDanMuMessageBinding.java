/*
 * Holds references to the text view and avatar image of the layout_music_trend_dan_mu_message
 * layout, whose root is a LinearLayout. inflate builds the layout and bind checks that both
 * children exist before building the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class MusicTrendDanMuMessageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final RoundedImageView avatarImage;

    @NonNull
    public static MusicTrendDanMuMessageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MusicTrendDanMuMessageBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean z) {
        // The inflater never attaches. A true z adds the view to viewGroup afterwards, and a null
        // viewGroup then throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.layout_music_trend_dan_mu_message, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static MusicTrendDanMuMessageBinding bind(@NonNull View view) {
        // i starts at the content view's id and moves to the avatar id only once the first lookup
        // succeeds. If dan_mu_content_tv is missing, the message therefore ends in
        // id/dan_mu_content_tv.
        int i = R.id.dan_mu_content_tv;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.dan_mu_content_tv);
        if (textView != null) {
            i = R.id.dan_mu_user_avatar_iv;
            RoundedImageView roundedImageView = (RoundedImageView) ViewBindings.findChildViewById(view, R.id.dan_mu_user_avatar_iv);
            if (roundedImageView != null) {
                // The root is cast to LinearLayout unchecked, so this binding cannot be built from
                // a root of another type.
                return new MusicTrendDanMuMessageBinding((LinearLayout) view, textView, roundedImageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public MusicTrendDanMuMessageBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull RoundedImageView roundedImageView) {
        this.root = linearLayout;
        this.contentText = textView;
        this.avatarImage = roundedImageView;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
