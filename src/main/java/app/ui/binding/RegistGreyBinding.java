/*
 * Binds the registration screen. inflate loads the activity layout and passes its root to bind,
 * which looks up twenty-six required children by ID and wraps the included title bar in a nested
 * TitleBarBinding. Lookups run in alphabetical order of their ID names, and each stores its ID
 * before searching, so the first missing view ends the labeled block with its ID still set and is
 * reported by name in a NullPointerException. The root is cast to ConstraintLayout only when the
 * object is built, and every field is final and set once by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

/**
 * 注册页面
 */
public final class RegistGreyBinding implements ViewBinding {
    /**
     * The inflated root, cast in bind only after every child has been found.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView addIconIv;

    /**
     * boyIconIv, boySexLayout and boyTxt form one group, and girlIconIv, girlSexLayout and girlTxt
     * form a matching one. bind fetches each view under its own ID, so all six must be present.
     */
    @NonNull
    public final ImageView boyIconIv;

    @NonNull
    public final FrameLayout boySexLayout;

    @NonNull
    public final TextView boyTxt;

    @NonNull
    public final ImageView changeIv;

    /**
     * birthdayLayout, nickLayout and sexLayout come from IDs prefixed cs_ but have three different
     * types. Each field type must match the layout's element, or the generic lookup fails with
     * ClassCastException at the assignment.
     */
    @NonNull
    public final ConstraintLayout birthdayLayout;

    @NonNull
    public final LinearLayoutCompat nickLayout;

    @NonNull
    public final LinearLayout sexLayout;

    @NonNull
    public final EditText nickEdit;

    @NonNull
    public final ImageView girlIconIv;

    @NonNull
    public final FrameLayout girlSexLayout;

    @NonNull
    public final TextView girlTxt;

    /**
     * A nested binding produced by TitleBarBinding.bind from the view with the include's ID.
     */
    @NonNull
    public final TitleBarBinding titleBar;

    /**
     * inviteCodeLayout, inviteCodeEdit and inviteCodeTxt are all required, so bind fails unless
     * the layout contains all three, whatever visibility is later set on them.
     */
    @NonNull
    public final ConstraintLayout inviteCodeLayout;

    @NonNull
    public final EditText inviteCodeEdit;

    @NonNull
    public final TextView inviteCodeTxt;

    /**
     * Typed as the custom RoundedImageView, so the element under iv_avatar must be of that type.
     */
    @NonNull
    public final RoundedImageView avatarImage;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final ImageView nickRandomIv;

    @NonNull
    public final TextView randomAvatarTxt;

    @NonNull
    public final TextView sexHintTxt;

    /**
     * Found by ID like any other child, so this scroll view is a descendant of the root, not the
     * root itself.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView birthdayTxt;

    @NonNull
    public final TextView birthdayTitleTxt;

    @NonNull
    public final TextView nextTxt;

    @NonNull
    public final TextView nickTitleTxt;

    /**
     * Stores the views as passed. With 27 parameters of only a few types, two arguments of the
     * same type in swapped order would still compile, so the order must follow bind's call.
     */
    public RegistGreyBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView addIconIv,
            @NonNull ImageView boyIconIv, @NonNull FrameLayout boySexLayout, @NonNull TextView boyTxt,
            @NonNull ImageView changeIv, @NonNull ConstraintLayout birthdayLayout,
            @NonNull LinearLayoutCompat nickLayout, @NonNull LinearLayout sexLayout,
            @NonNull EditText nickEdit, @NonNull ImageView girlIconIv, @NonNull FrameLayout girlSexLayout,
            @NonNull TextView girlTxt, @NonNull TitleBarBinding titleBar,
            @NonNull ConstraintLayout inviteCodeLayout, @NonNull EditText inviteCodeEdit,
            @NonNull TextView inviteCodeTxt, @NonNull RoundedImageView avatarImage,
            @NonNull LoadingView loadingView, @NonNull ImageView nickRandomIv,
            @NonNull TextView randomAvatarTxt, @NonNull TextView sexHintTxt,
            @NonNull ScrollView scrollView, @NonNull TextView birthdayTxt,
            @NonNull TextView birthdayTitleTxt, @NonNull TextView nextTxt,
            @NonNull TextView nickTitleTxt) {
        this.rootLayout = rootLayout;
        this.addIconIv = addIconIv;
        this.boyIconIv = boyIconIv;
        this.boySexLayout = boySexLayout;
        this.boyTxt = boyTxt;
        this.changeIv = changeIv;
        this.birthdayLayout = birthdayLayout;
        this.nickLayout = nickLayout;
        this.sexLayout = sexLayout;
        this.nickEdit = nickEdit;
        this.girlIconIv = girlIconIv;
        this.girlSexLayout = girlSexLayout;
        this.girlTxt = girlTxt;
        this.titleBar = titleBar;
        this.inviteCodeLayout = inviteCodeLayout;
        this.inviteCodeEdit = inviteCodeEdit;
        this.inviteCodeTxt = inviteCodeTxt;
        this.avatarImage = avatarImage;
        this.loadingView = loadingView;
        this.nickRandomIv = nickRandomIv;
        this.randomAvatarTxt = randomAvatarTxt;
        this.sexHintTxt = sexHintTxt;
        this.scrollView = scrollView;
        this.birthdayTxt = birthdayTxt;
        this.birthdayTitleTxt = birthdayTitleTxt;
        this.nextTxt = nextTxt;
        this.nickTitleTxt = nickTitleTxt;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static RegistGreyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegistGreyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if any, only supplies layout params during inflation, and attaching follows
        // separately. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_regist_grey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegistGreyBinding bind(@NonNull View rootView) {
        // Shared by all twenty-six lookups, its value on leaving the block names the first view
        // not found. For example, if only change_iv is missing, the four lookups before it succeed
        // and id equals R.id.change_iv.
        int id;
        missingId: {
            id = R.id.add_icon_iv;
            // findChildViewById searches the root's descendants, never the root itself, and
            // returns null when nothing matches instead of throwing.
            ImageView addIconIv = ViewBindings.findChildViewById(rootView, id);
            if (addIconIv == null) {
                break missingId;
            }

            id = R.id.boyIconIv;
            ImageView boyIconIv = ViewBindings.findChildViewById(rootView, id);
            if (boyIconIv == null) {
                break missingId;
            }

            id = R.id.boySexLl;
            FrameLayout boySexLayout = ViewBindings.findChildViewById(rootView, id);
            if (boySexLayout == null) {
                break missingId;
            }

            id = R.id.boyTxt;
            TextView boyTxt = ViewBindings.findChildViewById(rootView, id);
            if (boyTxt == null) {
                break missingId;
            }

            id = R.id.change_iv;
            ImageView changeIv = ViewBindings.findChildViewById(rootView, id);
            if (changeIv == null) {
                break missingId;
            }

            id = R.id.cs_birthday;
            ConstraintLayout birthdayLayout = ViewBindings.findChildViewById(rootView, id);
            if (birthdayLayout == null) {
                break missingId;
            }

            id = R.id.cs_nick;
            LinearLayoutCompat nickLayout = ViewBindings.findChildViewById(rootView, id);
            if (nickLayout == null) {
                break missingId;
            }

            id = R.id.cs_sex;
            LinearLayout sexLayout = ViewBindings.findChildViewById(rootView, id);
            if (sexLayout == null) {
                break missingId;
            }

            // et_nick_name and nickRandomIv are looked up far apart, since the order follows ID
            // names rather than screen sections.
            id = R.id.et_nick_name;
            EditText nickEdit = ViewBindings.findChildViewById(rootView, id);
            if (nickEdit == null) {
                break missingId;
            }

            id = R.id.girlIconIv;
            ImageView girlIconIv = ViewBindings.findChildViewById(rootView, id);
            if (girlIconIv == null) {
                break missingId;
            }

            id = R.id.girlSexLl;
            FrameLayout girlSexLayout = ViewBindings.findChildViewById(rootView, id);
            if (girlSexLayout == null) {
                break missingId;
            }

            id = R.id.girlTxt;
            TextView girlTxt = ViewBindings.findChildViewById(rootView, id);
            if (girlTxt == null) {
                break missingId;
            }

            id = R.id.include_title_bar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Called only after the null check, so the nested bind never receives null, and any
            // error it raises propagates out of this bind.
            TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

            id = R.id.inviteCodeCl;
            ConstraintLayout inviteCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (inviteCodeLayout == null) {
                break missingId;
            }

            id = R.id.inviteCodeEdt;
            EditText inviteCodeEdit = ViewBindings.findChildViewById(rootView, id);
            if (inviteCodeEdit == null) {
                break missingId;
            }

            id = R.id.inviteCodeTxt;
            TextView inviteCodeTxt = ViewBindings.findChildViewById(rootView, id);
            if (inviteCodeTxt == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            // A mismatch between the layout's element type and RoundedImageView surfaces here as
            // ClassCastException, not as a missing-ID error.
            RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.nickRandomIv;
            ImageView nickRandomIv = ViewBindings.findChildViewById(rootView, id);
            if (nickRandomIv == null) {
                break missingId;
            }

            id = R.id.random_avatar_tv;
            TextView randomAvatarTxt = ViewBindings.findChildViewById(rootView, id);
            if (randomAvatarTxt == null) {
                break missingId;
            }

            id = R.id.sexHintTxt;
            TextView sexHintTxt = ViewBindings.findChildViewById(rootView, id);
            if (sexHintTxt == null) {
                break missingId;
            }

            id = R.id.sl_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_birthday;
            TextView birthdayTxt = ViewBindings.findChildViewById(rootView, id);
            if (birthdayTxt == null) {
                break missingId;
            }

            id = R.id.tv_birthday_title;
            TextView birthdayTitleTxt = ViewBindings.findChildViewById(rootView, id);
            if (birthdayTitleTxt == null) {
                break missingId;
            }

            // tv_next is the last but one lookup, so a break here means the twenty-four views
            // before it were all found.
            id = R.id.tv_next;
            TextView nextTxt = ViewBindings.findChildViewById(rootView, id);
            if (nextTxt == null) {
                break missingId;
            }

            id = R.id.tv_nick_title;
            TextView nickTitleTxt = ViewBindings.findChildViewById(rootView, id);
            if (nickTitleTxt == null) {
                break missingId;
            }

            // Reached only when every lookup has returned a view. The root cast here raises
            // ClassCastException if the root is not a ConstraintLayout.
            return new RegistGreyBinding((ConstraintLayout) rootView, addIconIv, boyIconIv,
                    boySexLayout, boyTxt, changeIv, birthdayLayout, nickLayout, sexLayout, nickEdit,
                    girlIconIv, girlSexLayout, girlTxt, binding_titleBar, inviteCodeLayout,
                    inviteCodeEdit, inviteCodeTxt, avatarImage, loadingView, nickRandomIv,
                    randomAvatarTxt, sexHintTxt, scrollView, birthdayTxt, birthdayTitleTxt,
                    nextTxt, nickTitleTxt);
        }
        // getResourceName yields the full package:type/entry name for the stored ID, such as the
        // name of change_iv in the example above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
