/*
 * Wraps the follow-anchor guide item layout: a LinearLayoutCompat root holding a follow button
 * image and a hint text. inflate creates the view and always delegates to bind. bind looks up both
 * children by id and either returns a binding or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class FollowAnchorGuideBinding implements ViewBinding {
    @NonNull
    public final ImageView followButton;
    @NonNull
    public final TextView followHint;
    /**
     * The same instance as rootLayout, since bind passes the root view for both arguments.
     */
    @NonNull
    public final LinearLayoutCompat contentLayout;
    @NonNull
    public final LinearLayoutCompat rootLayout;

    public FollowAnchorGuideBinding(@NonNull LinearLayoutCompat linearLayoutCompat, @NonNull LinearLayoutCompat linearLayoutCompat2, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootLayout = linearLayoutCompat;
        this.contentLayout = linearLayoutCompat2;
        this.followButton = imageView;
        this.followHint = textView;
    }

    @NonNull
    public static FollowAnchorGuideBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public LinearLayoutCompat getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    public static FollowAnchorGuideBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is passed only for layout params. When z is true the view is added to
        // viewGroup here, so viewGroup must not be null in that case.
        View inflate = layoutInflater.inflate(R.layout.item_follow_anchor_guide, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FollowAnchorGuideBinding bind(@NonNull View view) {
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) view;
        int i = R.id.tv_follow_btn;
        // The id tv_follow_btn is bound as an ImageView; if the view under that id is another
        // type, this cast fails.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.tv_follow_btn);
        if (imageView != null) {
            i = R.id.tv_follow_hint;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_follow_hint);
            if (textView != null) {
                return new FollowAnchorGuideBinding(linearLayoutCompat, linearLayoutCompat, imageView, textView);
            }
        }
        // Reached when either lookup returns null. i still holds the id that was being searched,
        // for example tv_follow_hint if the button was found but the hint was not.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
