/*
 * Binds fourteen child views of a layout with a ConstraintLayout root: nested containers, avatar
 * and text views, and several AppCompatImageView instances. inflate creates the view tree and
 * passes its root to bind, and bind may also wrap a tree inflated elsewhere. bind finds each child
 * by id in a fixed order and builds the binding only when every one exists. The first missing id
 * is turned into its resource name and thrown in a NullPointerException. Every field is final and
 * set once, so a binding belongs to exactly one view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class DanMuMessageSpecialBinding implements ViewBinding {
  /**
   * bind casts the view it is given to this type, so the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView centerBottomCornerIv;

  @NonNull
  public final AppCompatImageView centerTopCornerIv;

  /**
   * Its type is fixed by the lookup in bind as LinearLayout. If the layout changes this view's
   * class, bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout contentTv;

  @NonNull
  public final TextView danMuContentTv;

  @NonNull
  public final RoundedImageView danMuUserAvatarIv;

  /**
   * Found below the root by findChildViewById, so it is a different object from rootView even
   * though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout danMuView;

  @NonNull
  public final AppCompatImageView leftBottomCornerIv;

  @NonNull
  public final AppCompatImageView leftTopCornerIv;

  @NonNull
  public final TextView parentContentTv;

  @NonNull
  public final LinearLayoutCompat parentDanMuView;

  @NonNull
  public final TextView parentNickTv;

  @NonNull
  public final RoundedImageView parentUserAvatarIv;

  @NonNull
  public final AppCompatImageView praiseIv;

  @NonNull
  public final AppCompatImageView rightBottomCornerIv;

  /**
   * Several parameters share a type, such as the six AppCompatImageView ones, so swapping two
   * arguments still compiles but binds the wrong views. Callers must follow this exact order,
   * which matches the field order.
   */
  public DanMuMessageSpecialBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView centerBottomCornerIv,
      @NonNull AppCompatImageView centerTopCornerIv, @NonNull LinearLayout contentTv,
      @NonNull TextView danMuContentTv, @NonNull RoundedImageView danMuUserAvatarIv,
      @NonNull ConstraintLayout danMuView, @NonNull AppCompatImageView leftBottomCornerIv,
      @NonNull AppCompatImageView leftTopCornerIv, @NonNull TextView parentContentTv,
      @NonNull LinearLayoutCompat parentDanMuView, @NonNull TextView parentNickTv,
      @NonNull RoundedImageView parentUserAvatarIv, @NonNull AppCompatImageView praiseIv,
      @NonNull AppCompatImageView rightBottomCornerIv) {
    this.rootView = rootView;
    this.centerBottomCornerIv = centerBottomCornerIv;
    this.centerTopCornerIv = centerTopCornerIv;
    this.contentTv = contentTv;
    this.danMuContentTv = danMuContentTv;
    this.danMuUserAvatarIv = danMuUserAvatarIv;
    this.danMuView = danMuView;
    this.leftBottomCornerIv = leftBottomCornerIv;
    this.leftTopCornerIv = leftTopCornerIv;
    this.parentContentTv = parentContentTv;
    this.parentDanMuView = parentDanMuView;
    this.parentNickTv = parentNickTv;
    this.parentUserAvatarIv = parentUserAvatarIv;
    this.praiseIv = praiseIv;
    this.rightBottomCornerIv = rightBottomCornerIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DanMuMessageSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes produce no LayoutParams until the view
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DanMuMessageSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build the root's LayoutParams. attachToRoot is
    // false, so the returned view is the layout's own root.
    View root = inflater.inflate(R.layout.layout_dan_mu_message_special, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DanMuMessageSpecialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Each step stores the id before searching, so on a break id names the view that was missing.
    // For example, if praiseIv and rightBottomCornerIv are both absent, the block exits at
    // praiseIv with its id in id, and rightBottomCornerIv is never searched for.
    missingId: {
      id = R.id.center_bottom_corner_iv;
      // findChildViewById checks only descendants of rootView and returns null when nothing
      // matches. The implicit cast on assignment throws ClassCastException if the match has
      // another class.
      AppCompatImageView centerBottomCornerIv = ViewBindings.findChildViewById(rootView, id);
      if (centerBottomCornerIv == null) {
        break missingId;
      }

      id = R.id.center_top_corner_iv;
      AppCompatImageView centerTopCornerIv = ViewBindings.findChildViewById(rootView, id);
      if (centerTopCornerIv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      LinearLayout contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.dan_mu_content_tv;
      TextView danMuContentTv = ViewBindings.findChildViewById(rootView, id);
      if (danMuContentTv == null) {
        break missingId;
      }

      id = R.id.dan_mu_user_avatar_iv;
      RoundedImageView danMuUserAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (danMuUserAvatarIv == null) {
        break missingId;
      }

      id = R.id.danMuView;
      ConstraintLayout danMuView = ViewBindings.findChildViewById(rootView, id);
      if (danMuView == null) {
        break missingId;
      }

      id = R.id.left_bottom_corner_iv;
      AppCompatImageView leftBottomCornerIv = ViewBindings.findChildViewById(rootView, id);
      if (leftBottomCornerIv == null) {
        break missingId;
      }

      id = R.id.left_top_corner_iv;
      AppCompatImageView leftTopCornerIv = ViewBindings.findChildViewById(rootView, id);
      if (leftTopCornerIv == null) {
        break missingId;
      }

      id = R.id.parent_content_tv;
      TextView parentContentTv = ViewBindings.findChildViewById(rootView, id);
      if (parentContentTv == null) {
        break missingId;
      }

      id = R.id.parentDanMuView;
      LinearLayoutCompat parentDanMuView = ViewBindings.findChildViewById(rootView, id);
      if (parentDanMuView == null) {
        break missingId;
      }

      id = R.id.parent_nick_tv;
      TextView parentNickTv = ViewBindings.findChildViewById(rootView, id);
      if (parentNickTv == null) {
        break missingId;
      }

      id = R.id.parent_user_avatar_iv;
      RoundedImageView parentUserAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (parentUserAvatarIv == null) {
        break missingId;
      }

      id = R.id.praiseIv;
      AppCompatImageView praiseIv = ViewBindings.findChildViewById(rootView, id);
      if (praiseIv == null) {
        break missingId;
      }

      id = R.id.right_bottom_corner_iv;
      AppCompatImageView rightBottomCornerIv = ViewBindings.findChildViewById(rootView, id);
      if (rightBottomCornerIv == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeeded, so no field of the result is null.
      return new DanMuMessageSpecialBinding((ConstraintLayout) rootView, centerBottomCornerIv,
          centerTopCornerIv, contentTv, danMuContentTv, danMuUserAvatarIv, danMuView,
          leftBottomCornerIv, leftTopCornerIv, parentContentTv, parentDanMuView, parentNickTv,
          parentUserAvatarIv, praiseIv, rightBottomCornerIv);
    }
    // getResourceName gives the id's package:type/entry name, which makes the message point at the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
