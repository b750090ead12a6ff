/*
 * Binds the recall login reward result layout: a ConstraintLayout root with a nested content
 * ConstraintLayout, a description text, a reward image and a reward name text. inflate creates the
 * view and passes it to bind. bind locates the four children by id in order and returns a binding,
 * or throws naming the first missing id.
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

import cn.lannenia.sweet.R;

public final class RecallLoginResultBinding implements ViewBinding {
    /**
     * Unlike the root, this is a separate child view found under the content_view id.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView descTv;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView rewardIv;
    @NonNull
    public final TextView rewardNameTv;

    public RecallLoginResultBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull TextView textView2) {
        this.rootLayout = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.descTv = textView;
        this.rewardIv = imageView;
        this.rewardNameTv = textView2;
    }

    @NonNull
    public static RecallLoginResultBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    public static RecallLoginResultBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is used only for layout params. When z is true the view is added by hand, so
        // viewGroup must be non-null in that case.
        View inflate = layoutInflater.inflate(R.layout.item_recall_login_get_result, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static RecallLoginResultBinding bind(@NonNull View view) {
        // i tracks the id currently being searched. A missing desc_tv, for instance, leaves i at
        // desc_tv and the message names it.
        int i = R.id.content_view;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.content_view);
        if (constraintLayout != null) {
            i = R.id.desc_tv;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.desc_tv);
            if (textView != null) {
                i = R.id.reward_iv;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.reward_iv);
                if (imageView != null) {
                    i = R.id.reward_name_tv;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.reward_name_tv);
                    if (textView2 != null) {
                        // The root cast throws ClassCastException if the layout's root is not a
                        // ConstraintLayout. contentLayout is the child found above, not the root.
                        return new RecallLoginResultBinding((ConstraintLayout) view, constraintLayout, textView, imageView, textView2);
                    }
                }
            }
        }
        // Views found before the missing one are discarded. The exception text is the fixed prefix
        // plus the full resource name of i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
