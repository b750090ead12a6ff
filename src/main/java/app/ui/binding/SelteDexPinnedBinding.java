/*
 * Binds the views of a pinned list entry whose root is a ConstraintLayout holding images, texts,
 * an inner ConstraintLayout and a LinearLayout. The inflate overloads create the tree and pass it
 * to bind. bind fetches ten child views by id in a fixed order and builds the binding only when
 * every one is present; otherwise it throws, naming the first missing id. One field,
 * selteDexPinnedClRoot, is the root itself rather than a child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class SelteDexPinnedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView selteDexActionIv;

  @NonNull
  public final RoundedImageView selteDexAvatarIv;

  @NonNull
  public final ImageView selteDexBgIv;

  @NonNull
  public final ConstraintLayout selteDexContentCl;

  @NonNull
  public final TextView selteDexContentTxt;

  @NonNull
  public final ImageView selteDexEntranceIv;

  @NonNull
  public final TextView selteDexNickNameTxt;

  /**
   * Same object as rootView; bind sets it by cast, not by lookup.
   */
  @NonNull
  public final ConstraintLayout selteDexPinnedClRoot;

  @NonNull
  public final TextView selteDexTimerTxt;

  @NonNull
  public final LinearLayout selteDexTitleLl;

  /**
   * Arguments go straight into final fields without checks; bind is the caller that has ensured
   * they are non-null.
   */
  public SelteDexPinnedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView selteDexActionIv, @NonNull RoundedImageView selteDexAvatarIv,
      @NonNull ImageView selteDexBgIv, @NonNull ConstraintLayout selteDexContentCl,
      @NonNull TextView selteDexContentTxt, @NonNull ImageView selteDexEntranceIv,
      @NonNull TextView selteDexNickNameTxt,
      @NonNull ConstraintLayout selteDexPinnedClRoot, @NonNull TextView selteDexTimerTxt,
      @NonNull LinearLayout selteDexTitleLl) {
    this.rootView = rootView;
    this.selteDexActionIv = selteDexActionIv;
    this.selteDexAvatarIv = selteDexAvatarIv;
    this.selteDexBgIv = selteDexBgIv;
    this.selteDexContentCl = selteDexContentCl;
    this.selteDexContentTxt = selteDexContentTxt;
    this.selteDexEntranceIv = selteDexEntranceIv;
    this.selteDexNickNameTxt = selteDexNickNameTxt;
    this.selteDexPinnedClRoot = selteDexPinnedClRoot;
    this.selteDexTimerTxt = selteDexTimerTxt;
    this.selteDexTitleLl = selteDexTitleLl;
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
  public static SelteDexPinnedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout params are not applied and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelteDexPinnedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the layout's own root view, as bind expects.
    // With attachToParent true, parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dispatch_hall_fragment_list_view_pinned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelteDexPinnedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // id always holds the id being looked up, so the statement after the block sees the one that
    // failed. If the action, avatar and background images are found but selteDexContentCl is not,
    // the message names selteDexContentCl and the later lookups never run.
    missingId: {
      id = R.id.selteDexActionIv;
      ImageView selteDexActionIv = ViewBindings.findChildViewById(rootView, id);
      if (selteDexActionIv == null) {
        break missingId;
      }

      id = R.id.selteDexAvatarIv;
      RoundedImageView selteDexAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (selteDexAvatarIv == null) {
        break missingId;
      }

      id = R.id.selteDexBgIv;
      ImageView selteDexBgIv = ViewBindings.findChildViewById(rootView, id);
      if (selteDexBgIv == null) {
        break missingId;
      }

      id = R.id.selteDexContentCl;
      ConstraintLayout selteDexContentCl = ViewBindings.findChildViewById(rootView, id);
      if (selteDexContentCl == null) {
        break missingId;
      }

      id = R.id.selteDexContentTxt;
      TextView selteDexContentTxt = ViewBindings.findChildViewById(rootView, id);
      if (selteDexContentTxt == null) {
        break missingId;
      }

      id = R.id.selteDexEntranceIv;
      ImageView selteDexEntranceIv = ViewBindings.findChildViewById(rootView, id);
      if (selteDexEntranceIv == null) {
        break missingId;
      }

      id = R.id.selteDexNickNameTxt;
      TextView selteDexNickNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (selteDexNickNameTxt == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only children, so it is
      // taken by cast. This step sits between lookups but sets no id, so a ClassCastException here
      // is not reported as a missing view.
      ConstraintLayout selteDexPinnedClRoot = (ConstraintLayout) rootView;

      id = R.id.selteDexTimerTxt;
      TextView selteDexTimerTxt = ViewBindings.findChildViewById(rootView, id);
      if (selteDexTimerTxt == null) {
        break missingId;
      }

      id = R.id.selteDexTitleLl;
      LinearLayout selteDexTitleLl = ViewBindings.findChildViewById(rootView, id);
      if (selteDexTitleLl == null) {
        break missingId;
      }

      // rootView and selteDexPinnedClRoot both receive the same cast root.
      return new SelteDexPinnedBinding((ConstraintLayout) rootView, selteDexActionIv,
          selteDexAvatarIv, selteDexBgIv, selteDexContentCl, selteDexContentTxt,
          selteDexEntranceIv, selteDexNickNameTxt, selteDexPinnedClRoot,
          selteDexTimerTxt, selteDexTitleLl);
    }
    // getResourceName turns the leftover id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
