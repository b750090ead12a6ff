/*
 * Binds the task user item, a FrameLayout holding an AvatarView and a note TextView. inflate
 * builds R.layout.queue_assistants_item_task_user and hands the root to bind. bind finds both
 * children by id or throws a NullPointerException naming the missing one. The root is exposed as
 * both rootView and rootLayout.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.AvatarView;
import cn.lannenia.im.R;

public final class VeltaRiaUserItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Always equal to rootView: the constructor assigns both from the same parameter.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final TextView noteText;

    /**
     * Only three views are passed in; rootLayout is not a parameter, so the two root fields cannot
     * diverge.
     */
    public VeltaRiaUserItemBinding(@NonNull FrameLayout rootView,
                                          @NonNull AvatarView avatarView, @NonNull TextView noteText) {
        this.rootView = rootView;
        this.rootLayout = rootView;
        this.avatarView = avatarView;
        this.noteText = noteText;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static VeltaRiaUserItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VeltaRiaUserItemBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching, and addView runs only when asked, so bind always
        // gets the item's FrameLayout.
        View root = inflater.inflate(R.layout.queue_assistants_item_task_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VeltaRiaUserItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // The avatar is looked up before the note text. If both are missing, only
        // veltaRiaUserAvatarIv is reported, because id holds the last id tried when the
        // block is left.
        missingId: {
            id = R.id.veltaRiaUserAvatarIv;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.veltaRiaUserNoteTxt;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            // The FrameLayout cast runs only after both lookups pass, so a missing child is
            // reported before a wrong root type is.
            return new VeltaRiaUserItemBinding((FrameLayout) rootView, avatarView, noteText);
        }
        // id names the lookup that broke out of the block, so it is either the avatar or the note
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
