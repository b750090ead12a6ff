/*
 * Binds the item_fans_group_member_latest layout, which has a ConstraintLayout root and three
 * required child views. bind looks up the avatar, the arrow, and the content text in that order,
 * and throws with the resource name of the first one not found. When all are present, they are
 * stored with the root in final fields, and getRoot and getRootLayout both return the root.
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

public final class ItemWelviLioMemberLatestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView latestMemberAvatar;

  @NonNull
  public final ImageView memberInfoArrow;

  @NonNull
  public final TextView latestMemberContent;

  @NonNull
  public static ItemWelviLioMemberLatestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelviLioMemberLatestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated is item_fans_group_member_latest. It is inflated against parent without
    // attaching, so layout params suit parent, and attaching happens separately.
    View root = inflater.inflate(R.layout.item_fans_group_member_latest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelviLioMemberLatestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first of three checks; whichever of the three IDs is missing earliest in this order is
      // the one named in the error.
      id = R.id.iv_latest_member_avatar;
      // iv_latest_member_avatar must be a RoundedImageView; the generic assignment throws
      // ClassCastException for any other class.
      RoundedImageView latestMemberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (latestMemberAvatar == null) {
        break missingId;
      }

      id = R.id.iv_member_info_arrow;
      ImageView memberInfoArrow = ViewBindings.findChildViewById(rootView, id);
      if (memberInfoArrow == null) {
        break missingId;
      }

      id = R.id.tv_latest_member_content;
      TextView latestMemberContent = ViewBindings.findChildViewById(rootView, id);
      if (latestMemberContent == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root must be a ConstraintLayout.
      return new ItemWelviLioMemberLatestBinding((ConstraintLayout) rootView, latestMemberAvatar,
          memberInfoArrow, latestMemberContent);
    }
    // For example, if iv_member_info_arrow is missing, its name is reported and
    // tv_latest_member_content is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ItemWelviLioMemberLatestBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundedImageView latestMemberAvatar, @NonNull ImageView memberInfoArrow,
      @NonNull TextView latestMemberContent) {
    this.rootLayout = rootLayout;
    this.latestMemberAvatar = latestMemberAvatar;
    this.memberInfoArrow = memberInfoArrow;
    this.latestMemberContent = latestMemberContent;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Same object as rootLayout, returned as a View for the ViewBinding interface.
    return rootLayout;
  }
}
