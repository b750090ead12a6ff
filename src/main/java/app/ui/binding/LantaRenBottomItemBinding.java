/*
 * Inflates include_voice_room_bottom_item and binds its root ConstraintLayout and the single
 * required ImageView bottomOperatorIv. Both inflate overloads end in bind, which throws if that
 * view cannot be found. getRoot and getRootLayout return the same root.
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

import cn.lannenia.sweet.R;

/**
 * 房间底部菜单项
 */
public final class LantaRenBottomItemBinding implements ViewBinding {
    /**
     * root
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * bottom icon
     */
    @NonNull
    public final ImageView bottomOperatorIv;

    @NonNull
    public static LantaRenBottomItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LantaRenBottomItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The view is inflated detached so that bind receives the item itself; with a null parent,
        // no LayoutParams are made.
        View view = inflater.inflate(R.layout.include_voice_room_bottom_item, parent, false);
        // attachToParent set to true requires a non-null parent, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public LantaRenBottomItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView bottomOperatorIv) {
        this.rootLayout = rootLayout;
        this.bottomOperatorIv = bottomOperatorIv;
    }

    @NonNull
    public static LantaRenBottomItemBinding bind(@NonNull View view) {
        // The only lookup, so the exception below can name nothing but bottomOperatorIv.
        int nullIfViewOrIdFound = R.id.bottomOperatorIv;
        ImageView bottomOperatorIv = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
        if (bottomOperatorIv != null) {
            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new LantaRenBottomItemBinding((ConstraintLayout) view, bottomOperatorIv);
        } else {
            // Reached when bottomOperatorIv is absent; the message carries its resource name.
            String resourceName = view.getResources().getResourceName(nullIfViewOrIdFound);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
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
