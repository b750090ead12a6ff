/*
 * Binds item_new_trend_fast_comment_pop, a LinearLayout root with a TextView found by
 * fastCommentPopContentTv and an ImageView found by fastCommentPopIconIv. Inflation always ends in
 * bind, which fetches the text view first, then the icon, and throws a NullPointerException naming
 * the first missing id. rootLayout and outerLayout are both set to the root, so either field
 * refers to the same LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * ViewBinding for {@code R.layout.item_new_trend_fast_comment_pop}.
 */
public final class ItemNewTrendFastCommentPopBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView commentText;

    @NonNull
    public final ImageView commentIcon;

    @NonNull
    public final LinearLayout outerLayout;

    @NonNull
    public static ItemNewTrendFastCommentPopBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the root gets no LayoutParams from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewTrendFastCommentPopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the popup root because attachToRoot is false. The parent is used
        // only for LayoutParams, and addView attaches the root afterwards when asked, which needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_new_trend_fast_comment_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ItemNewTrendFastCommentPopBinding(@NonNull LinearLayout rootLayout, @NonNull TextView commentText,
            @NonNull ImageView commentIcon, @NonNull LinearLayout outerLayout) {
        this.rootLayout = rootLayout;
        this.commentText = commentText;
        this.commentIcon = commentIcon;
        this.outerLayout = outerLayout;
    }

    @NonNull
    public static ItemNewTrendFastCommentPopBinding bind(@NonNull View rootView) {
        TextView commentText = ViewBindings.findChildViewById(rootView, R.id.fastCommentPopContentTv);
        if (commentText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.fastCommentPopContentTv));
        }
        ImageView commentIcon = ViewBindings.findChildViewById(rootView, R.id.fastCommentPopIconIv);
        if (commentIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.fastCommentPopIconIv));
        }
        // The cast fails with ClassCastException if the layout root is not a LinearLayout.
        LinearLayout outerLayout = (LinearLayout) rootView;
        return new ItemNewTrendFastCommentPopBinding((LinearLayout) rootView, commentText, commentIcon, outerLayout);
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
