/*
 * Holds final, typed references to the children of the auction_top_user_item_small layout, whose
 * root is a FrameLayout. Both inflate overloads create the view tree and hand it to bind, and bind
 * can also wrap a tree inflated elsewhere. bind looks up seven child ids in a fixed order and
 * builds the binding only when every one is found. Otherwise it throws, naming the first id that
 * was absent.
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
import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.sweet.R;

import com.lannenia.work.view.gradient.GradientMultiView;

public final class AuctionTopUserItemSmallBinding implements ViewBinding {
  /**
   * The top of the inflated tree, cast from bind's argument only after every child lookup has
   * succeeded.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout amountContainer;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final CommonNetImageView avatarFrameImage;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final CommonNetImageView backgroundImage;

  @NonNull
  public final CommonNetImageView standbyBackgroundImage;

  @NonNull
  public final GradientMultiView nameText;

  public AuctionTopUserItemSmallBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout amountContainer, @NonNull TextView amountText,
      @NonNull CommonNetImageView avatarFrameImage, @NonNull RoundedImageView avatarImage,
      @NonNull CommonNetImageView backgroundImage,
      @NonNull CommonNetImageView standbyBackgroundImage, @NonNull GradientMultiView nameText) {
    this.rootView = rootView;
    this.amountContainer = amountContainer;
    this.amountText = amountText;
    this.avatarFrameImage = avatarFrameImage;
    this.avatarImage = avatarImage;
    this.backgroundImage = backgroundImage;
    this.standbyBackgroundImage = standbyBackgroundImage;
    this.nameText = nameText;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    // Returns the same object as getRoot, typed as FrameLayout so callers need no cast.
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AuctionTopUserItemSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuctionTopUserItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so the parent only supplies layout params and the inflater
    // returns the item's own root; passing true would return the parent, which bind cannot use.
    View root = inflater.inflate(R.layout.auction_top_user_item_small, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here, so that
      // combination needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuctionTopUserItemSmallBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id just
    // tried. So if both topAmountTv and topNameTv are missing, the message names topAmountTv.
    missingId: {
      id = R.id.topAmountContainer;
      LinearLayout amountContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountContainer == null) {
        break missingId;
      }

      id = R.id.topAmountTv;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.topAvatarFrameIv;
      CommonNetImageView avatarFrameImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrameImage == null) {
        break missingId;
      }

      id = R.id.topAvatarIv;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.topBackgroundIv;
      CommonNetImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.topBackgroundStandbyIv;
      CommonNetImageView standbyBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (standbyBackgroundImage == null) {
        break missingId;
      }

      id = R.id.topNameTv;
      GradientMultiView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all seven lookups returned views; a root of another
      // type throws ClassCastException here.
      return new AuctionTopUserItemSmallBinding((FrameLayout) rootView, amountContainer,
          amountText, avatarFrameImage, avatarImage, backgroundImage, standbyBackgroundImage,
          nameText);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
