/*
 * Wraps the view tree of the auction_result_dialog layout, giving typed, final references to its
 * ConstraintLayout root and twenty child views so callers avoid repeated id lookups. Calls flow
 * from either inflate overload into bind, and from bind into the constructor. Inflation always
 * runs detached, attaching to a parent is done by hand afterwards, and bind resolves each child by
 * its R.id before building the object. bind either returns a binding whose every field is non-null
 * or throws a NullPointerException naming the first id it failed to find, so no caller receives a
 * partly filled binding.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class AuctionResultDialogBinding implements ViewBinding {
  /**
   * The inflated layout's own root; bind casts it to ConstraintLayout, and both getRoot and
   * getRootLayout hand back this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView auctionResultAuctioneerAvatarIv;

  @NonNull
  public final TextView auctionResultAuctioneerLabelTxt;

  @NonNull
  public final ConstraintLayout auctionResultCardCl;

  @NonNull
  public final ImageView auctionResultCloseIv;

  @NonNull
  public final TextView auctionResultContentTxt;

  /**
   * The Group is looked up by id like any other view, so bind requires it to be present just as it
   * does the other nineteen.
   */
  @NonNull
  public final Group auctionResultNormalContentGroup;

  @NonNull
  public final RoundedImageView auctionResultPassedAuctioneerAvatarIv;

  @NonNull
  public final TextView auctionResultPassedAuctioneerLabelTxt;

  @NonNull
  public final ConstraintLayout auctionResultPassedContentCl;

  @NonNull
  public final ImageView auctionResultPassedGlassCoverIv;

  @NonNull
  public final TextView auctionResultPassedMessageTxt;

  @NonNull
  public final ImageView auctionResultPassedRelationIv;

  @NonNull
  public final ConstraintLayout auctionResultPassedSceneCl;

  @NonNull
  public final LinearLayout auctionResultPriceLl;

  @NonNull
  public final TextView auctionResultPriceTxt;

  @NonNull
  public final TextView auctionResultRelationTxt;

  @NonNull
  public final RendaLorImageView auctionResultSuccessFireworksPag;

  @NonNull
  public final ImageView auctionResultTitleIv;

  @NonNull
  public final RoundedImageView auctionResultWinnerAvatarIv;

  @NonNull
  public final TextView auctionResultWinnerLabelTxt;

  /**
   * Stores the references without any null or type checks; bind is the path that finds and checks
   * them. Its call passes the views in exactly this parameter order, so adding or reordering a
   * field means changing both places.
   */
  public AuctionResultDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView auctionResultAuctioneerAvatarIv,
      @NonNull TextView auctionResultAuctioneerLabelTxt,
      @NonNull ConstraintLayout auctionResultCardCl, @NonNull ImageView auctionResultCloseIv,
      @NonNull TextView auctionResultContentTxt, @NonNull Group auctionResultNormalContentGroup,
      @NonNull RoundedImageView auctionResultPassedAuctioneerAvatarIv,
      @NonNull TextView auctionResultPassedAuctioneerLabelTxt,
      @NonNull ConstraintLayout auctionResultPassedContentCl,
      @NonNull ImageView auctionResultPassedGlassCoverIv,
      @NonNull TextView auctionResultPassedMessageTxt,
      @NonNull ImageView auctionResultPassedRelationIv,
      @NonNull ConstraintLayout auctionResultPassedSceneCl,
      @NonNull LinearLayout auctionResultPriceLl, @NonNull TextView auctionResultPriceTxt,
      @NonNull TextView auctionResultRelationTxt,
      @NonNull RendaLorImageView auctionResultSuccessFireworksPag,
      @NonNull ImageView auctionResultTitleIv,
      @NonNull RoundedImageView auctionResultWinnerAvatarIv,
      @NonNull TextView auctionResultWinnerLabelTxt) {
    this.rootView = rootView;
    this.auctionResultAuctioneerAvatarIv = auctionResultAuctioneerAvatarIv;
    this.auctionResultAuctioneerLabelTxt = auctionResultAuctioneerLabelTxt;
    this.auctionResultCardCl = auctionResultCardCl;
    this.auctionResultCloseIv = auctionResultCloseIv;
    this.auctionResultContentTxt = auctionResultContentTxt;
    this.auctionResultNormalContentGroup = auctionResultNormalContentGroup;
    this.auctionResultPassedAuctioneerAvatarIv = auctionResultPassedAuctioneerAvatarIv;
    this.auctionResultPassedAuctioneerLabelTxt = auctionResultPassedAuctioneerLabelTxt;
    this.auctionResultPassedContentCl = auctionResultPassedContentCl;
    this.auctionResultPassedGlassCoverIv = auctionResultPassedGlassCoverIv;
    this.auctionResultPassedMessageTxt = auctionResultPassedMessageTxt;
    this.auctionResultPassedRelationIv = auctionResultPassedRelationIv;
    this.auctionResultPassedSceneCl = auctionResultPassedSceneCl;
    this.auctionResultPriceLl = auctionResultPriceLl;
    this.auctionResultPriceTxt = auctionResultPriceTxt;
    this.auctionResultRelationTxt = auctionResultRelationTxt;
    this.auctionResultSuccessFireworksPag = auctionResultSuccessFireworksPag;
    this.auctionResultTitleIv = auctionResultTitleIv;
    this.auctionResultWinnerAvatarIv = auctionResultWinnerAvatarIv;
    this.auctionResultWinnerLabelTxt = auctionResultWinnerLabelTxt;
  }

  /**
   * Returns the same object as getRoot, but typed as ConstraintLayout so callers need no cast.
   */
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
  public static AuctionResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build LayoutParams from, so layout_ attributes
    // on the root element are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuctionResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true. The parent still lets
    // LayoutInflater build LayoutParams of the right type, and inflate returns the inflated view
    // rather than the parent, which is the root that bind needs to cast and search.
    View root = inflater.inflate(R.layout.auction_result_dialog, parent, false);
    // attachToParent true requires a non-null parent; with null, the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been added, so if a required id is missing the exception is
    // thrown while the view stays attached to parent.
    return bind(root);
  }

  @NonNull
  public static AuctionResultDialogBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Every failed lookup breaks out of this labeled block to the code after it, skipping the
    // return; only a root with all twenty children reaches the constructor call.
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed; the
      // lookup order therefore decides which id is reported when several are missing.
      id = R.id.auctionResultAuctioneerAvatarIv;
      // The result type is inferred from the variable, so a view that has this id but is not a
      // RoundedImageView makes the assignment throw ClassCastException instead of the missing-view
      // error.
      RoundedImageView auctionResultAuctioneerAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (auctionResultAuctioneerAvatarIv == null) {
        break missingId;
      }

      id = R.id.auctionResultAuctioneerLabelTxt;
      TextView auctionResultAuctioneerLabelTxt = ViewBindings.findChildViewById(rootView, id);
      if (auctionResultAuctioneerLabelTxt == null) {
        break missingId;
      }

      id = R.id.auctionResultCardCl;
      ConstraintLayout auctionResultCardCl = ViewBindings.findChildViewById(rootView, id);
      if (auctionResultCardCl == null) {
        break missingId;
      }

      id = R.id.auctionResultCloseIv;
      ImageView auctionResultCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (auctionResultCloseIv == null) {
        break missingId;
      }

      id = R.id.auctionResultContentTxt;
      TextView auctionResultContentTxt = ViewBindings.findChildViewById(rootView, id);
      if (auctionResultContentTxt == null) {
        break missingId;
      }

      id = R.id.auctionResultNormalContentGroup;
      Group auctionResultNormalContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (auctionResultNormalContentGroup == null) {
        break missingId;
      }

      id = R.id.auctionResultPassedAuctioneerAvatarIv;
      RoundedImageView auctionResultPassedAuctioneerAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (auctionResultPassedAuctioneerAvatarIv == null) {
        break missingId;
      }

      id = R.id.auctionResultPassedAuctioneerLabelTxt;
      TextView auctionResultPassedAuctioneerLabelTxt = ViewBindings.findChildViewById(rootView, id);
      if (auctionResultPassedAuctioneerLabelTxt == null) {
        break missingId;
      }

      id = R.id.auctionResultPassedContentCl;
      ConstraintLayout auctionResultPassedContentCl = ViewBindings.findChildViewById(rootView, id);
      if (auctionResultPassedContentCl == null) {
        break missingId;
      }

      id = R.id.auctionResultPassedGlassCoverIv;
      ImageView auctionResultPassedGlassCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (auctionResultPassedGlassCoverIv == null) {
        break missingId;
      }

      id = R.id.auctionResultPassedMessageTxt;
      TextView auctionResultPassedMessageTxt = ViewBindings.findChildViewById(rootView, id);
      if (auctionResultPassedMessageTxt == null) {
        break missingId;
      }

      id = R.id.auctionResultPassedRelationIv;
      ImageView auctionResultPassedRelationIv = ViewBindings.findChildViewById(rootView, id);
      if (auctionResultPassedRelationIv == null) {
        break missingId;
      }

      id = R.id.auctionResultPassedSceneCl;
      ConstraintLayout auctionResultPassedSceneCl = ViewBindings.findChildViewById(rootView, id);
      if (auctionResultPassedSceneCl == null) {
        break missingId;
      }

      id = R.id.auctionResultPriceLl;
      LinearLayout auctionResultPriceLl = ViewBindings.findChildViewById(rootView, id);
      if (auctionResultPriceLl == null) {
        break missingId;
      }

      id = R.id.auctionResultPriceTxt;
      TextView auctionResultPriceTxt = ViewBindings.findChildViewById(rootView, id);
      if (auctionResultPriceTxt == null) {
        break missingId;
      }

      id = R.id.auctionResultRelationTxt;
      TextView auctionResultRelationTxt = ViewBindings.findChildViewById(rootView, id);
      if (auctionResultRelationTxt == null) {
        break missingId;
      }

      id = R.id.auctionResultSuccessFireworksPag;
      RendaLorImageView auctionResultSuccessFireworksPag = ViewBindings.findChildViewById(rootView, id);
      if (auctionResultSuccessFireworksPag == null) {
        break missingId;
      }

      id = R.id.auctionResultTitleIv;
      ImageView auctionResultTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (auctionResultTitleIv == null) {
        break missingId;
      }

      id = R.id.auctionResultWinnerAvatarIv;
      RoundedImageView auctionResultWinnerAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (auctionResultWinnerAvatarIv == null) {
        break missingId;
      }

      id = R.id.auctionResultWinnerLabelTxt;
      TextView auctionResultWinnerLabelTxt = ViewBindings.findChildViewById(rootView, id);
      if (auctionResultWinnerLabelTxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root element is a ConstraintLayout.
      return new AuctionResultDialogBinding((ConstraintLayout) rootView,
          auctionResultAuctioneerAvatarIv, auctionResultAuctioneerLabelTxt, auctionResultCardCl,
          auctionResultCloseIv, auctionResultContentTxt, auctionResultNormalContentGroup,
          auctionResultPassedAuctioneerAvatarIv, auctionResultPassedAuctioneerLabelTxt,
          auctionResultPassedContentCl, auctionResultPassedGlassCoverIv, auctionResultPassedMessageTxt,
          auctionResultPassedRelationIv, auctionResultPassedSceneCl, auctionResultPriceLl,
          auctionResultPriceTxt, auctionResultRelationTxt, auctionResultSuccessFireworksPag,
          auctionResultTitleIv, auctionResultWinnerAvatarIv, auctionResultWinnerLabelTxt);
    }
    // getResourceName gives a name of the form package:id/entry. For example, if the first four
    // lookups succeed and auctionResultContentTxt is absent, id still holds
    // R.id.auctionResultContentTxt, the message ends in id/auctionResultContentTxt, and the
    // remaining fifteen views are never searched. The local missingId does not clash with the
    // label, since Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull promise of bind and of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
