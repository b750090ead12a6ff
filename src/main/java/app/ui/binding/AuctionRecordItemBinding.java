/*
 * Binds the views of one auction record list item, inflated from the auction_record_item layout,
 * to typed public fields so callers can reach them without their own findViewById calls. The
 * inflate overloads build the view tree and hand it to bind, which looks up each required child by
 * resource id in a fixed order and passes them all to the constructor. If any lookup comes back
 * null, bind stops at that view and throws with the view's resource name, so a binding is either
 * fully populated or never created. The fields are final and set once, in the constructor.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

/**
 * Every field is final and, when the binding comes from bind, refers to a view found under the
 * same root, so holders can read them freely after construction.
 */
public final class AuctionRecordItemBinding implements ViewBinding {
  /**
   * The inflated root; getRoot and getRootLayout both return this same instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The Guideline fields are bound like any other child view: bind fails if any of them is absent
   * from the layout, even though they only position other views.
   */
  @NonNull
  public final Guideline applicantBottomGuide;

  @NonNull
  public final Guideline applicantEndGuide;

  @NonNull
  public final Guideline applicantStartGuide;

  @NonNull
  public final Guideline arrowBottomGuide;

  @NonNull
  public final Guideline arrowTopGuide;

  @NonNull
  public final Guideline cardBottomGuide;

  @NonNull
  public final Guideline cardTopGuide;

  @NonNull
  public final Guideline firstArrowEndGuide;

  @NonNull
  public final Guideline firstArrowStartGuide;

  @NonNull
  public final Guideline giftEndGuide;

  @NonNull
  public final Guideline giftStartGuide;

  /**
   * Holds the same ConstraintLayout object as rootView, because bind casts the root rather than
   * looking up a separate child.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final View itemRatioView;

  @NonNull
  public final Guideline labelTopGuide;

  @NonNull
  public final Guideline ownerEndGuide;

  @NonNull
  public final Guideline relationEndGuide;

  @NonNull
  public final Guideline relationStartGuide;

  @NonNull
  public final Guideline resultEndGuide;

  @NonNull
  public final Guideline resultStartGuide;

  @NonNull
  public final Guideline secondArrowEndGuide;

  @NonNull
  public final Guideline secondArrowStartGuide;

  @NonNull
  public final Guideline winnerStartGuide;

  @NonNull
  public final ConstraintLayout applicantLayout;

  @NonNull
  public final LinearLayout dealPriceLayout;

  @NonNull
  public final TextView dealPriceText;

  @NonNull
  public final ImageView firstArrowImage;

  @NonNull
  public final View giftBackgroundView;

  @NonNull
  public final ImageView giftEmptyImage;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final TextView giftNameText;

  @NonNull
  public final LinearLayout giftPriceLayout;

  @NonNull
  public final TextView giftPriceText;

  @NonNull
  public final RoundedImageView ownerAvatarImage;

  @NonNull
  public final View relationBackgroundView;

  @NonNull
  public final ImageView relationImage;

  @NonNull
  public final ImageView relationLevelImage;

  @NonNull
  public final TextView relationNameText;

  @NonNull
  public final TextView resultDescText;

  @NonNull
  public final ImageView resultIconImage;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final ImageView secondArrowImage;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final RoundedImageView winnerAvatarImage;

  /**
   * Only stores the references it is given; it does no lookups or null checks of its own, so a
   * caller other than bind must supply every view itself.
   */
  public AuctionRecordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline applicantBottomGuide, @NonNull Guideline applicantEndGuide,
      @NonNull Guideline applicantStartGuide, @NonNull Guideline arrowBottomGuide,
      @NonNull Guideline arrowTopGuide, @NonNull Guideline cardBottomGuide,
      @NonNull Guideline cardTopGuide, @NonNull Guideline firstArrowEndGuide,
      @NonNull Guideline firstArrowStartGuide, @NonNull Guideline giftEndGuide,
      @NonNull Guideline giftStartGuide, @NonNull ConstraintLayout itemContainer,
      @NonNull View itemRatioView, @NonNull Guideline labelTopGuide,
      @NonNull Guideline ownerEndGuide, @NonNull Guideline relationEndGuide,
      @NonNull Guideline relationStartGuide, @NonNull Guideline resultEndGuide,
      @NonNull Guideline resultStartGuide, @NonNull Guideline secondArrowEndGuide,
      @NonNull Guideline secondArrowStartGuide, @NonNull Guideline winnerStartGuide,
      @NonNull ConstraintLayout applicantLayout, @NonNull LinearLayout dealPriceLayout,
      @NonNull TextView dealPriceText, @NonNull ImageView firstArrowImage,
      @NonNull View giftBackgroundView, @NonNull ImageView giftEmptyImage,
      @NonNull ImageView giftImage, @NonNull TextView giftNameText,
      @NonNull LinearLayout giftPriceLayout, @NonNull TextView giftPriceText,
      @NonNull RoundedImageView ownerAvatarImage, @NonNull View relationBackgroundView,
      @NonNull ImageView relationImage, @NonNull ImageView relationLevelImage,
      @NonNull TextView relationNameText, @NonNull TextView resultDescText,
      @NonNull ImageView resultIconImage, @NonNull LinearLayout resultLayout,
      @NonNull TextView resultText, @NonNull ImageView secondArrowImage,
      @NonNull TextView timeText, @NonNull RoundedImageView winnerAvatarImage) {
    this.rootView = rootView;
    this.applicantBottomGuide = applicantBottomGuide;
    this.applicantEndGuide = applicantEndGuide;
    this.applicantStartGuide = applicantStartGuide;
    this.arrowBottomGuide = arrowBottomGuide;
    this.arrowTopGuide = arrowTopGuide;
    this.cardBottomGuide = cardBottomGuide;
    this.cardTopGuide = cardTopGuide;
    this.firstArrowEndGuide = firstArrowEndGuide;
    this.firstArrowStartGuide = firstArrowStartGuide;
    this.giftEndGuide = giftEndGuide;
    this.giftStartGuide = giftStartGuide;
    this.itemContainer = itemContainer;
    this.itemRatioView = itemRatioView;
    this.labelTopGuide = labelTopGuide;
    this.ownerEndGuide = ownerEndGuide;
    this.relationEndGuide = relationEndGuide;
    this.relationStartGuide = relationStartGuide;
    this.resultEndGuide = resultEndGuide;
    this.resultStartGuide = resultStartGuide;
    this.secondArrowEndGuide = secondArrowEndGuide;
    this.secondArrowStartGuide = secondArrowStartGuide;
    this.winnerStartGuide = winnerStartGuide;
    this.applicantLayout = applicantLayout;
    this.dealPriceLayout = dealPriceLayout;
    this.dealPriceText = dealPriceText;
    this.firstArrowImage = firstArrowImage;
    this.giftBackgroundView = giftBackgroundView;
    this.giftEmptyImage = giftEmptyImage;
    this.giftImage = giftImage;
    this.giftNameText = giftNameText;
    this.giftPriceLayout = giftPriceLayout;
    this.giftPriceText = giftPriceText;
    this.ownerAvatarImage = ownerAvatarImage;
    this.relationBackgroundView = relationBackgroundView;
    this.relationImage = relationImage;
    this.relationLevelImage = relationLevelImage;
    this.relationNameText = relationNameText;
    this.resultDescText = resultDescText;
    this.resultIconImage = resultIconImage;
    this.resultLayout = resultLayout;
    this.resultText = resultText;
    this.secondArrowImage = secondArrowImage;
    this.timeText = timeText;
    this.winnerAvatarImage = winnerAvatarImage;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Implements ViewBinding, so generic code can attach or measure the item through this method
   * alone.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static AuctionRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuctionRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build layout params suited to that
    // parent while keeping the root detached until the explicit addView below.
    View root = inflater.inflate(R.layout.auction_record_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Child lookup is the same whether or not the root was attached, since bind searches only
    // under root.
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout inflated from this item's layout; a root of another
   * type fails at the cast, and a missing child ends in a NullPointerException naming its id.
   */
  @NonNull
  public static AuctionRecordItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block exits early on the first null lookup; the success path returns from
    // inside, so the code after the block runs only on a miss, with id still holding the id that
    // failed. Example: if every earlier lookup succeeds but recordGiftIv is absent, id equals
    // R.id.recordGiftIv when the throw runs.
    missingId: {
      // The lookup order is fixed, so when several views are missing only the first one in this
      // sequence is reported.
      id = R.id.auctionRecordApplicantBottomGuide;
      Guideline applicantBottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (applicantBottomGuide == null) {
        break missingId;
      }

      id = R.id.auctionRecordApplicantEndGuide;
      Guideline applicantEndGuide = ViewBindings.findChildViewById(rootView, id);
      if (applicantEndGuide == null) {
        break missingId;
      }

      id = R.id.auctionRecordApplicantStartGuide;
      Guideline applicantStartGuide = ViewBindings.findChildViewById(rootView, id);
      if (applicantStartGuide == null) {
        break missingId;
      }

      id = R.id.auctionRecordArrowBottomGuide;
      Guideline arrowBottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (arrowBottomGuide == null) {
        break missingId;
      }

      id = R.id.auctionRecordArrowTopGuide;
      Guideline arrowTopGuide = ViewBindings.findChildViewById(rootView, id);
      if (arrowTopGuide == null) {
        break missingId;
      }

      id = R.id.auctionRecordCardBottomGuide;
      Guideline cardBottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (cardBottomGuide == null) {
        break missingId;
      }

      id = R.id.auctionRecordCardTopGuide;
      Guideline cardTopGuide = ViewBindings.findChildViewById(rootView, id);
      if (cardTopGuide == null) {
        break missingId;
      }

      id = R.id.auctionRecordFirstArrowEndGuide;
      Guideline firstArrowEndGuide = ViewBindings.findChildViewById(rootView, id);
      if (firstArrowEndGuide == null) {
        break missingId;
      }

      id = R.id.auctionRecordFirstArrowStartGuide;
      Guideline firstArrowStartGuide = ViewBindings.findChildViewById(rootView, id);
      if (firstArrowStartGuide == null) {
        break missingId;
      }

      id = R.id.auctionRecordGiftEndGuide;
      Guideline giftEndGuide = ViewBindings.findChildViewById(rootView, id);
      if (giftEndGuide == null) {
        break missingId;
      }

      id = R.id.auctionRecordGiftStartGuide;
      Guideline giftStartGuide = ViewBindings.findChildViewById(rootView, id);
      if (giftStartGuide == null) {
        break missingId;
      }

      // The root itself is used here, so there is no lookup and no null check; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      id = R.id.auctionRecordItemRatioView;
      View itemRatioView = ViewBindings.findChildViewById(rootView, id);
      if (itemRatioView == null) {
        break missingId;
      }

      id = R.id.auctionRecordLabelTopGuide;
      Guideline labelTopGuide = ViewBindings.findChildViewById(rootView, id);
      if (labelTopGuide == null) {
        break missingId;
      }

      id = R.id.auctionRecordOwnerEndGuide;
      Guideline ownerEndGuide = ViewBindings.findChildViewById(rootView, id);
      if (ownerEndGuide == null) {
        break missingId;
      }

      id = R.id.auctionRecordRelationEndGuide;
      Guideline relationEndGuide = ViewBindings.findChildViewById(rootView, id);
      if (relationEndGuide == null) {
        break missingId;
      }

      id = R.id.auctionRecordRelationStartGuide;
      Guideline relationStartGuide = ViewBindings.findChildViewById(rootView, id);
      if (relationStartGuide == null) {
        break missingId;
      }

      id = R.id.auctionRecordResultEndGuide;
      Guideline resultEndGuide = ViewBindings.findChildViewById(rootView, id);
      if (resultEndGuide == null) {
        break missingId;
      }

      id = R.id.auctionRecordResultStartGuide;
      Guideline resultStartGuide = ViewBindings.findChildViewById(rootView, id);
      if (resultStartGuide == null) {
        break missingId;
      }

      id = R.id.auctionRecordSecondArrowEndGuide;
      Guideline secondArrowEndGuide = ViewBindings.findChildViewById(rootView, id);
      if (secondArrowEndGuide == null) {
        break missingId;
      }

      id = R.id.auctionRecordSecondArrowStartGuide;
      Guideline secondArrowStartGuide = ViewBindings.findChildViewById(rootView, id);
      if (secondArrowStartGuide == null) {
        break missingId;
      }

      id = R.id.auctionRecordWinnerStartGuide;
      Guideline winnerStartGuide = ViewBindings.findChildViewById(rootView, id);
      if (winnerStartGuide == null) {
        break missingId;
      }

      // From here the resource ids differ from the field names they fill, for example
      // recordApplicantFl feeds applicantLayout, so the id to change in the layout is the one on
      // the right.
      id = R.id.recordApplicantFl;
      ConstraintLayout applicantLayout = ViewBindings.findChildViewById(rootView, id);
      if (applicantLayout == null) {
        break missingId;
      }

      id = R.id.recordDealPriceLl;
      LinearLayout dealPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (dealPriceLayout == null) {
        break missingId;
      }

      id = R.id.recordDealPriceTxt;
      TextView dealPriceText = ViewBindings.findChildViewById(rootView, id);
      if (dealPriceText == null) {
        break missingId;
      }

      id = R.id.recordFirstArrowIv;
      ImageView firstArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (firstArrowImage == null) {
        break missingId;
      }

      id = R.id.recordGiftBg;
      View giftBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (giftBackgroundView == null) {
        break missingId;
      }

      id = R.id.recordGiftEmptyIv;
      ImageView giftEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (giftEmptyImage == null) {
        break missingId;
      }

      id = R.id.recordGiftIv;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.recordGiftNameTxt;
      TextView giftNameText = ViewBindings.findChildViewById(rootView, id);
      if (giftNameText == null) {
        break missingId;
      }

      id = R.id.recordGiftPriceLl;
      LinearLayout giftPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftPriceLayout == null) {
        break missingId;
      }

      id = R.id.recordGiftPriceTxt;
      TextView giftPriceText = ViewBindings.findChildViewById(rootView, id);
      if (giftPriceText == null) {
        break missingId;
      }

      id = R.id.recordOwnerAvatarIv;
      RoundedImageView ownerAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (ownerAvatarImage == null) {
        break missingId;
      }

      id = R.id.recordRelationBg;
      View relationBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (relationBackgroundView == null) {
        break missingId;
      }

      id = R.id.recordRelationIv;
      ImageView relationImage = ViewBindings.findChildViewById(rootView, id);
      if (relationImage == null) {
        break missingId;
      }

      id = R.id.recordRelationLevelIv;
      ImageView relationLevelImage = ViewBindings.findChildViewById(rootView, id);
      if (relationLevelImage == null) {
        break missingId;
      }

      id = R.id.recordRelationNameTxt;
      TextView relationNameText = ViewBindings.findChildViewById(rootView, id);
      if (relationNameText == null) {
        break missingId;
      }

      id = R.id.recordResultDescTxt;
      TextView resultDescText = ViewBindings.findChildViewById(rootView, id);
      if (resultDescText == null) {
        break missingId;
      }

      id = R.id.recordResultIconIv;
      ImageView resultIconImage = ViewBindings.findChildViewById(rootView, id);
      if (resultIconImage == null) {
        break missingId;
      }

      id = R.id.recordResultLl;
      LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.recordResultTxt;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.recordSecondArrowIv;
      ImageView secondArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (secondArrowImage == null) {
        break missingId;
      }

      id = R.id.recordTimeTxt;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.recordWinnerAvatarIv;
      RoundedImageView winnerAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (winnerAvatarImage == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; it and itemContainer end up as the same
      // object.
      return new AuctionRecordItemBinding((ConstraintLayout) rootView, applicantBottomGuide,
          applicantEndGuide, applicantStartGuide, arrowBottomGuide, arrowTopGuide, cardBottomGuide,
          cardTopGuide, firstArrowEndGuide, firstArrowStartGuide, giftEndGuide, giftStartGuide,
          itemContainer, itemRatioView, labelTopGuide, ownerEndGuide, relationEndGuide,
          relationStartGuide, resultEndGuide, resultStartGuide, secondArrowEndGuide,
          secondArrowStartGuide, winnerStartGuide, applicantLayout, dealPriceLayout, dealPriceText,
          firstArrowImage, giftBackgroundView, giftEmptyImage, giftImage, giftNameText,
          giftPriceLayout, giftPriceText, ownerAvatarImage, relationBackgroundView, relationImage,
          relationLevelImage, relationNameText, resultDescText, resultIconImage, resultLayout,
          resultText, secondArrowImage, timeText, winnerAvatarImage);
    }
    // getResourceName turns the numeric id into its full resource name of the form
    // package:type/entry, so the message is readable. The local variable reuses the label's name,
    // which Java allows because labels live in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces the missing view as a NullPointerException with that resource name appended to the
    // fixed message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
