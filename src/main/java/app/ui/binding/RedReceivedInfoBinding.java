/*
 * Binds the red-received info layout: a FrameLayout root with five required children, including a
 * RoundedImageView and a TypeFontTextView. inflate creates the tree, and bind resolves each child
 * id in turn. The binding is built only once all five are found. The first missing id stops the
 * search and is named in the thrown exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class RedReceivedInfoBinding implements ViewBinding {
  /**
   * Returned by both getRoot and getRootLayout; getRootLayout keeps the FrameLayout type.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout diamondLl;

  @NonNull
  public final RoundedImageView rAvatarIv;

  @NonNull
  public final TypeFontTextView rDiamondTv;

  @NonNull
  public final TextView rNameTv;

  @NonNull
  public final TextView rTimeTv;

  public RedReceivedInfoBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout diamondLl,
      @NonNull RoundedImageView rAvatarIv, @NonNull TypeFontTextView rDiamondTv,
      @NonNull TextView rNameTv, @NonNull TextView rTimeTv) {
    this.rootView = rootView;
    this.diamondLl = diamondLl;
    this.rAvatarIv = rAvatarIv;
    this.rDiamondTv = rDiamondTv;
    this.rNameTv = rNameTv;
    this.rTimeTv = rTimeTv;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RedReceivedInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedReceivedInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When a parent is given, it only supplies layout
    // params, and addView below attaches the root on request.
    View root = inflater.inflate(R.layout.layout_red_received_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedReceivedInfoBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break leaves id at the missing view. For example, without
    // r_avatar_iv the search stops there, and r_diamond_tv, r_name_tv and r_time_tv are never
    // checked.
    missingId: {
      id = R.id.diamond_ll;
      LinearLayout diamondLl = ViewBindings.findChildViewById(rootView, id);
      if (diamondLl == null) {
        break missingId;
      }

      id = R.id.r_avatar_iv;
      RoundedImageView rAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (rAvatarIv == null) {
        break missingId;
      }

      id = R.id.r_diamond_tv;
      // The result is cast to TypeFontTextView on assignment, so a view of any other class under
      // this id throws ClassCastException.
      TypeFontTextView rDiamondTv = ViewBindings.findChildViewById(rootView, id);
      if (rDiamondTv == null) {
        break missingId;
      }

      id = R.id.r_name_tv;
      TextView rNameTv = ViewBindings.findChildViewById(rootView, id);
      if (rNameTv == null) {
        break missingId;
      }

      id = R.id.r_time_tv;
      TextView rTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (rTimeTv == null) {
        break missingId;
      }

      return new RedReceivedInfoBinding((FrameLayout) rootView, diamondLl, rAvatarIv, rDiamondTv,
          rNameTv, rTimeTv);
    }
    // getResourceName yields a name in package:type/entry form, so the message ends in the id's
    // entry, such as id/r_time_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
