/*
 * Gives typed access to the three child views of the dialog_voice_room_hat_king layout and its
 * ConstraintLayout root. The inflate overloads build the view tree and pass it to bind. bind finds
 * each required child and builds the binding only when all of them are present, so every field is
 * non-null once an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogHatKingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MagicIndicator indicator;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final HackyViewPager viewPager;

    public DialogHatKingBinding(@NonNull ConstraintLayout rootLayout,
                                @NonNull MagicIndicator indicator,
                                @NonNull ImageView closeIcon,
                                @NonNull HackyViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.indicator = indicator;
        this.closeIcon = closeIcon;
        this.viewPager = viewPager;
    }

    @NonNull
    public static DialogHatKingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root is detached and the caller must add it
        // to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHatKingBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // With attachToRoot true the inflater would return the parent instead of the new view, so
        // attach stays false and addView does the attaching. Passing the parent still lets the
        // inflater build layout params for the root.
        View root = inflater.inflate(R.layout.dialog_voice_room_hat_king, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHatKingBinding bind(@NonNull View rootView) {
        // viewId is set before each search, so the exception below names the first id not found.
        // For example, with the indicator present but no close icon, it reports iv_hat_king_close.
        int viewId = R.id.indicator_hat_king;
        MagicIndicator indicator = ViewBindings.findChildViewById(rootView, viewId);
        if (indicator != null) {
            viewId = R.id.iv_hat_king_close;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, viewId);
            if (closeIcon != null) {
                viewId = R.id.viewpager_hat_king;
                HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, viewId);
                if (viewPager != null) {
                    // The root is cast only after all three lookups succeed, so a root that is not
                    // a ConstraintLayout throws ClassCastException here instead of the
                    // missing-view error.
                    return new DialogHatKingBinding((ConstraintLayout) rootView, indicator, closeIcon, viewPager);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
