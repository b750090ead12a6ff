/*
 * Wraps an inflated layout_user_profile_union_info layout and exposes its union_* views and an
 * inner rootLayout as final fields. Either inflate overload inflates the layout and passes the
 * root to bind. bind looks up each required child in order and builds the instance only when all
 * are present. The first missing view ends with a NullPointerException naming that view's
 * resource. getRoot returns the top-level ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class LayoutUserProfileUnionInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found through the child search under R.id.rootLayout, so it is a descendant of rootView and
   * never the root itself, despite the name.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView unionAvatarIv;

  @NonNull
  public final TextView unionDescTv;

  @NonNull
  public final TextView unionNameTv;

  @NonNull
  public final FrameLayout unionPetFl;

  @NonNull
  public final TypeFontTextView unionPointsNumTv;

  @NonNull
  public final TextView unionPointsTv;

  @NonNull
  public final RoundedImageView unionTagIv;

  @NonNull
  public final LinearLayout unionTagLl;

  @NonNull
  public final TypeFontTextView unionTitleTv;

  @NonNull
  public final TextView unionUserNumTv;

  @NonNull
  public final ImageView unionUserTagIv;

  /**
   * The first two parameters are both ConstraintLayout; rootView must be the root and rootLayout
   * its descendant. Swapping them compiles but makes getRoot return the wrong view.
   */
  public LayoutUserProfileUnionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull RoundedImageView unionAvatarIv,
      @NonNull TextView unionDescTv, @NonNull TextView unionNameTv, @NonNull FrameLayout unionPetFl,
      @NonNull TypeFontTextView unionPointsNumTv, @NonNull TextView unionPointsTv,
      @NonNull RoundedImageView unionTagIv, @NonNull LinearLayout unionTagLl,
      @NonNull TypeFontTextView unionTitleTv, @NonNull TextView unionUserNumTv,
      @NonNull ImageView unionUserTagIv) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.unionAvatarIv = unionAvatarIv;
    this.unionDescTv = unionDescTv;
    this.unionNameTv = unionNameTv;
    this.unionPetFl = unionPetFl;
    this.unionPointsNumTv = unionPointsNumTv;
    this.unionPointsTv = unionPointsTv;
    this.unionTagIv = unionTagIv;
    this.unionTagLl = unionTagLl;
    this.unionTitleTv = unionTitleTv;
    this.unionUserNumTv = unionUserNumTv;
    this.unionUserTagIv = unionUserTagIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserProfileUnionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching mean the root's layout_* attributes take effect only after
    // the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserProfileUnionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; attaching
    // is done afterwards by addView.
    View root = inflater.inflate(R.layout.layout_user_profile_union_info, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserProfileUnionInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here with id left at the failing id, which the code after the
    // block uses for the message.
    missingId: {
      id = R.id.rootLayout;
      // The search covers only the root's children and their descendants. If the root itself
      // carried the id rootLayout and no descendant did, this lookup would return null and
      // rootLayout would be reported missing. A root that is not a ViewGroup makes every lookup
      // return null.
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.union_avatar_iv;
      RoundedImageView unionAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (unionAvatarIv == null) {
        break missingId;
      }

      id = R.id.union_desc_tv;
      TextView unionDescTv = ViewBindings.findChildViewById(rootView, id);
      if (unionDescTv == null) {
        break missingId;
      }

      id = R.id.union_name_tv;
      TextView unionNameTv = ViewBindings.findChildViewById(rootView, id);
      if (unionNameTv == null) {
        break missingId;
      }

      id = R.id.unionPetFl;
      FrameLayout unionPetFl = ViewBindings.findChildViewById(rootView, id);
      if (unionPetFl == null) {
        break missingId;
      }

      id = R.id.union_points_num_tv;
      // The match is cast to TypeFontTextView at this assignment, so a plain TextView under
      // union_points_num_tv throws ClassCastException instead of being reported missing.
      TypeFontTextView unionPointsNumTv = ViewBindings.findChildViewById(rootView, id);
      if (unionPointsNumTv == null) {
        break missingId;
      }

      id = R.id.union_points_tv;
      TextView unionPointsTv = ViewBindings.findChildViewById(rootView, id);
      if (unionPointsTv == null) {
        break missingId;
      }

      id = R.id.union_tag_iv;
      RoundedImageView unionTagIv = ViewBindings.findChildViewById(rootView, id);
      if (unionTagIv == null) {
        break missingId;
      }

      id = R.id.union_tag_ll;
      LinearLayout unionTagLl = ViewBindings.findChildViewById(rootView, id);
      if (unionTagLl == null) {
        break missingId;
      }

      id = R.id.unionTitleTv;
      TypeFontTextView unionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (unionTitleTv == null) {
        break missingId;
      }

      id = R.id.union_user_num_tv;
      TextView unionUserNumTv = ViewBindings.findChildViewById(rootView, id);
      if (unionUserNumTv == null) {
        break missingId;
      }

      id = R.id.union_user_tag_iv;
      ImageView unionUserTagIv = ViewBindings.findChildViewById(rootView, id);
      if (unionUserTagIv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all twelve lookups succeed, so a root of
      // another class fails here with ClassCastException.
      return new LayoutUserProfileUnionInfoBinding((ConstraintLayout) rootView, rootLayout,
          unionAvatarIv, unionDescTv, unionNameTv, unionPetFl, unionPointsNumTv, unionPointsTv,
          unionTagIv, unionTagLl, unionTitleTv, unionUserNumTv, unionUserTagIv);
    }
    // Only the first missing view is named; views after it in the order are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
