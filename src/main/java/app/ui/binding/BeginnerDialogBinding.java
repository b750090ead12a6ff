/*
 * Binds the beginner dialog layout to typed fields: a constraint-layout root, three image views,
 * two text views and a Space. inflate builds the tree from layout_dialog_beginner and passes its
 * root on to bind. bind can also be called on its own with a root inflated elsewhere. bind finds
 * all six children by id before it calls the constructor, so a returned object has no missing
 * child; if one is missing, bind throws a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class BeginnerDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView buttonLeftIv;

  @NonNull
  public final ImageView buttonRightIv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView skipTv;

  @NonNull
  public final Space space;

  /**
   * Plain field assignment with no validation. bind is the path that looks every view up from one
   * root before calling this.
   */
  public BeginnerDialogBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView bgIv,
      @NonNull ImageView buttonLeftIv, @NonNull ImageView buttonRightIv,
      @NonNull TextView contentTv, @NonNull TextView skipTv, @NonNull Space space) {
    this.rootLayout = rootLayout;
    this.bgIv = bgIv;
    this.buttonLeftIv = buttonLeftIv;
    this.buttonRightIv = buttonRightIv;
    this.contentTv = contentTv;
    this.skipTv = skipTv;
    this.space = space;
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

  @NonNull
  public static BeginnerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeginnerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the layout's own root, not the parent, while still taking
    // layout params from the parent when one is given.
    View root = inflater.inflate(R.layout.layout_dialog_beginner, parent, false);
    if (attachToParent) {
      // This is the only place the root is attached, and only when attachToParent is true; with
      // false, the caller must attach it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeginnerDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves its id for the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several children are missing, only the first in
      // this order is reported. For example, with both bg_iv and skip_tv absent, the error names
      // bg_iv.
      id = R.id.bg_iv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.button_left_iv;
      ImageView buttonLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeftIv == null) {
        break missingId;
      }

      id = R.id.button_right_iv;
      ImageView buttonRightIv = ViewBindings.findChildViewById(rootView, id);
      if (buttonRightIv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.skip_tv;
      TextView skipTv = ViewBindings.findChildViewById(rootView, id);
      if (skipTv == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so this binding only fits a root of that type.
      return new BeginnerDialogBinding((ConstraintLayout) rootView, bgIv, buttonLeftIv,
          buttonRightIv, contentTv, skipTv, space);
    }
    // getResourceName resolves the failing id against the root's resources to produce a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
