/*
 * Binds the six required children of the profile_classic_gift_item layout to typed fields, among
 * them a RoundedImageView cover and a TypeFontTextView name. The inflate methods build the tree
 * and pass it to bind. bind looks each child up by id in order, throws a NullPointerException
 * naming the first absent id, and casts the root to ConstraintLayout once all are found.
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
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class ProfileClassicGiftItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final ImageView bgView;

  /**
   * Bound to id collectCountTv; giftCover and giftGroupName likewise drop the Iv and Tv suffixes
   * of their ids.
   */
  @NonNull public final TextView collectCount;

  /**
   * Looked up as a plain View, so any view class with the constraintView id satisfies the lookup.
   */
  @NonNull public final View constraintView;

  @NonNull public final RoundedImageView giftCover;

  @NonNull public final TypeFontTextView giftGroupName;

  @NonNull public final ImageView titleView;

  public ProfileClassicGiftItemBinding(
      @NonNull ConstraintLayout root,
      @NonNull ImageView bgView,
      @NonNull TextView collectCount,
      @NonNull View constraintView,
      @NonNull RoundedImageView giftCover,
      @NonNull TypeFontTextView giftGroupName,
      @NonNull ImageView titleView) {
    this.root = root;
    this.bgView = bgView;
    this.collectCount = collectCount;
    this.constraintView = constraintView;
    this.giftCover = giftCover;
    this.giftGroupName = giftGroupName;
    this.titleView = titleView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ProfileClassicGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileClassicGiftItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attachToRoot is false. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.profile_classic_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileClassicGiftItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it names the view that was not found.
    // With bgView present but collectCountTv absent, the message names collectCountTv.
    int id;
    missingId:
    {
      id = R.id.bgView;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.collectCountTv;
      TextView collectCount = ViewBindings.findChildViewById(rootView, id);
      if (collectCount == null) {
        break missingId;
      }

      id = R.id.constraintView;
      View constraintView = ViewBindings.findChildViewById(rootView, id);
      if (constraintView == null) {
        break missingId;
      }

      id = R.id.giftCoverIv;
      RoundedImageView giftCover = ViewBindings.findChildViewById(rootView, id);
      if (giftCover == null) {
        break missingId;
      }

      id = R.id.giftGroupNameTv;
      TypeFontTextView giftGroupName = ViewBindings.findChildViewById(rootView, id);
      if (giftGroupName == null) {
        break missingId;
      }

      // Resolved through cn.lannenia.im.R, not the app's R. The layout must use this same id for the
      // lookup to find the view.
      id = cn.lannenia.im.R.id.titleView;
      ImageView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all six lookups succeed; another root class
      // throws ClassCastException here.
      return new ProfileClassicGiftItemBinding((ConstraintLayout) rootView, bgView, collectCount,
          constraintView, giftCover, giftGroupName, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
