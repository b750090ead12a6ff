/*
 * Maps the dialog_cp_team layout onto typed fields: background and title images, group titles,
 * score texts, group background views, six seat sub-bindings and several spacing views. inflate
 * creates the tree and hands it to bind. bind looks up every child by id in a fixed order, wraps
 * each seat root in its own binding, and passes everything to the constructor. The first missing
 * id stops the lookup and becomes the message of a NullPointerException, so a half-built binding
 * is never returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * Holds 27 required views of dialog_cp_team. The six seats are exposed as LantaRenSeatCpBinding
 * rather than raw views, so callers reach each seat's children through that binding.
 */
public final class CpTeamDialogBinding implements ViewBinding {
  /**
   * The same object that getRoot returns, exposed here with its concrete ConstraintLayout type.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final Space contentSpace;

  /**
   * findChildViewById searches only below rootView, so this is a descendant ConstraintLayout and
   * never the root itself.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final TextView group1Title;

  @NonNull
  public final TextView group2Title;

  @NonNull
  public final TextView group3Title;

  @NonNull
  public final ImageView pkLastBgImage;

  @NonNull
  public final ImageView pkLastMaskImage;

  /**
   * The score texts come from score1_tv to score3_tv in that order; this class only holds them and
   * sets no text.
   */
  @NonNull
  public final TextView score1Text;

  @NonNull
  public final TextView score2Text;

  @NonNull
  public final TextView score3Text;

  /**
   * Each seatN field is built from id seatN_view, so swapping those ids in the layout swaps which
   * sub-binding each field holds.
   */
  @NonNull
  public final LantaRenSeatCpBinding seat1View;

  @NonNull
  public final LantaRenSeatCpBinding seat2View;

  @NonNull
  public final LantaRenSeatCpBinding seat3View;

  @NonNull
  public final LantaRenSeatCpBinding seat4View;

  @NonNull
  public final LantaRenSeatCpBinding seat5View;

  @NonNull
  public final LantaRenSeatCpBinding seat6View;

  /**
   * The group backgrounds are typed as plain View, so callers needing a specific subclass must
   * cast.
   */
  @NonNull
  public final View seatGroup1Bg;

  @NonNull
  public final View seatGroup2Bg;

  @NonNull
  public final View seatGroup3Bg;

  @NonNull
  public final Space spaceSeatGroup1Bg;

  @NonNull
  public final Space spaceSeatGroup2Bg;

  @NonNull
  public final Space spaceSeatGroup3Bg;

  @NonNull
  public final Space spaceView;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final ImageView topOneBgImage;

  /**
   * Inflates with no parent, so the root gets no layout params from a container until it is added
   * to one.
   */
  @NonNull
  public static CpTeamDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpTeamDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, when asked, is done by addView below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cp_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public CpTeamDialogBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView bgImage,
      @NonNull ImageView closeImage, @NonNull Space contentSpace,
      @NonNull ConstraintLayout contentView, @NonNull TextView group1Title,
      @NonNull TextView group2Title, @NonNull TextView group3Title, @NonNull ImageView pkLastBgImage,
      @NonNull ImageView pkLastMaskImage, @NonNull TextView score1Text,
      @NonNull TextView score2Text, @NonNull TextView score3Text,
      @NonNull LantaRenSeatCpBinding seat1View, @NonNull LantaRenSeatCpBinding seat2View,
      @NonNull LantaRenSeatCpBinding seat3View, @NonNull LantaRenSeatCpBinding seat4View,
      @NonNull LantaRenSeatCpBinding seat5View, @NonNull LantaRenSeatCpBinding seat6View,
      @NonNull View seatGroup1Bg, @NonNull View seatGroup2Bg, @NonNull View seatGroup3Bg,
      @NonNull Space spaceSeatGroup1Bg, @NonNull Space spaceSeatGroup2Bg,
      @NonNull Space spaceSeatGroup3Bg, @NonNull Space spaceView, @NonNull ImageView titleImage,
      @NonNull ImageView topOneBgImage) {
    this.rootLayout = rootLayout;
    this.bgImage = bgImage;
    this.closeImage = closeImage;
    this.contentSpace = contentSpace;
    this.contentView = contentView;
    this.group1Title = group1Title;
    this.group2Title = group2Title;
    this.group3Title = group3Title;
    this.pkLastBgImage = pkLastBgImage;
    this.pkLastMaskImage = pkLastMaskImage;
    this.score1Text = score1Text;
    this.score2Text = score2Text;
    this.score3Text = score3Text;
    this.seat1View = seat1View;
    this.seat2View = seat2View;
    this.seat3View = seat3View;
    this.seat4View = seat4View;
    this.seat5View = seat5View;
    this.seat6View = seat6View;
    this.seatGroup1Bg = seatGroup1Bg;
    this.seatGroup2Bg = seatGroup2Bg;
    this.seatGroup3Bg = seatGroup3Bg;
    this.spaceSeatGroup1Bg = spaceSeatGroup1Bg;
    this.spaceSeatGroup2Bg = spaceSeatGroup2Bg;
    this.spaceSeatGroup3Bg = spaceSeatGroup3Bg;
    this.spaceView = spaceView;
    this.titleImage = titleImage;
    this.topOneBgImage = topOneBgImage;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * rootView must be a ConstraintLayout holding all 27 ids; anything else fails at the first
   * missing id or at the final cast.
   */
  @NonNull
  public static CpTeamDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Every view local is declared inside the block, so none is visible after it; only id carries
    // out, holding the last id tried.
    missingId: {
      id = R.id.bg_view;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // Space views are required like any other; a layout that drops one, even though a Space
      // draws nothing, makes bind throw.
      id = R.id.content_space;
      Space contentSpace = ViewBindings.findChildViewById(rootView, id);
      if (contentSpace == null) {
        break missingId;
      }

      id = R.id.content_view;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.group1_title;
      TextView group1Title = ViewBindings.findChildViewById(rootView, id);
      if (group1Title == null) {
        break missingId;
      }

      id = R.id.group2_title;
      TextView group2Title = ViewBindings.findChildViewById(rootView, id);
      if (group2Title == null) {
        break missingId;
      }

      id = R.id.group3_title;
      TextView group3Title = ViewBindings.findChildViewById(rootView, id);
      if (group3Title == null) {
        break missingId;
      }

      id = R.id.pk_last_bg_iv;
      ImageView pkLastBgImage = ViewBindings.findChildViewById(rootView, id);
      if (pkLastBgImage == null) {
        break missingId;
      }

      id = R.id.pk_last_mask_iv;
      ImageView pkLastMaskImage = ViewBindings.findChildViewById(rootView, id);
      if (pkLastMaskImage == null) {
        break missingId;
      }

      id = R.id.score1_tv;
      TextView score1Text = ViewBindings.findChildViewById(rootView, id);
      if (score1Text == null) {
        break missingId;
      }

      id = R.id.score2_tv;
      TextView score2Text = ViewBindings.findChildViewById(rootView, id);
      if (score2Text == null) {
        break missingId;
      }

      id = R.id.score3_tv;
      TextView score3Text = ViewBindings.findChildViewById(rootView, id);
      if (score3Text == null) {
        break missingId;
      }

      // The seat's root is checked for null before bind is called on it; whatever
      // LantaRenSeatCpBinding.bind throws for its own children passes straight out, before
      // seat2_view and later ids are looked up.
      id = R.id.seat1_view;
      View seat1View = ViewBindings.findChildViewById(rootView, id);
      if (seat1View == null) {
        break missingId;
      }
      LantaRenSeatCpBinding binding_seat1View = LantaRenSeatCpBinding.bind(seat1View);

      id = R.id.seat2_view;
      View seat2View = ViewBindings.findChildViewById(rootView, id);
      if (seat2View == null) {
        break missingId;
      }
      LantaRenSeatCpBinding binding_seat2View = LantaRenSeatCpBinding.bind(seat2View);

      id = R.id.seat3_view;
      View seat3View = ViewBindings.findChildViewById(rootView, id);
      if (seat3View == null) {
        break missingId;
      }
      LantaRenSeatCpBinding binding_seat3View = LantaRenSeatCpBinding.bind(seat3View);

      id = R.id.seat4_view;
      View seat4View = ViewBindings.findChildViewById(rootView, id);
      if (seat4View == null) {
        break missingId;
      }
      LantaRenSeatCpBinding binding_seat4View = LantaRenSeatCpBinding.bind(seat4View);

      id = R.id.seat5_view;
      View seat5View = ViewBindings.findChildViewById(rootView, id);
      if (seat5View == null) {
        break missingId;
      }
      LantaRenSeatCpBinding binding_seat5View = LantaRenSeatCpBinding.bind(seat5View);

      id = R.id.seat6_view;
      View seat6View = ViewBindings.findChildViewById(rootView, id);
      if (seat6View == null) {
        break missingId;
      }
      LantaRenSeatCpBinding binding_seat6View = LantaRenSeatCpBinding.bind(seat6View);

      // Order decides the message: if seat_group2_bg and title_iv are both missing, the exception
      // names seat_group2_bg because it is tried first.
      id = R.id.seat_group1_bg;
      View seatGroup1Bg = ViewBindings.findChildViewById(rootView, id);
      if (seatGroup1Bg == null) {
        break missingId;
      }

      id = R.id.seat_group2_bg;
      View seatGroup2Bg = ViewBindings.findChildViewById(rootView, id);
      if (seatGroup2Bg == null) {
        break missingId;
      }

      id = R.id.seat_group3_bg;
      View seatGroup3Bg = ViewBindings.findChildViewById(rootView, id);
      if (seatGroup3Bg == null) {
        break missingId;
      }

      id = R.id.space_seat_group1_bg;
      Space spaceSeatGroup1Bg = ViewBindings.findChildViewById(rootView, id);
      if (spaceSeatGroup1Bg == null) {
        break missingId;
      }

      id = R.id.space_seat_group2_bg;
      Space spaceSeatGroup2Bg = ViewBindings.findChildViewById(rootView, id);
      if (spaceSeatGroup2Bg == null) {
        break missingId;
      }

      id = R.id.space_seat_group3_bg;
      Space spaceSeatGroup3Bg = ViewBindings.findChildViewById(rootView, id);
      if (spaceSeatGroup3Bg == null) {
        break missingId;
      }

      id = R.id.space_view;
      Space spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.title_iv;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.top_one_bg_iv;
      ImageView topOneBgImage = ViewBindings.findChildViewById(rootView, id);
      if (topOneBgImage == null) {
        break missingId;
      }

      // Several arguments share a type, so a reordering here would still compile; the order must
      // match the constructor's parameters one to one.
      return new CpTeamDialogBinding((ConstraintLayout) rootView, bgImage, closeImage, contentSpace,
          contentView, group1Title, group2Title, group3Title, pkLastBgImage, pkLastMaskImage,
          score1Text, score2Text, score3Text, binding_seat1View, binding_seat2View,
          binding_seat3View, binding_seat4View, binding_seat5View, binding_seat6View, seatGroup1Bg,
          seatGroup2Bg, seatGroup3Bg, spaceSeatGroup1Bg, spaceSeatGroup2Bg, spaceSeatGroup3Bg,
          spaceView, titleImage, topOneBgImage);
    }
    // Reached only by a break; id then holds the failing id, which getResourceName turns into its
    // full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
