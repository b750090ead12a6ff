/*
 * Holds typed references to the views of the auction_pre_item layout so callers can reach each
 * child without repeated id lookups. Either inflate overload creates a root view from the layout
 * and hands it to bind, which looks up every required child in a fixed order and passes them all
 * to the constructor. bind can also be called directly on a view that was inflated elsewhere. Once
 * built, a binding does not change: all fields are final and set only by the constructor. Any
 * required child that cannot be found stops binding with a NullPointerException naming that
 * child's resource id, so bind never returns a half-filled binding.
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
import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.sweet.R;

/**
 * Implements ViewBinding, whose single contract is getRoot. The rest of the public surface is the
 * three static factories and the final view fields, which callers read directly instead of calling
 * findViewById.
 */
public final class AuctionPreItemBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, returned by getRoot. When built through bind it is the
   * same object as auctionPreItemLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView auctionFirstArrowIv;

  /**
   * Declared as plain View, like auctionPreItemRatioView and auctionRelationBg, so only View
   * methods are available on it without a cast.
   */
  @NonNull
  public final View auctionGiftBg;

  @NonNull
  public final ImageView auctionGiftEmptyIv;

  @NonNull
  public final CommonNetImageView auctionGiftIv;

  @NonNull
  public final LinearLayout auctionGiftPriceLl;

  @NonNull
  public final TextView auctionGiftPriceTxt;

  @NonNull
  public final RoundedImageView auctionOwnerAvatarIv;

  @NonNull
  public final TextView auctionOwnerNameTxt;

  /**
   * First of the Guideline fields. Each one is looked up in bind like any other child, so removing
   * a guideline from the layout makes bind throw even though guidelines draw nothing.
   */
  @NonNull
  public final Guideline auctionPreActionBottomGuide;

  @NonNull
  public final Guideline auctionPreActionTopGuide;

  @NonNull
  public final Guideline auctionPreArrowBottomGuide;

  @NonNull
  public final Guideline auctionPreArrowTopGuide;

  @NonNull
  public final Guideline auctionPreCardBottomGuide;

  @NonNull
  public final Guideline auctionPreCardTopGuide;

  @NonNull
  public final Guideline auctionPreFirstArrowEndGuide;

  @NonNull
  public final Guideline auctionPreFirstArrowStartGuide;

  @NonNull
  public final Guideline auctionPreGiftEndGuide;

  @NonNull
  public final Guideline auctionPreGiftImageEndGuide;

  @NonNull
  public final Guideline auctionPreGiftImageStartGuide;

  @NonNull
  public final Guideline auctionPreGiftStartGuide;

  @NonNull
  public final Guideline auctionPreImageBottomGuide;

  @NonNull
  public final Guideline auctionPreImageTopGuide;

  /**
   * Not filled by a child lookup. bind takes it from the root view itself, so it and rootView are
   * one object.
   */
  @NonNull
  public final ConstraintLayout auctionPreItemLayout;

  @NonNull
  public final View auctionPreItemRatioView;

  @NonNull
  public final Guideline auctionPreLabelTopGuide;

  @NonNull
  public final Guideline auctionPreOwnerEndGuide;

  @NonNull
  public final Guideline auctionPreOwnerStartGuide;

  @NonNull
  public final Guideline auctionPreRelationEndGuide;

  @NonNull
  public final Guideline auctionPreRelationImageEndGuide;

  @NonNull
  public final Guideline auctionPreRelationImageStartGuide;

  @NonNull
  public final Guideline auctionPreRelationStartGuide;

  @NonNull
  public final Guideline auctionPreRemoveBottomGuide;

  @NonNull
  public final Guideline auctionPreRemoveStartGuide;

  @NonNull
  public final Guideline auctionPreSecondArrowEndGuide;

  @NonNull
  public final Guideline auctionPreSecondArrowStartGuide;

  @NonNull
  public final Guideline auctionPreStatusEndGuide;

  @NonNull
  public final Guideline auctionPreStatusStartGuide;

  @NonNull
  public final View auctionRelationBg;

  @NonNull
  public final TextView auctionRelationGiftTxt;

  @NonNull
  public final CommonNetImageView auctionRelationIv;

  @NonNull
  public final TextView auctionRelationNameTxt;

  @NonNull
  public final ImageView auctionSecondArrowIv;

  @NonNull
  public final TextView auctionStatusTxt;

  @NonNull
  public final ImageView relationLevelIv;

  @NonNull
  public final ImageView removeIv;

  public AuctionPreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView auctionFirstArrowIv, @NonNull View auctionGiftBg,
      @NonNull ImageView auctionGiftEmptyIv, @NonNull CommonNetImageView auctionGiftIv,
      @NonNull LinearLayout auctionGiftPriceLl, @NonNull TextView auctionGiftPriceTxt,
      @NonNull RoundedImageView auctionOwnerAvatarIv, @NonNull TextView auctionOwnerNameTxt,
      @NonNull Guideline auctionPreActionBottomGuide,
      @NonNull Guideline auctionPreActionTopGuide,
      @NonNull Guideline auctionPreArrowBottomGuide, @NonNull Guideline auctionPreArrowTopGuide,
      @NonNull Guideline auctionPreCardBottomGuide, @NonNull Guideline auctionPreCardTopGuide,
      @NonNull Guideline auctionPreFirstArrowEndGuide,
      @NonNull Guideline auctionPreFirstArrowStartGuide,
      @NonNull Guideline auctionPreGiftEndGuide,
      @NonNull Guideline auctionPreGiftImageEndGuide,
      @NonNull Guideline auctionPreGiftImageStartGuide,
      @NonNull Guideline auctionPreGiftStartGuide,
      @NonNull Guideline auctionPreImageBottomGuide,
      @NonNull Guideline auctionPreImageTopGuide,
      @NonNull ConstraintLayout auctionPreItemLayout, @NonNull View auctionPreItemRatioView,
      @NonNull Guideline auctionPreLabelTopGuide, @NonNull Guideline auctionPreOwnerEndGuide,
      @NonNull Guideline auctionPreOwnerStartGuide,
      @NonNull Guideline auctionPreRelationEndGuide,
      @NonNull Guideline auctionPreRelationImageEndGuide,
      @NonNull Guideline auctionPreRelationImageStartGuide,
      @NonNull Guideline auctionPreRelationStartGuide,
      @NonNull Guideline auctionPreRemoveBottomGuide,
      @NonNull Guideline auctionPreRemoveStartGuide,
      @NonNull Guideline auctionPreSecondArrowEndGuide,
      @NonNull Guideline auctionPreSecondArrowStartGuide,
      @NonNull Guideline auctionPreStatusEndGuide, @NonNull Guideline auctionPreStatusStartGuide,
      @NonNull View auctionRelationBg, @NonNull TextView auctionRelationGiftTxt,
      @NonNull CommonNetImageView auctionRelationIv, @NonNull TextView auctionRelationNameTxt,
      @NonNull ImageView auctionSecondArrowIv, @NonNull TextView auctionStatusTxt,
      @NonNull ImageView relationLevelIv, @NonNull ImageView removeIv) {
    // Parameter order must match the call in bind exactly. Many parameters share the types
    // Guideline, TextView and ImageView, so a swapped argument still compiles and binds the wrong
    // view.
    this.rootView = rootView;
    this.auctionFirstArrowIv = auctionFirstArrowIv;
    this.auctionGiftBg = auctionGiftBg;
    this.auctionGiftEmptyIv = auctionGiftEmptyIv;
    this.auctionGiftIv = auctionGiftIv;
    this.auctionGiftPriceLl = auctionGiftPriceLl;
    this.auctionGiftPriceTxt = auctionGiftPriceTxt;
    this.auctionOwnerAvatarIv = auctionOwnerAvatarIv;
    this.auctionOwnerNameTxt = auctionOwnerNameTxt;
    this.auctionPreActionBottomGuide = auctionPreActionBottomGuide;
    this.auctionPreActionTopGuide = auctionPreActionTopGuide;
    this.auctionPreArrowBottomGuide = auctionPreArrowBottomGuide;
    this.auctionPreArrowTopGuide = auctionPreArrowTopGuide;
    this.auctionPreCardBottomGuide = auctionPreCardBottomGuide;
    this.auctionPreCardTopGuide = auctionPreCardTopGuide;
    this.auctionPreFirstArrowEndGuide = auctionPreFirstArrowEndGuide;
    this.auctionPreFirstArrowStartGuide = auctionPreFirstArrowStartGuide;
    this.auctionPreGiftEndGuide = auctionPreGiftEndGuide;
    this.auctionPreGiftImageEndGuide = auctionPreGiftImageEndGuide;
    this.auctionPreGiftImageStartGuide = auctionPreGiftImageStartGuide;
    this.auctionPreGiftStartGuide = auctionPreGiftStartGuide;
    this.auctionPreImageBottomGuide = auctionPreImageBottomGuide;
    this.auctionPreImageTopGuide = auctionPreImageTopGuide;
    // Receives the same ConstraintLayout instance as rootView when constructed by bind.
    this.auctionPreItemLayout = auctionPreItemLayout;
    this.auctionPreItemRatioView = auctionPreItemRatioView;
    this.auctionPreLabelTopGuide = auctionPreLabelTopGuide;
    this.auctionPreOwnerEndGuide = auctionPreOwnerEndGuide;
    this.auctionPreOwnerStartGuide = auctionPreOwnerStartGuide;
    this.auctionPreRelationEndGuide = auctionPreRelationEndGuide;
    this.auctionPreRelationImageEndGuide = auctionPreRelationImageEndGuide;
    this.auctionPreRelationImageStartGuide = auctionPreRelationImageStartGuide;
    this.auctionPreRelationStartGuide = auctionPreRelationStartGuide;
    this.auctionPreRemoveBottomGuide = auctionPreRemoveBottomGuide;
    this.auctionPreRemoveStartGuide = auctionPreRemoveStartGuide;
    this.auctionPreSecondArrowEndGuide = auctionPreSecondArrowEndGuide;
    this.auctionPreSecondArrowStartGuide = auctionPreSecondArrowStartGuide;
    this.auctionPreStatusEndGuide = auctionPreStatusEndGuide;
    this.auctionPreStatusStartGuide = auctionPreStatusStartGuide;
    this.auctionRelationBg = auctionRelationBg;
    this.auctionRelationGiftTxt = auctionRelationGiftTxt;
    this.auctionRelationIv = auctionRelationIv;
    this.auctionRelationNameTxt = auctionRelationNameTxt;
    this.auctionSecondArrowIv = auctionSecondArrowIv;
    this.auctionStatusTxt = auctionStatusTxt;
    this.relationLevelIv = relationLevelIv;
    this.removeIv = removeIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root reference without any lookup.
    return rootView;
  }

  /**
   * Overload for a detached view that passes a null parent and false. The root therefore gets no
   * layout parameters from a parent and is not added anywhere, so the caller must attach getRoot
   * itself.
   */
  @NonNull
  public static AuctionPreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and then binds it. A non-null parent is used only to generate layout
   * parameters for the root, and attachment happens through addView so that bind always receives
   * the inflated root rather than the parent. Passing attachToParent as true requires a non-null
   * parent.
   */
  @NonNull
  public static AuctionPreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater returns the parent instead of
    // the inflated view, and bind would then search and cast the parent.
    View root = inflater.inflate(R.layout.auction_pre_item, parent, false);
    // The root is added before bind runs, so if bind then throws, the root is left attached to the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding from a view tree that is already inflated. rootView must be a
   * ConstraintLayout with every required id among its descendants; otherwise a cast fails with
   * ClassCastException or a missing child triggers the NullPointerException below.
   */
  @NonNull
  public static AuctionPreItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup a single exit. A break jumps past the return to
    // the code after the block, with id still holding the id that failed, so only a complete set
    // of views reaches the constructor.
    missingId: {
      // Lookups run in field order, so when several views are absent only the first in this
      // sequence is reported. For example, if both auctionGiftIv and removeIv are missing, the
      // checks stop at auctionGiftIv and the message names that id alone.
      id = R.id.auctionFirstArrowIv;
      // findChildViewById searches below rootView and returns null when nothing matches. Its
      // generic return type takes the assignment's target type, so a view of the wrong class
      // surfaces as a ClassCastException here rather than as a missing id.
      ImageView auctionFirstArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (auctionFirstArrowIv == null) {
        break missingId;
      }

      id = R.id.auctionGiftBg;
      View auctionGiftBg = ViewBindings.findChildViewById(rootView, id);
      if (auctionGiftBg == null) {
        break missingId;
      }

      id = R.id.auctionGiftEmptyIv;
      ImageView auctionGiftEmptyIv = ViewBindings.findChildViewById(rootView, id);
      if (auctionGiftEmptyIv == null) {
        break missingId;
      }

      id = R.id.auctionGiftIv;
      CommonNetImageView auctionGiftIv = ViewBindings.findChildViewById(rootView, id);
      if (auctionGiftIv == null) {
        break missingId;
      }

      id = R.id.auctionGiftPriceLl;
      LinearLayout auctionGiftPriceLl = ViewBindings.findChildViewById(rootView, id);
      if (auctionGiftPriceLl == null) {
        break missingId;
      }

      id = R.id.auctionGiftPriceTxt;
      TextView auctionGiftPriceTxt = ViewBindings.findChildViewById(rootView, id);
      if (auctionGiftPriceTxt == null) {
        break missingId;
      }

      id = R.id.auctionOwnerAvatarIv;
      RoundedImageView auctionOwnerAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (auctionOwnerAvatarIv == null) {
        break missingId;
      }

      id = R.id.auctionOwnerNameTxt;
      TextView auctionOwnerNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (auctionOwnerNameTxt == null) {
        break missingId;
      }

      // Guidelines are required just like visible views, so a layout variant that drops any of
      // these ids fails here.
      id = R.id.auctionPreActionBottomGuide;
      Guideline auctionPreActionBottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (auctionPreActionBottomGuide == null) {
        break missingId;
      }

      id = R.id.auctionPreActionTopGuide;
      Guideline auctionPreActionTopGuide = ViewBindings.findChildViewById(rootView, id);
      if (auctionPreActionTopGuide == null) {
        break missingId;
      }

      id = R.id.auctionPreArrowBottomGuide;
      Guideline auctionPreArrowBottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (auctionPreArrowBottomGuide == null) {
        break missingId;
      }

      id = R.id.auctionPreArrowTopGuide;
      Guideline auctionPreArrowTopGuide = ViewBindings.findChildViewById(rootView, id);
      if (auctionPreArrowTopGuide == null) {
        break missingId;
      }

      id = R.id.auctionPreCardBottomGuide;
      Guideline auctionPreCardBottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (auctionPreCardBottomGuide == null) {
        break missingId;
      }

      id = R.id.auctionPreCardTopGuide;
      Guideline auctionPreCardTopGuide = ViewBindings.findChildViewById(rootView, id);
      if (auctionPreCardTopGuide == null) {
        break missingId;
      }

      id = R.id.auctionPreFirstArrowEndGuide;
      Guideline auctionPreFirstArrowEndGuide = ViewBindings.findChildViewById(rootView, id);
      if (auctionPreFirstArrowEndGuide == null) {
        break missingId;
      }

      id = R.id.auctionPreFirstArrowStartGuide;
      Guideline auctionPreFirstArrowStartGuide = ViewBindings.findChildViewById(rootView, id);
      if (auctionPreFirstArrowStartGuide == null) {
        break missingId;
      }

      id = R.id.auctionPreGiftEndGuide;
      Guideline auctionPreGiftEndGuide = ViewBindings.findChildViewById(rootView, id);
      if (auctionPreGiftEndGuide == null) {
        break missingId;
      }

      id = R.id.auctionPreGiftImageEndGuide;
      Guideline auctionPreGiftImageEndGuide = ViewBindings.findChildViewById(rootView, id);
      if (auctionPreGiftImageEndGuide == null) {
        break missingId;
      }

      id = R.id.auctionPreGiftImageStartGuide;
      Guideline auctionPreGiftImageStartGuide = ViewBindings.findChildViewById(rootView, id);
      if (auctionPreGiftImageStartGuide == null) {
        break missingId;
      }

      id = R.id.auctionPreGiftStartGuide;
      Guideline auctionPreGiftStartGuide = ViewBindings.findChildViewById(rootView, id);
      if (auctionPreGiftStartGuide == null) {
        break missingId;
      }

      id = R.id.auctionPreImageBottomGuide;
      Guideline auctionPreImageBottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (auctionPreImageBottomGuide == null) {
        break missingId;
      }

      id = R.id.auctionPreImageTopGuide;
      Guideline auctionPreImageTopGuide = ViewBindings.findChildViewById(rootView, id);
      if (auctionPreImageTopGuide == null) {
        break missingId;
      }

      // The item layout is the root itself, so it is taken by a cast instead of a lookup. This
      // cast throws ClassCastException if rootView is not a ConstraintLayout, before any of the
      // later ids are checked.
      ConstraintLayout auctionPreItemLayout = (ConstraintLayout) rootView;

      id = R.id.auctionPreItemRatioView;
      View auctionPreItemRatioView = ViewBindings.findChildViewById(rootView, id);
      if (auctionPreItemRatioView == null) {
        break missingId;
      }

      id = R.id.auctionPreLabelTopGuide;
      Guideline auctionPreLabelTopGuide = ViewBindings.findChildViewById(rootView, id);
      if (auctionPreLabelTopGuide == null) {
        break missingId;
      }

      id = R.id.auctionPreOwnerEndGuide;
      Guideline auctionPreOwnerEndGuide = ViewBindings.findChildViewById(rootView, id);
      if (auctionPreOwnerEndGuide == null) {
        break missingId;
      }

      id = R.id.auctionPreOwnerStartGuide;
      Guideline auctionPreOwnerStartGuide = ViewBindings.findChildViewById(rootView, id);
      if (auctionPreOwnerStartGuide == null) {
        break missingId;
      }

      id = R.id.auctionPreRelationEndGuide;
      Guideline auctionPreRelationEndGuide = ViewBindings.findChildViewById(rootView, id);
      if (auctionPreRelationEndGuide == null) {
        break missingId;
      }

      id = R.id.auctionPreRelationImageEndGuide;
      Guideline auctionPreRelationImageEndGuide = ViewBindings.findChildViewById(rootView, id);
      if (auctionPreRelationImageEndGuide == null) {
        break missingId;
      }

      id = R.id.auctionPreRelationImageStartGuide;
      Guideline auctionPreRelationImageStartGuide = ViewBindings.findChildViewById(rootView, id);
      if (auctionPreRelationImageStartGuide == null) {
        break missingId;
      }

      id = R.id.auctionPreRelationStartGuide;
      Guideline auctionPreRelationStartGuide = ViewBindings.findChildViewById(rootView, id);
      if (auctionPreRelationStartGuide == null) {
        break missingId;
      }

      id = R.id.auctionPreRemoveBottomGuide;
      Guideline auctionPreRemoveBottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (auctionPreRemoveBottomGuide == null) {
        break missingId;
      }

      id = R.id.auctionPreRemoveStartGuide;
      Guideline auctionPreRemoveStartGuide = ViewBindings.findChildViewById(rootView, id);
      if (auctionPreRemoveStartGuide == null) {
        break missingId;
      }

      id = R.id.auctionPreSecondArrowEndGuide;
      Guideline auctionPreSecondArrowEndGuide = ViewBindings.findChildViewById(rootView, id);
      if (auctionPreSecondArrowEndGuide == null) {
        break missingId;
      }

      id = R.id.auctionPreSecondArrowStartGuide;
      Guideline auctionPreSecondArrowStartGuide = ViewBindings.findChildViewById(rootView, id);
      if (auctionPreSecondArrowStartGuide == null) {
        break missingId;
      }

      id = R.id.auctionPreStatusEndGuide;
      Guideline auctionPreStatusEndGuide = ViewBindings.findChildViewById(rootView, id);
      if (auctionPreStatusEndGuide == null) {
        break missingId;
      }

      id = R.id.auctionPreStatusStartGuide;
      Guideline auctionPreStatusStartGuide = ViewBindings.findChildViewById(rootView, id);
      if (auctionPreStatusStartGuide == null) {
        break missingId;
      }

      // Relation views are checked after all guidelines, so a missing guideline is reported ahead
      // of any missing relation view.
      id = R.id.auctionRelationBg;
      View auctionRelationBg = ViewBindings.findChildViewById(rootView, id);
      if (auctionRelationBg == null) {
        break missingId;
      }

      id = R.id.auctionRelationGiftTxt;
      TextView auctionRelationGiftTxt = ViewBindings.findChildViewById(rootView, id);
      if (auctionRelationGiftTxt == null) {
        break missingId;
      }

      id = R.id.auctionRelationIv;
      CommonNetImageView auctionRelationIv = ViewBindings.findChildViewById(rootView, id);
      if (auctionRelationIv == null) {
        break missingId;
      }

      id = R.id.auctionRelationNameTxt;
      TextView auctionRelationNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (auctionRelationNameTxt == null) {
        break missingId;
      }

      id = R.id.auctionSecondArrowIv;
      ImageView auctionSecondArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (auctionSecondArrowIv == null) {
        break missingId;
      }

      id = R.id.auctionStatusTxt;
      TextView auctionStatusTxt = ViewBindings.findChildViewById(rootView, id);
      if (auctionStatusTxt == null) {
        break missingId;
      }

      id = R.id.relationLevelIv;
      ImageView relationLevelIv = ViewBindings.findChildViewById(rootView, id);
      if (relationLevelIv == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means every id matched.
      id = R.id.removeIv;
      ImageView removeIv = ViewBindings.findChildViewById(rootView, id);
      if (removeIv == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument and is also passed as
      // auctionPreItemLayout, which gives both fields the same instance. The arguments follow the
      // constructor's parameter order one for one.
      return new AuctionPreItemBinding((ConstraintLayout) rootView, auctionFirstArrowIv,
          auctionGiftBg, auctionGiftEmptyIv, auctionGiftIv, auctionGiftPriceLl, auctionGiftPriceTxt,
          auctionOwnerAvatarIv, auctionOwnerNameTxt, auctionPreActionBottomGuide,
          auctionPreActionTopGuide, auctionPreArrowBottomGuide, auctionPreArrowTopGuide,
          auctionPreCardBottomGuide, auctionPreCardTopGuide, auctionPreFirstArrowEndGuide,
          auctionPreFirstArrowStartGuide, auctionPreGiftEndGuide, auctionPreGiftImageEndGuide,
          auctionPreGiftImageStartGuide, auctionPreGiftStartGuide, auctionPreImageBottomGuide,
          auctionPreImageTopGuide, auctionPreItemLayout, auctionPreItemRatioView,
          auctionPreLabelTopGuide, auctionPreOwnerEndGuide, auctionPreOwnerStartGuide,
          auctionPreRelationEndGuide, auctionPreRelationImageEndGuide,
          auctionPreRelationImageStartGuide, auctionPreRelationStartGuide,
          auctionPreRemoveBottomGuide, auctionPreRemoveStartGuide, auctionPreSecondArrowEndGuide,
          auctionPreSecondArrowStartGuide, auctionPreStatusEndGuide, auctionPreStatusStartGuide,
          auctionRelationBg, auctionRelationGiftTxt, auctionRelationIv, auctionRelationNameTxt,
          auctionSecondArrowIv, auctionStatusTxt, relationLevelIv, removeIv);
    }
    // Reached only through a break. getResourceName turns the integer id into its full name in the
    // form package:id/entry. If the id is unknown to the root's resources, getResourceName throws
    // Resources.NotFoundException, and that exception propagates instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so every caller receives either
    // a fully populated binding or an exception. With auctionGiftIv missing, the message reads
    // "Missing required view with ID:" followed by the full name ending in id/auctionGiftIv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
