/*
 * Inflates the layout_item_guild_user layout, or wraps an existing copy, and binds two children by
 * ID: a RoundedImageView and a tag TextView. contentLayout is not looked up; it is the root
 * ConstraintLayout itself. Because of that, bind passes the same object as both rootView and
 * contentLayout. Only avatar_iv and tag_tv can trigger the missing-view exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class GuildUserItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarIv;

  /**
   * The same object as rootView, set by bind from the cast root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView tagTv;

  public GuildUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarIv, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView tagTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.contentLayout = contentLayout;
    this.tagTv = tagTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static GuildUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuildUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_guild_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuildUserItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      // Checked first, so when both children are absent the error names avatar_iv.
      id = R.id.avatar_iv;
      RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      // No ID lookup here, since the root itself serves as contentLayout. A root that is not a
      // ConstraintLayout throws ClassCastException at this cast, before tag_tv is tried.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tag_tv;
      TextView tagTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      // contentLayout is passed twice: once as the root and once as the named field.
      return new GuildUserItemBinding(contentLayout, avatarIv, contentLayout, tagTv);
    }
    // id can only hold avatar_iv or tag_tv here; e.g. a missing tag_tv gives the prefix plus its
    // package:id/tag_tv resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
