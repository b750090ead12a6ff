/*
 * Gives typed, final references to the views of the guild-editing layout so callers do not have to
 * look each one up again. Both inflate overloads end in bind, which resolves every required child
 * id in a fixed order. It either returns a fully populated instance or throws, naming the first id
 * it could not find. The title bar is an included layout, so its root view is found first and then
 * wrapped by TitleBarBinding.bind. getRoot and getRootLayout hand back the same root view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

/**
 * ViewBinding for R.layout.activity_edit_guild_info.
 * 编辑公会信息页（公会头像、名称、公告）。
 */
public final class EditGuildInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RoundedImageView guildAvatar;

    @NonNull
    public final TextView guildNameHint;

    @NonNull
    public final TextView guildName;

    @NonNull
    public final EditText guildNotice;

    @NonNull
    public final TextView guildNoticeHint;

    /**
     * Holds the binding of the included title bar, built from the include's root view rather than
     * holding that view directly.
     */
    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final TextView noticeCountHint;

    @NonNull
    public final TextView saveText;

    @NonNull
    public final NestedScrollView scroll;

    /**
     * Inflates without a container: the root gets no layout params from a parent and is not
     * attached anywhere.
     */
    @NonNull
    public static EditGuildInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditGuildInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can give the root layout params. Attaching is
        // always false here and done by hand below, so bind always receives the layout's own root
        // and not the parent.
        View root = inflater.inflate(R.layout.activity_edit_guild_info, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditGuildInfoBinding bind(@NonNull View rootView) {
        // id always holds the id checked last, so after a break it names exactly the view that was
        // missing.
        int id;
        // The first null lookup breaks out of this labeled block; the only other way out is the
        // return at its end, so the throw below runs only for a missing view.
        missingId:
        {
            id = R.id.guild_avatar_iv;
            RoundedImageView guildAvatar = ViewBindings.findChildViewById(rootView, id);
            if (guildAvatar == null) {
                break missingId;
            }

            id = R.id.guild_name_hint_tv;
            TextView guildNameHint = ViewBindings.findChildViewById(rootView, id);
            if (guildNameHint == null) {
                break missingId;
            }

            id = R.id.guild_name_tv;
            TextView guildName = ViewBindings.findChildViewById(rootView, id);
            if (guildName == null) {
                break missingId;
            }

            id = R.id.guild_notice_et;
            EditText guildNotice = ViewBindings.findChildViewById(rootView, id);
            if (guildNotice == null) {
                break missingId;
            }

            id = R.id.guild_notice_hint_tv;
            TextView guildNoticeHint = ViewBindings.findChildViewById(rootView, id);
            if (guildNoticeHint == null) {
                break missingId;
            }

            // The include tag's id reaches the included layout's root view. If it is absent, the
            // method fails here before TitleBarBinding is asked to bind anything.
            id = R.id.include_title_bar;
            View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (includeTitleBar == null) {
                break missingId;
            }
            TitleBarBinding titleBar = TitleBarBinding.bind(includeTitleBar);

            id = R.id.notice_count_hint_tv;
            TextView noticeCountHint = ViewBindings.findChildViewById(rootView, id);
            if (noticeCountHint == null) {
                break missingId;
            }

            id = R.id.save_tv;
            TextView save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            id = R.id.scroll;
            NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a ConstraintLayout throws
            // ClassCastException instead of the missing-id error.
            return new EditGuildInfoBinding((ConstraintLayout) rootView, guildAvatar,
                    guildNameHint, guildName, guildNotice, guildNoticeHint, titleBar,
                    noticeCountHint, save, scroll);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public EditGuildInfoBinding(@NonNull ConstraintLayout rootLayout,
                                 @NonNull RoundedImageView guildAvatar,
                                 @NonNull TextView guildNameHint,
                                 @NonNull TextView guildName,
                                 @NonNull EditText guildNotice,
                                 @NonNull TextView guildNoticeHint,
                                 @NonNull TitleBarBinding titleBar,
                                 @NonNull TextView noticeCountHint,
                                 @NonNull TextView saveText,
                                 @NonNull NestedScrollView scroll) {
        this.rootLayout = rootLayout;
        this.guildAvatar = guildAvatar;
        this.guildNameHint = guildNameHint;
        this.guildName = guildName;
        this.guildNotice = guildNotice;
        this.guildNoticeHint = guildNoticeHint;
        this.titleBar = titleBar;
        this.noticeCountHint = noticeCountHint;
        this.saveText = saveText;
        this.scroll = scroll;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Fulfils the ViewBinding contract by returning the root as a plain View, the same object
     * getRootLayout returns with its concrete type.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
