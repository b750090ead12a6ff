/*
 * Wraps the layout_mvp layout, holding its ConstraintLayout root and nine child views in final
 * fields. inflate builds the view tree and passes its root to bind, which also accepts a root
 * inflated elsewhere. bind looks up each child by id in a fixed order, stops at the first one not
 * found and throws, so every field of a returned instance refers to a real view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class MvpLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as RoundedImageView, so the view carrying avatar_iv must be that class or the typed
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView avatarIv;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ImageView gmIv;

  /**
   * A Space child, which draws nothing and only takes up room in the layout.
   */
  @NonNull
  public final Space lineSpace;

  @NonNull
  public final TextView mvpTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView rewardTv;

  public MvpLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarIv, @NonNull ImageView bgIv, @NonNull ImageView closeIv,
      @NonNull LinearLayout containerLayout, @NonNull ImageView gmIv, @NonNull Space lineSpace,
      @NonNull TextView mvpTv, @NonNull TextView nameTv, @NonNull TextView rewardTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.bgIv = bgIv;
    this.closeIv = closeIv;
    this.containerLayout = containerLayout;
    this.gmIv = gmIv;
    this.lineSpace = lineSpace;
    this.mvpTv = mvpTv;
    this.nameTv = nameTv;
    this.rewardTv = rewardTv;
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

  /**
   * Inflates with no parent, so LayoutInflater drops the root's own layout_ attributes; use the
   * three-argument form when a parent's layout parameters are needed.
   */
  @NonNull
  public static MvpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MvpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the value handed to bind the inflated
    // layout itself rather than the parent.
    View root = inflater.inflate(R.layout.layout_mvp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MvpLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    // Each lookup records its id before searching, and a failed lookup breaks out of this block to
    // the error code below.
    missingId: {
      id = R.id.avatar_iv;
      RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.container_ll;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.gm_iv;
      ImageView gmIv = ViewBindings.findChildViewById(rootView, id);
      if (gmIv == null) {
        break missingId;
      }

      id = R.id.line_space;
      Space lineSpace = ViewBindings.findChildViewById(rootView, id);
      if (lineSpace == null) {
        break missingId;
      }

      id = R.id.mvp_tv;
      TextView mvpTv = ViewBindings.findChildViewById(rootView, id);
      if (mvpTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.reward_tv;
      TextView rewardTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; a root that is
      // not a ViewGroup never reaches here, since findChildViewById then returns null for every
      // id.
      return new MvpLayoutBinding((ConstraintLayout) rootView, avatarIv, bgIv, closeIv,
          containerLayout, gmIv, lineSpace, mvpTv, nameTv, rewardTv);
    }
    // For example, if avatar_iv is absent the message carries avatar_iv's resource name and none
    // of the eight later views are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
