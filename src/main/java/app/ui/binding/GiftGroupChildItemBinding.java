/*
 * Binds the gift_group_child_item layout, a ConstraintLayout root with an ImageView, a
 * NetImageView and a TextView, to typed fields. Both inflate overloads end in bind, which finds
 * the three children in a fixed order and throws, naming the first one missing, if any lookup
 * fails.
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

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class GiftGroupChildItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound to the view with id contentBgView.
   */
  @NonNull
  public final ImageView bgAvatar;

  /**
   * Bound to the NetImageView with id giftCoverIv.
   */
  @NonNull
  public final NetImageView ivAvatar;

  /**
   * Bound to the TextView with id giftNameTv.
   */
  @NonNull
  public final TextView nameTv;

  public GiftGroupChildItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgAvatar,
      @NonNull NetImageView ivAvatar, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.bgAvatar = bgAvatar;
    this.ivAvatar = ivAvatar;
    this.nameTv = nameTv;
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
  public static GiftGroupChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftGroupChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that match it; attaching is left to
    // addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.gift_group_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftGroupChildItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error below can name the missing view.
    int id;
    // If contentBgView and giftCoverIv resolve but giftNameTv does not, the break leaves id at
    // giftNameTv's value and the message names it.
    missingId: {
      id = R.id.contentBgView;
      ImageView bgAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgAvatar == null) {
        break missingId;
      }

      id = R.id.giftCoverIv;
      NetImageView ivAvatar = (NetImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.giftNameTv;
      TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all three lookups succeed.
      return new GiftGroupChildItemBinding((ConstraintLayout) rootView, bgAvatar, ivAvatar,
          nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
