/*
 * Inflates or wraps the gift_unlock_popup_v2 layout and exposes its LinearLayout root and a
 * content LinearLayout as typed final fields. Both inflate overloads end in bind. bind looks up
 * the required child by id, throws if it is absent, and casts the root. outerLayout and rootLayout
 * are both set to that same root object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * ViewBinding for {@code R.layout.gift_unlock_popup_v2}.
 */
public final class GiftUnlockPopupV2Binding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout giftUnlockPopupContentLl;

    @NonNull
    public final LinearLayout outerLayout;

    @NonNull
    public static GiftUnlockPopupV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's layout_ attributes get no LayoutParams from a
        // parent, and the view is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftUnlockPopupV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so the call returns the inflated root rather than the
        // parent, and the parent, if given, only supplies LayoutParams. Adding the view by hand
        // afterwards keeps bind working on the layout's own root. Passing attachToParent as true
        // with a null parent fails with a NullPointerException at addView.
        View root = inflater.inflate(R.layout.gift_unlock_popup_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public GiftUnlockPopupV2Binding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout giftUnlockPopupContentLl,
            @NonNull LinearLayout outerLayout) {
        this.rootLayout = rootLayout;
        this.giftUnlockPopupContentLl = giftUnlockPopupContentLl;
        this.outerLayout = outerLayout;
    }

    @NonNull
    public static GiftUnlockPopupV2Binding bind(@NonNull View rootView) {
        LinearLayout giftUnlockPopupContentLl = ViewBindings.findChildViewById(rootView, R.id.giftUnlockPopupContentLl);
        if (giftUnlockPopupContentLl == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.giftUnlockPopupContentLl));
        }
        LinearLayout outerLayout = (LinearLayout) rootView;
        return new GiftUnlockPopupV2Binding((LinearLayout) rootView, giftUnlockPopupContentLl, outerLayout);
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
