package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

/**
 * Binding for item_ai_clone_chat_enter. rootLayout and contentLayout hold the same
 * ConstraintLayout. hintButton is typed only as View, so any view class with that ID is accepted.
 */
public final class AiCloneChatEnterBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RoundedImageView avatarIcon;

    @NonNull
    public final RoundedImageView avatarIconSecond;

    @NonNull
    public final RoundedImageView avatarIconThird;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final Space holderSpace;

    @NonNull
    public final View hintButton;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView nickNameText;

    @NonNull
    public final TextView timeText;

    /**
     * Inflates <code>item_ai_clone_chat_enter</code> without a parent.
     *
     * @param inflater {@link LayoutInflater}
     *        used to inflate the resource file.
     * @return {@link AiCloneChatEnterBinding}
     *         that wraps the inflated view.
     */
    @NonNull
    public static AiCloneChatEnterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates <code>item_ai_clone_chat_enter</code>.
     *
     * @param inflater {@link LayoutInflater}
     *        used to inflate the resource file.
     * @param parent {@link ViewGroup}
     *        the inflated view may be attached to.
     *        This value may be {@code null}.
     * @param attachToParent If {@code true},
     *        the inflated view is added to {@code parent}.
     * @return {@link AiCloneChatEnterBinding}
     *         that wraps the inflated view.
     */
    @NonNull
    public static AiCloneChatEnterBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false is passed so the inflater returns the inflated root, not parent,
        // while parent still provides layout params. Attaching is done below.
        final View root = inflater.inflate(
                R.layout.item_ai_clone_chat_enter, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if parent is null while attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the child views of an already inflated layout.
     *
     * @param view root view of the layout.
     * @return binding that wraps the view and its children.
     * @throws NullPointerException if a required child view is missing.
     */
    @NonNull
    public static AiCloneChatEnterBinding bind(@NonNull View view) {
        int id;
        // Children are checked in this fixed order, and id is updated before each lookup. Only the
        // first missing one is reported, even if several are absent.
        missingId: {
            id = R.id.avatar_iv;
            RoundedImageView avatarIcon = ViewBindings.findChildViewById(view, id);
            if (avatarIcon == null) {
                break missingId;
            }

            id = R.id.avatar_iv2;
            RoundedImageView avatarIconSecond = ViewBindings.findChildViewById(view, id);
            if (avatarIconSecond == null) {
                break missingId;
            }

            id = R.id.avatar_iv3;
            RoundedImageView avatarIconThird = ViewBindings.findChildViewById(view, id);
            if (avatarIconThird == null) {
                break missingId;
            }

            // This cast is placed after the three avatar lookups. A missing avatar is reported as
            // a missing view before a wrong root type raises ClassCastException.
            ConstraintLayout contentLayout = (ConstraintLayout) view;

            id = R.id.holder_space;
            // The declared type is androidx.legacy.widget.Space. A view of another class with this
            // ID fails with ClassCastException at this assignment.
            Space holderSpace = ViewBindings.findChildViewById(view, id);
            if (holderSpace == null) {
                break missingId;
            }

            id = R.id.tv_hint_bt;
            View hintButton = ViewBindings.findChildViewById(view, id);
            if (hintButton == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView messageText = ViewBindings.findChildViewById(view, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.tv_nick_name;
            TextView nickNameText = ViewBindings.findChildViewById(view, id);
            if (nickNameText == null) {
                break missingId;
            }

            // Resolved through cn.lannenia.im R rather than the app's R, so the layout's time view
            // must carry that ID.
            id = cn.lannenia.im.R.id.tv_time;
            TextView timeText = ViewBindings.findChildViewById(view, id);
            if (timeText == null) {
                break missingId;
            }

            return new AiCloneChatEnterBinding((ConstraintLayout) view,
                    avatarIcon,
                    avatarIconSecond,
                    avatarIconThird,
                    contentLayout,
                    holderSpace,
                    hintButton,
                    messageText,
                    nickNameText,
                    timeText);
        }
        // id still holds the resource ID whose lookup failed.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public AiCloneChatEnterBinding(@NonNull ConstraintLayout rootLayout,
                                   @NonNull RoundedImageView avatarIcon,
                                   @NonNull RoundedImageView avatarIconSecond,
                                   @NonNull RoundedImageView avatarIconThird,
                                   @NonNull ConstraintLayout contentLayout,
                                   @NonNull Space holderSpace,
                                   @NonNull View hintButton,
                                   @NonNull TextView messageText,
                                   @NonNull TextView nickNameText,
                                   @NonNull TextView timeText) {
        this.rootLayout = rootLayout;
        this.avatarIcon = avatarIcon;
        this.avatarIconSecond = avatarIconSecond;
        this.avatarIconThird = avatarIconThird;
        this.contentLayout = contentLayout;
        this.holderSpace = holderSpace;
        this.hintButton = hintButton;
        this.messageText = messageText;
        this.nickNameText = nickNameText;
        this.timeText = timeText;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
