/*
 * Binds the ten child views of the dialog_complete_user_info layout to final fields. inflate
 * builds the tree from that layout and passes it to bind, and bind can also be called on a tree
 * from elsewhere. bind looks up each view by id in a fixed order and throws NullPointerException
 * naming the first id it cannot find, so a binding returned by bind has no null field. The root
 * must be a ConstraintLayout, which bind casts without a check.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class DialogCompleteUserInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Keeps the layout id's own stem as its name, unlike the other fields, which rename their ids
   * (cs_birthday becomes birthdayLayout).
   */
  @NonNull
  public final ImageView changeIv;

  @NonNull
  public final ConstraintLayout birthdayLayout;

  @NonNull
  public final ConstraintLayout nickLayout;

  @NonNull
  public final EditText nickNameEdit;

  @NonNull
  public final RoundedImageView avatarImage;

  /**
   * Typed as TextView, so the save_bt view may be a plain TextView or a Button, since Button
   * extends TextView.
   */
  @NonNull
  public final TextView saveButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final TextView birthdayTitleText;

  @NonNull
  public final TextView nickTitleText;

  /**
   * Assigns the views without checks; bind is the path that confirms each one exists before
   * calling this.
   */
  public DialogCompleteUserInfoBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView changeIv, @NonNull ConstraintLayout birthdayLayout,
      @NonNull ConstraintLayout nickLayout, @NonNull EditText nickNameEdit,
      @NonNull RoundedImageView avatarImage, @NonNull TextView saveButton,
      @NonNull ScrollView scrollView, @NonNull TextView birthdayText,
      @NonNull TextView birthdayTitleText, @NonNull TextView nickTitleText) {
    this.rootLayout = rootLayout;
    this.changeIv = changeIv;
    this.birthdayLayout = birthdayLayout;
    this.nickLayout = nickLayout;
    this.nickNameEdit = nickNameEdit;
    this.avatarImage = avatarImage;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
    this.birthdayText = birthdayText;
    this.birthdayTitleText = birthdayTitleText;
    this.nickTitleText = nickTitleText;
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

  @NonNull
  public static DialogCompleteUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompleteUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached with attachToRoot false, so parent only supplies layout params. parent
    // must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_complete_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompleteUserInfoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so that, after a break, the message names the missing view.
    int id;
    missingId: {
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
      ConstraintLayout nickLayout = ViewBindings.findChildViewById(rootView, id);
      if (nickLayout == null) {
        break missingId;
      }

      id = R.id.et_nick_name;
      EditText nickNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nickNameEdit == null) {
        break missingId;
      }

      // iv_avatar must be a RoundedImageView or a subclass. Another view class under that id
      // throws ClassCastException here rather than taking the missing-view path.
      id = R.id.iv_avatar;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.save_bt;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.sl_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView birthdayText = ViewBindings.findChildViewById(rootView, id);
      if (birthdayText == null) {
        break missingId;
      }

      id = R.id.tv_birthday_title;
      TextView birthdayTitleText = ViewBindings.findChildViewById(rootView, id);
      if (birthdayTitleText == null) {
        break missingId;
      }

      id = R.id.tv_nick_title;
      TextView nickTitleText = ViewBindings.findChildViewById(rootView, id);
      if (nickTitleText == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; this line is reached only when all ten lookups
      // returned non-null.
      return new DialogCompleteUserInfoBinding((ConstraintLayout) rootView, changeIv,
          birthdayLayout, nickLayout, nickNameEdit, avatarImage, saveButton, scrollView,
          birthdayText, birthdayTitleText, nickTitleText);
    }
    // Example: with tv_nick_title absent, the first nine lookups pass and id stays
    // R.id.tv_nick_title, so the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
