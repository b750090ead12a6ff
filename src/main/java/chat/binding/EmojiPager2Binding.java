/*
 * Binds the emoji pager layout to typed fields. Either inflate method builds the view tree from
 * R.layout.layout_emoji_pager2 and passes its root to bind. bind finds the dot indicator and the
 * ViewPager2 by id and wraps them, with the root, in one immutable object. Callers then use the
 * public final fields, and getRoot returns the same ConstraintLayout as getRootView. If either
 * child is absent, bind throws a NullPointerException naming that resource, so bind never returns
 * a binding with a missing view.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.lannenia.im.R;

public final class EmojiPager2Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout indicatorDots;

    @NonNull
    public final ViewPager2 viewPager;

    public EmojiPager2Binding(@NonNull ConstraintLayout rootView,
                              @NonNull LinearLayout indicatorDots, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.indicatorDots = indicatorDots;
        this.viewPager = viewPager;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EmojiPager2Binding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form passes null and false, so the root gets no parent layout params
        // and stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmojiPager2Binding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and the view is added by hand afterwards. If
        // the inflater attached the view itself, it would return the parent, and bind would search
        // the wrong view.
        View root = inflater.inflate(R.layout.layout_emoji_pager2, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmojiPager2Binding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.indicator_dots;
            LinearLayout indicatorDots = ViewBindings.findChildViewById(rootView, id);
            if (indicatorDots == null) {
                break missingId;
            }

            id = R.id.vp_emojis;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new EmojiPager2Binding((ConstraintLayout) rootView, indicatorDots, viewPager);
        }
        // This line is reached only through a break, so id still holds the lookup that failed. If
        // the dots are missing, vp_emojis is never searched and indicator_dots is the name
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
