/*
 * Gives typed access to the layout_popup_window_chat_reward layout, a ConstraintLayout root
 * holding one NetImageView. Both inflate overloads end in bind. bind finds the image by id and
 * returns a binding, or throws naming iv_image when it is absent.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.im.R;

/**
 * ViewBinding for R.layout.layout_popup_window_chat_reward
 */
public final class LayoutPopupWindowChatRewardBinding implements ViewBinding {

    /**
     * Filled by casting the inflated view in bind, so the layout's root element must be a
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found by id iv_image; the element in the layout must be a NetImageView for the typed lookup
     * to hold.
     */
    @NonNull
    public final NetImageView ivImage;

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns the root view of this binding.
     * This is a convenience method that returns ConstraintLayout specifically.
     */
    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static LayoutPopupWindowChatRewardBinding inflate(@NonNull LayoutInflater inflater) {
        // The result is detached and has no container layout params until the caller adds it to a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPopupWindowChatRewardBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // Passing false returns the inflated view rather than the parent; attaching is done
        // separately and needs a non-null parent when requested.
        View view = inflater.inflate(R.layout.layout_popup_window_chat_reward, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutPopupWindowChatRewardBinding bind(@NonNull View view) {
        int id;

        // id is assigned before the search so that, after a break, the message below can name the
        // view that was missing.
        missingId: {
            id = R.id.iv_image;
            NetImageView ivImage = ViewBindings.findChildViewById(view, id);
            if (ivImage == null) {
                break missingId;
            }

            // The root cast happens only once the image is found, so a wrong root type surfaces as
            // ClassCastException rather than the missing-id error.
            return new LayoutPopupWindowChatRewardBinding(
                    (ConstraintLayout) view,
                    ivImage
            );
        }

        // The message carries the full resource name in package:type/entry form, for example
        // ending in id/iv_image.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public LayoutPopupWindowChatRewardBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull NetImageView ivImage) {
        this.rootView = rootView;
        this.ivImage = ivImage;
    }
}
