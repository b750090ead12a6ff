/*
 * Gives typed access to the follow prompt layout: an avatar, a name, a hint, a button row with
 * follow and refuse texts, a "no show again" icon and text, and an inner ConstraintLayout. inflate
 * creates the tree from R.layout.layout_follow and passes its root to bind, which resolves all
 * nine views and builds the binding. The fields are final, so a binding stays tied to the tree it
 * was built from.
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

public final class FollowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * RoundedImageView comes from the project's common module; bind requires a view of that type
   * under the avatar_iv id.
   */
  @NonNull
  public final RoundedImageView avatarIv;

  /**
   * This is the LinearLayout with id btn_ll. followBt and refuseBt are looked up from the root,
   * not from inside this row.
   */
  @NonNull
  public final LinearLayout btnLl;

  @NonNull
  public final TextView followBt;

  @NonNull
  public final TextView hintTv;

  /**
   * This is found by the layout_cl id and kept separately from rootView, so both are exposed as
   * ConstraintLayout references.
   */
  @NonNull
  public final ConstraintLayout layoutCl;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView noShowAgainIv;

  @NonNull
  public final TextView noShowAgainTv;

  @NonNull
  public final TextView refuseBt;

  /**
   * The nine views follow the root in the order bind finds them. A caller building one by hand
   * must keep that order.
   */
  public FollowBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView avatarIv,
      @NonNull LinearLayout btnLl, @NonNull TextView followBt, @NonNull TextView hintTv,
      @NonNull ConstraintLayout layoutCl, @NonNull TextView nameTv,
      @NonNull ImageView noShowAgainIv, @NonNull TextView noShowAgainTv,
      @NonNull TextView refuseBt) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.btnLl = btnLl;
    this.followBt = followBt;
    this.hintTv = hintTv;
    this.layoutCl = layoutCl;
    this.nameTv = nameTv;
    this.noShowAgainIv = noShowAgainIv;
    this.noShowAgainTv = noShowAgainTv;
    this.refuseBt = refuseBt;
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
  public static FollowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets default layout parameters and is not attached; the caller must
    // add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to size the root's layout parameters, and the root is added below if
    // requested. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and the first null sets id and breaks out. If follow_bt is
    // absent, hint_tv and the views after it are never searched.
    missingId: {
      RoundedImageView avatarIv;
      avatarIv = ViewBindings.findChildViewById(rootView, R.id.avatar_iv);
      if (avatarIv == null) {
        id = R.id.avatar_iv;
        break missingId;
      }

      LinearLayout btnLl;
      btnLl = ViewBindings.findChildViewById(rootView, R.id.btn_ll);
      if (btnLl == null) {
        id = R.id.btn_ll;
        break missingId;
      }

      TextView followBt;
      followBt = ViewBindings.findChildViewById(rootView, R.id.follow_bt);
      if (followBt == null) {
        id = R.id.follow_bt;
        break missingId;
      }

      TextView hintTv;
      hintTv = ViewBindings.findChildViewById(rootView, R.id.hint_tv);
      if (hintTv == null) {
        id = R.id.hint_tv;
        break missingId;
      }

      ConstraintLayout layoutCl;
      layoutCl = ViewBindings.findChildViewById(rootView, R.id.layout_cl);
      if (layoutCl == null) {
        id = R.id.layout_cl;
        break missingId;
      }

      TextView nameTv;
      nameTv = ViewBindings.findChildViewById(rootView, R.id.name_tv);
      if (nameTv == null) {
        id = R.id.name_tv;
        break missingId;
      }

      ImageView noShowAgainIv;
      // The icon and the text for "no show again" are separate views, and both are required.
      noShowAgainIv = ViewBindings.findChildViewById(rootView, R.id.no_show_again_iv);
      if (noShowAgainIv == null) {
        id = R.id.no_show_again_iv;
        break missingId;
      }

      TextView noShowAgainTv;
      noShowAgainTv = ViewBindings.findChildViewById(rootView, R.id.no_show_again_tv);
      if (noShowAgainTv == null) {
        id = R.id.no_show_again_tv;
        break missingId;
      }

      TextView refuseBt;
      refuseBt = ViewBindings.findChildViewById(rootView, R.id.refuse_bt);
      if (refuseBt == null) {
        id = R.id.refuse_bt;
        break missingId;
      }

      // The root is cast only after all nine views are found, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FollowBinding((ConstraintLayout) rootView, avatarIv, btnLl, followBt, hintTv,
          layoutCl, nameTv, noShowAgainIv, noShowAgainTv, refuseBt);
    }
    // Resolves the failing id to a name such as package:id/refuse_bt. The error is a
    // NullPointerException, not a resource lookup error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
