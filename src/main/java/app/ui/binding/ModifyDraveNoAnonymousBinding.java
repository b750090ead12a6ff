/*
 * Holds typed references to the views of one inflated dialog layout, so callers can reach them
 * without repeated lookups. Both inflate overloads end in bind, and bind can also take a root
 * inflated elsewhere. bind looks up ten child views by id in a fixed order and stops at the first
 * one that is absent, throwing a NullPointerException that names it. Only when every view is found
 * does it build the binding, whose final fields are each set once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class ModifyDraveNoAnonymousBinding implements ViewBinding {
  /**
   * The inflated layout's root, kept with its concrete ConstraintLayout type; getRootLayout and
   * getRoot both return this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarImg;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView indexTv;

  @NonNull
  public final TextView indexTv1;

  @NonNull
  public final TextView modifyAvatarTv;

  @NonNull
  public final View nicknameBg;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final ImageView randomNicknameImg;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Stores the given views as they are, with no checks; bind is the path that guarantees each
   * argument was found under rootView.
   */
  public ModifyDraveNoAnonymousBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarImg, @NonNull TextView cancelTv, @NonNull TextView indexTv,
      @NonNull TextView indexTv1, @NonNull TextView modifyAvatarTv, @NonNull View nicknameBg,
      @NonNull TextView nicknameTv, @NonNull ImageView randomNicknameImg, @NonNull TextView saveTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.cancelTv = cancelTv;
    this.indexTv = indexTv;
    this.indexTv1 = indexTv1;
    this.modifyAvatarTv = modifyAvatarTv;
    this.nicknameBg = nicknameBg;
    this.nicknameTv = nicknameTv;
    this.randomNicknameImg = randomNicknameImg;
    this.saveTv = saveTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyDraveNoAnonymousBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyDraveNoAnonymousBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout params are created for it. Attach stays
    // false so that inflate returns the new root rather than the parent, and the add happens
    // below. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_modify_tree_hole_anonymous, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyDraveNoAnonymousBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avatarImg;
      // findChildViewById searches below rootView and returns null when no view there has the id.
      RoundedImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.indexTv;
      TextView indexTv = ViewBindings.findChildViewById(rootView, id);
      if (indexTv == null) {
        break missingId;
      }

      id = R.id.indexTv1;
      TextView indexTv1 = ViewBindings.findChildViewById(rootView, id);
      if (indexTv1 == null) {
        break missingId;
      }

      id = R.id.modifyAvatarTv;
      TextView modifyAvatarTv = ViewBindings.findChildViewById(rootView, id);
      if (modifyAvatarTv == null) {
        break missingId;
      }

      id = R.id.nicknameBg;
      View nicknameBg = ViewBindings.findChildViewById(rootView, id);
      if (nicknameBg == null) {
        break missingId;
      }

      id = R.id.nicknameTv;
      TextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.randomNicknameImg;
      ImageView randomNicknameImg = ViewBindings.findChildViewById(rootView, id);
      if (randomNicknameImg == null) {
        break missingId;
      }

      id = R.id.saveTv;
      TextView saveTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new ModifyDraveNoAnonymousBinding((ConstraintLayout) rootView, avatarImg, cancelTv,
          indexTv, indexTv1, modifyAvatarTv, nicknameBg, nicknameTv, randomNicknameImg, saveTv,
          titleTv);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, if
    // cancelTv is absent, the message ends with a name of the form package:id/cancelTv, and the
    // views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
