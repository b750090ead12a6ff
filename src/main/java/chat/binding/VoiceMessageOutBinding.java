/*
 * Binds the outgoing voice message row: the root LinearLayout, the audio animation image, its
 * FrameLayout container, the duration text and an unread marker view. inflate passes the inflated
 * root to bind, which looks up four children and wraps the root itself. The root is exposed twice,
 * as root and as messageContainer, and both point to the same LinearLayout.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.im.R;

/** View binding for an outgoing voice message item. */
public final class VoiceMessageOutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView ivAudioAnimation;

    @NonNull
    public final FrameLayout rlAudioContainer;

    /**
     * Holds the same object as root; it is set from the cast of the bound view rather than from a
     * child lookup.
     */
    @NonNull
    public final LinearLayout messageContainer;

    @NonNull
    public final TextView tvAudioDuration;

    @NonNull
    public final View viewUnread;

    @NonNull
    public static VoiceMessageOutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceMessageOutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_message_voice_out, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public VoiceMessageOutBinding(@NonNull LinearLayout root, @NonNull ImageView ivAudioAnimation,
            @NonNull FrameLayout rlAudioContainer, @NonNull LinearLayout messageContainer,
            @NonNull TextView tvAudioDuration, @NonNull View viewUnread) {
        this.root = root;
        this.ivAudioAnimation = ivAudioAnimation;
        this.rlAudioContainer = rlAudioContainer;
        this.messageContainer = messageContainer;
        this.tvAudioDuration = tvAudioDuration;
        this.viewUnread = viewUnread;
    }

    @NonNull
    public static VoiceMessageOutBinding bind(@NonNull View view) {
        // Lookups nest in order, leaving i on the ID that failed so the throw names it. For
        // example, with tv_audio_duration absent the message names it and view_unread is never
        // searched.
        int i = R.id.iv_audio_animation;
        ImageView ivAudioAnimation = ViewBindings.findChildViewById(view, i);
        if (ivAudioAnimation != null) {
            i = R.id.rl_audio_container;
            FrameLayout rlAudioContainer = ViewBindings.findChildViewById(view, i);
            if (rlAudioContainer != null) {
                // No ID lookup here, because the message container is the bound view itself, so i
                // is not updated. A view that is not a LinearLayout throws ClassCastException, and
                // only after the first two lookups succeed.
                LinearLayout messageContainer = (LinearLayout) view;
                i = R.id.tv_audio_duration;
                TextView tvAudioDuration = ViewBindings.findChildViewById(view, i);
                if (tvAudioDuration != null) {
                    i = R.id.view_unread;
                    View viewUnread = ViewBindings.findChildViewById(view, i);
                    if (viewUnread != null) {
                        return new VoiceMessageOutBinding(messageContainer, ivAudioAnimation, rlAudioContainer, messageContainer,
                                tvAudioDuration, viewUnread);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
