/*
 * Wraps the item_default_notification layout in a typed holder of its root FrameLayout, an
 * ImageView and a SystemMarqueeTextView. The inflate overloads create the tree and delegate to
 * bind. bind resolves the two children by id in order and throws a NullPointerException naming the
 * first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.marquee.SystemMarqueeTextView;
import cn.lannenia.sweet.R;

public final class DefaultNotificationBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView imageNotification;

    @NonNull
    public final SystemMarqueeTextView txtNotification;

    @NonNull
    public static DefaultNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The one-argument overload calls this with no parent and no attaching. Passing parent to the
     * inflater with false gives the root layout params suited to that parent without adding it.
     * addView runs only when attachToParent is true, so parent must then be non-null.
     */
    @NonNull
    public static DefaultNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_default_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DefaultNotificationBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.image_notification;
            ImageView imageNotification = ViewBindings.findChildViewById(rootView, id);
            if (imageNotification == null) {
                break missingId;
            }

            id = R.id.txt_notification;
            SystemMarqueeTextView txtNotification = ViewBindings.findChildViewById(rootView, id);
            if (txtNotification == null) {
                break missingId;
            }

            return new DefaultNotificationBinding((FrameLayout) rootView, imageNotification,
                    txtNotification);
        }
        // Reached only after a break, while id still holds the failed lookup. For example, it is
        // R.id.txt_notification when the marquee text view is missing, and its resource name goes
        // into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public DefaultNotificationBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView imageNotification, @NonNull SystemMarqueeTextView txtNotification) {
        this.rootView = rootView;
        this.imageNotification = imageNotification;
        this.txtNotification = txtNotification;
    }

    /**
     * Same object as getRoot, but typed as FrameLayout so callers avoid a cast.
     */
    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
