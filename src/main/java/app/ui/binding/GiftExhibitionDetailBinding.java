/*
 * Holds typed references to the views of the dialog_gift_exhibition_detail layout, whose root is a
 * ConstraintLayout. Callers reach the arrows, gift images, contributor switch, loading group,
 * status row and title through this object instead of doing their own lookups. An instance comes
 * from one of the inflate methods, which inflate the layout and hand its root to bind, or from
 * bind called on a view already inflated from that layout. bind resolves each required ID in a
 * fixed order and throws on the first one that is absent, so any binding it returns has every
 * field set. The object keeps no state beyond these final references.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every field is public
 * and final and is set once, in the constructor.
 */
public final class GiftExhibitionDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowLeftImg;

  @NonNull
  public final AppCompatImageView arrowRightImg;

  @NonNull
  public final AppCompatImageView backImg;

  @NonNull
  public final TextView bottomBtn;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final AppCompatImageView giftBgImg;

  @NonNull
  public final AppCompatImageView giftCoverImg;

  /**
   * Refers to the same ConstraintLayout object as rootView, because bind casts the root itself
   * instead of searching for a child. A change made through either field affects the same view.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatImageView helpImg;

  @NonNull
  public final SwitchCompat hideContributorSwitch;

  @NonNull
  public final LinearLayout hideContributorSwitchContainer;

  @NonNull
  public final TextView hideContributorTv;

  /**
   * A ConstraintLayout Group is a helper that references other views by ID. A visibility set on it
   * is applied to every view it references, so a single call changes them all together.
   */
  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final AppCompatImageView loadingImg;

  @NonNull
  public final AppCompatTextView loadingTv;

  @NonNull
  public final RoundedImageView statusAvatarImg;

  @NonNull
  public final LinearLayout statusContainer;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatImageView topBgImg;

  /**
   * Stores the given views without checking them. Only bind guarantees that none of them is null,
   * so code that calls this constructor directly takes on that duty itself.
   */
  public GiftExhibitionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowLeftImg, @NonNull AppCompatImageView arrowRightImg,
      @NonNull AppCompatImageView backImg, @NonNull TextView bottomBtn, @NonNull TextView descTv,
      @NonNull AppCompatImageView giftBgImg, @NonNull AppCompatImageView giftCoverImg,
      @NonNull ConstraintLayout rootContainer, @NonNull AppCompatImageView helpImg,
      @NonNull SwitchCompat hideContributorSwitch,
      @NonNull LinearLayout hideContributorSwitchContainer,
      @NonNull TextView hideContributorTv, @NonNull Group loadingGroup,
      @NonNull AppCompatImageView loadingImg, @NonNull AppCompatTextView loadingTv,
      @NonNull RoundedImageView statusAvatarImg, @NonNull LinearLayout statusContainer,
      @NonNull TextView statusTv, @NonNull AppCompatTextView titleTv,
      @NonNull AppCompatImageView topBgImg) {
    this.rootView = rootView;
    this.arrowLeftImg = arrowLeftImg;
    this.arrowRightImg = arrowRightImg;
    this.backImg = backImg;
    this.bottomBtn = bottomBtn;
    this.descTv = descTv;
    this.giftBgImg = giftBgImg;
    this.giftCoverImg = giftCoverImg;
    this.rootContainer = rootContainer;
    this.helpImg = helpImg;
    this.hideContributorSwitch = hideContributorSwitch;
    this.hideContributorSwitchContainer = hideContributorSwitchContainer;
    this.hideContributorTv = hideContributorTv;
    this.loadingGroup = loadingGroup;
    this.loadingImg = loadingImg;
    this.loadingTv = loadingTv;
    this.statusAvatarImg = statusAvatarImg;
    this.statusContainer = statusContainer;
    this.statusTv = statusTv;
    this.titleTv = titleTv;
    this.topBgImg = topBgImg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftExhibitionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftExhibitionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than
    // parent. That root is the view bind needs.
    View root = inflater.inflate(R.layout.dialog_gift_exhibition_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it and a
    // null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftExhibitionDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The only way to reach the throw below is to leave this block through a break. The normal
    // path returns from inside the block.
    missingId: {
      id = R.id.arrowLeftImg;
      AppCompatImageView arrowLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeftImg == null) {
        break missingId;
      }

      id = R.id.arrowRightImg;
      AppCompatImageView arrowRightImg = ViewBindings.findChildViewById(rootView, id);
      if (arrowRightImg == null) {
        break missingId;
      }

      id = R.id.backImg;
      AppCompatImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.bottomBtn;
      TextView bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.giftBgImg;
      AppCompatImageView giftBgImg = ViewBindings.findChildViewById(rootView, id);
      if (giftBgImg == null) {
        break missingId;
      }

      id = R.id.giftCoverImg;
      AppCompatImageView giftCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (giftCoverImg == null) {
        break missingId;
      }

      // The root is the container itself, so it is cast rather than searched for. A root that is
      // not a ConstraintLayout throws ClassCastException here, but only after the seven lookups
      // above have all succeeded.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.helpImg;
      AppCompatImageView helpImg = ViewBindings.findChildViewById(rootView, id);
      if (helpImg == null) {
        break missingId;
      }

      id = R.id.hideContributorSwitch;
      SwitchCompat hideContributorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hideContributorSwitch == null) {
        break missingId;
      }

      id = R.id.hideContributorSwitchContainer;
      LinearLayout hideContributorSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (hideContributorSwitchContainer == null) {
        break missingId;
      }

      id = R.id.hideContributorTv;
      TextView hideContributorTv = ViewBindings.findChildViewById(rootView, id);
      if (hideContributorTv == null) {
        break missingId;
      }

      id = R.id.loadingGroup;
      Group loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.loadingImg;
      AppCompatImageView loadingImg = ViewBindings.findChildViewById(rootView, id);
      if (loadingImg == null) {
        break missingId;
      }

      id = R.id.loadingTv;
      AppCompatTextView loadingTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingTv == null) {
        break missingId;
      }

      id = R.id.statusAvatarImg;
      RoundedImageView statusAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (statusAvatarImg == null) {
        break missingId;
      }

      id = R.id.statusContainer;
      LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topBgImg;
      AppCompatImageView topBgImg = ViewBindings.findChildViewById(rootView, id);
      if (topBgImg == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, which makes rootView and rootContainer the
      // same object.
      return new GiftExhibitionDetailBinding((ConstraintLayout) rootView, arrowLeftImg,
          arrowRightImg, backImg, bottomBtn, descTv, giftBgImg, giftCoverImg, rootContainer,
          helpImg, hideContributorSwitch, hideContributorSwitchContainer, hideContributorTv,
          loadingGroup, loadingImg, loadingTv, statusAvatarImg, statusContainer, statusTv, titleTv,
          topBgImg);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public @androidx.annotation.NonNull
  ConstraintLayout getRootLayout() {
    return rootView;
  }

}
