/*
 * Binds the relation_record_item_limit layout, a ConstraintLayout root with sixteen child views
 * plus a containerLayout field that is the root itself. Both inflate methods end in bind, which
 * searches the root for each child ID in declaration order and stops at the first one absent. The
 * constructor just stores what bind found, so a binding from bind or inflate exists only when
 * every required view was present and the root was a ConstraintLayout.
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

public final class RelationRecordItemLimitBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the object getRoot and getRootView return; containerLayout
   * references this same view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView contractBgImage;

  @NonNull
  public final TextView contractDescText;

  @NonNull
  public final ImageView contractIconImage;

  @NonNull
  public final TextView contractProgressHintText;

  /**
   * LinearLayout found under R.id.contractProgressLl; its field name differs from the ID, as do
   * the names of the fields bound from IDs ending in Iv, Txt or V.
   */
  @NonNull
  public final LinearLayout contractProgressLayout;

  @NonNull
  public final ImageView contractSourceIconImage;

  /**
   * Not looked up by ID: bind casts the root into this field, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * leftProgressView and rightProgressView are plain Views bound from R.id.leftProgressV and
   * R.id.rightProgressV, so they carry no widget-specific API.
   */
  @NonNull
  public final View leftProgressView;

  @NonNull
  public final RoundedImageView mineAvatarImage;

  @NonNull
  public final TextView mineLevelText;

  /**
   * Bound from R.id.mineNikeTxt; the mine and other groups mirror each other, with an avatar and
   * two texts each, one from a Level ID and one from a Nike ID.
   */
  @NonNull
  public final TextView mineNikeText;

  @NonNull
  public final RoundedImageView otherAvatarImage;

  @NonNull
  public final TextView otherLevelText;

  @NonNull
  public final TextView otherNikeText;

  @NonNull
  public final ImageView relationLevelImage;

  @NonNull
  public final TextView relationTimeText;

  @NonNull
  public final View rightProgressView;

  /**
   * Assigns the eighteen views as given, with no checks. Several neighbouring parameters share a
   * type, e.g. mineLevelText and mineNikeText are both TextView, so a reordered call would still
   * compile but wire the wrong views.
   */
  public RelationRecordItemLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView contractBgImage, @NonNull TextView contractDescText,
      @NonNull ImageView contractIconImage, @NonNull TextView contractProgressHintText,
      @NonNull LinearLayout contractProgressLayout, @NonNull ImageView contractSourceIconImage,
      @NonNull ConstraintLayout containerLayout, @NonNull View leftProgressView,
      @NonNull RoundedImageView mineAvatarImage, @NonNull TextView mineLevelText,
      @NonNull TextView mineNikeText, @NonNull RoundedImageView otherAvatarImage,
      @NonNull TextView otherLevelText, @NonNull TextView otherNikeText,
      @NonNull ImageView relationLevelImage, @NonNull TextView relationTimeText,
      @NonNull View rightProgressView) {
    this.rootView = rootView;
    this.contractBgImage = contractBgImage;
    this.contractDescText = contractDescText;
    this.contractIconImage = contractIconImage;
    this.contractProgressHintText = contractProgressHintText;
    this.contractProgressLayout = contractProgressLayout;
    this.contractSourceIconImage = contractSourceIconImage;
    this.containerLayout = containerLayout;
    this.leftProgressView = leftProgressView;
    this.mineAvatarImage = mineAvatarImage;
    this.mineLevelText = mineLevelText;
    this.mineNikeText = mineNikeText;
    this.otherAvatarImage = otherAvatarImage;
    this.otherLevelText = otherLevelText;
    this.otherNikeText = otherNikeText;
    this.relationLevelImage = relationLevelImage;
    this.relationTimeText = relationTimeText;
    this.rightProgressView = rightProgressView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static RelationRecordItemLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelationRecordItemLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and then calls addView itself, so the root gets
    // parent's layout params when parent is given; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.relation_record_item_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelationRecordItemLimitBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.contractBgIv;
      RoundedImageView contractBgImage = ViewBindings.findChildViewById(rootView, id);
      if (contractBgImage == null) {
        break missingId;
      }

      id = R.id.contractDescTxt;
      TextView contractDescText = ViewBindings.findChildViewById(rootView, id);
      if (contractDescText == null) {
        break missingId;
      }

      id = R.id.contractIconIv;
      ImageView contractIconImage = ViewBindings.findChildViewById(rootView, id);
      if (contractIconImage == null) {
        break missingId;
      }

      id = R.id.contractProgressHintTxt;
      TextView contractProgressHintText = ViewBindings.findChildViewById(rootView, id);
      if (contractProgressHintText == null) {
        break missingId;
      }

      id = R.id.contractProgressLl;
      LinearLayout contractProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (contractProgressLayout == null) {
        break missingId;
      }

      id = R.id.contractSourceIconIv;
      ImageView contractSourceIconImage = ViewBindings.findChildViewById(rootView, id);
      if (contractSourceIconImage == null) {
        break missingId;
      }

      // Cast here, between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before leftProgressV and the later IDs are ever searched, and no
      // missing-view message is produced for them.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.leftProgressV;
      View leftProgressView = ViewBindings.findChildViewById(rootView, id);
      if (leftProgressView == null) {
        break missingId;
      }

      id = R.id.mineAvatarIv;
      RoundedImageView mineAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (mineAvatarImage == null) {
        break missingId;
      }

      id = R.id.mineLevelTxt;
      TextView mineLevelText = ViewBindings.findChildViewById(rootView, id);
      if (mineLevelText == null) {
        break missingId;
      }

      id = R.id.mineNikeTxt;
      TextView mineNikeText = ViewBindings.findChildViewById(rootView, id);
      if (mineNikeText == null) {
        break missingId;
      }

      id = R.id.otherAvatarIv;
      RoundedImageView otherAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (otherAvatarImage == null) {
        break missingId;
      }

      id = R.id.otherLevelTxt;
      TextView otherLevelText = ViewBindings.findChildViewById(rootView, id);
      if (otherLevelText == null) {
        break missingId;
      }

      id = R.id.otherNikeTxt;
      TextView otherNikeText = ViewBindings.findChildViewById(rootView, id);
      if (otherNikeText == null) {
        break missingId;
      }

      id = R.id.relationLevelIv;
      ImageView relationLevelImage = ViewBindings.findChildViewById(rootView, id);
      if (relationLevelImage == null) {
        break missingId;
      }

      id = R.id.relationTimeTxt;
      TextView relationTimeText = ViewBindings.findChildViewById(rootView, id);
      if (relationTimeText == null) {
        break missingId;
      }

      id = R.id.rightProgressV;
      View rightProgressView = ViewBindings.findChildViewById(rootView, id);
      if (rightProgressView == null) {
        break missingId;
      }

      // Only reached once all sixteen lookups succeeded; rootView is cast again here and passed
      // alongside containerLayout, giving two fields for one view.
      return new RelationRecordItemLimitBinding((ConstraintLayout) rootView, contractBgImage,
          contractDescText, contractIconImage, contractProgressHintText, contractProgressLayout,
          contractSourceIconImage, containerLayout, leftProgressView, mineAvatarImage, mineLevelText,
          mineNikeText, otherAvatarImage, otherLevelText, otherNikeText, relationLevelImage,
          relationTimeText, rightProgressView);
    }
    // id still holds the last ID set before the break, e.g. R.id.otherLevelTxt when that lookup
    // returned null, and getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
