/*
 * Wraps the dialog_ai_soul_cp layout in one object whose fields give typed access to its
 * ConstraintLayout root and seven child views. Callers either use one of the two inflate
 * overloads, both of which end in bind, or pass an already inflated root straight to bind. bind
 * looks up every child by ID once, so the fields are fixed for the life of the binding and are
 * never null on a returned object. A missing child stops construction with an exception instead of
 * producing a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class AiSoulCpDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView aiCloneTagImage;

    @NonNull
    public final TextView chatButton;

    @NonNull
    public final FrameLayout aiCloneLayout;

    @NonNull
    public final RoundedImageView aiCloneAvatar;

    @NonNull
    public final RoundedImageView userAvatar;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final ImageView backgroundImage;

    /**
     * Stores the views as given, with no checks; bind is the path that makes sure each argument
     * was found under the same root.
     */
    public AiSoulCpDialogBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView aiCloneTagImage,
            @NonNull TextView chatButton, @NonNull FrameLayout aiCloneLayout,
            @NonNull RoundedImageView aiCloneAvatar, @NonNull RoundedImageView userAvatar,
            @NonNull TextView contentText, @NonNull ImageView backgroundImage) {
        this.rootLayout = rootLayout;
        this.aiCloneTagImage = aiCloneTagImage;
        this.chatButton = chatButton;
        this.aiCloneLayout = aiCloneLayout;
        this.aiCloneAvatar = aiCloneAvatar;
        this.userAvatar = userAvatar;
        this.contentText = contentText;
        this.backgroundImage = backgroundImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    public static AiSoulCpDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attaching, so the root gets no layout parameters from a
        // parent.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static AiSoulCpDialogBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The parent is passed only so the inflater can build matching layout parameters. The
        // attach flag here is always false, and attaching is done by hand below, so bind sees the
        // layout root itself rather than the parent.
        View root = layoutInflater.inflate(R.layout.dialog_ai_soul_cp, viewGroup, false);
        // With attachToRoot true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToRoot) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiSoulCpDialogBinding bind(@NonNull View rootView) {
        // i is set before each lookup so that, when a lookup returns null, it holds the missing
        // ID. For example, if the tag image is found but the chat button is not, i holds
        // btn_ai_soul_cp_dialog_chat when the nested ifs fall through.
        int i = R.id.aci_ai_clone_tag;
        AppCompatImageView aiCloneTagImage = ViewBindings.findChildViewById(rootView, R.id.aci_ai_clone_tag);
        if (aiCloneTagImage != null) {
            i = R.id.btn_ai_soul_cp_dialog_chat;
            TextView chatButton = ViewBindings.findChildViewById(rootView, R.id.btn_ai_soul_cp_dialog_chat);
            if (chatButton != null) {
                i = R.id.fl_ai_clone;
                FrameLayout aiCloneLayout = ViewBindings.findChildViewById(rootView, R.id.fl_ai_clone);
                if (aiCloneLayout != null) {
                    i = R.id.riv_avatar_ai_clone;
                    RoundedImageView aiCloneAvatar = ViewBindings.findChildViewById(rootView, R.id.riv_avatar_ai_clone);
                    if (aiCloneAvatar != null) {
                        i = R.id.riv_avatar_user;
                        RoundedImageView userAvatar = ViewBindings.findChildViewById(rootView, R.id.riv_avatar_user);
                        if (userAvatar != null) {
                            i = R.id.txt_ai_soul_cp_dialog_content;
                            TextView contentText = ViewBindings.findChildViewById(rootView, R.id.txt_ai_soul_cp_dialog_content);
                            if (contentText != null) {
                                i = R.id.view_ai_soul_cp_dialog_bg;
                                ImageView backgroundImage = ViewBindings.findChildViewById(rootView, R.id.view_ai_soul_cp_dialog_bg);
                                if (backgroundImage != null) {
                                    // The cast assumes the layout root is a ConstraintLayout; any
                                    // other root type fails here with ClassCastException.
                                    return new AiSoulCpDialogBinding((ConstraintLayout) rootView, aiCloneTagImage, chatButton,
                                            aiCloneLayout, aiCloneAvatar, userAvatar, contentText, backgroundImage);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message gives the full resource name of
        // the first missing ID, and the lookups after it never run.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(i)));
    }
}
