/*
 * Inflates the dialog_disco_interaction layout, or wraps an existing copy, and exposes its root
 * ConstraintLayout and thirteen child views as final fields. The no-parent inflate delegates to
 * the three-argument inflate. That method inflates, optionally attaches, and hands the root to
 * bind. bind resolves the thirteen IDs one after another in declaration order and constructs the
 * binding only if none is missing. Otherwise it raises a NullPointerException that carries the
 * resource name of the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class DiscoInteractionBinding implements ViewBinding {
  /**
   * Root view, typed as ConstraintLayout; getRoot returns it as a plain View, and getRootLayout
   * returns it as a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView discoInteractionIv;

  @NonNull
  public final ConstraintLayout discoModeCl;

  /**
   * Found under disco_mode_content_fl. Whatever view sits at that ID must be a FrameLayout,
   * because assigning the generic lookup result to this typed local casts it.
   */
  @NonNull
  public final FrameLayout discoModeContentFl;

  @NonNull
  public final ImageView discoProgramIv;

  @NonNull
  public final ImageView discoTabDanceIv;

  @NonNull
  public final ImageView discoTabInteractionIv;

  @NonNull
  public final ImageView iconHelp;

  @NonNull
  public final ConstraintLayout interactionCl;

  @NonNull
  public final ImageView ivDanceGift;

  @NonNull
  public final ImageView ivMusicView;

  /**
   * Declared as a TextView, so the view at ll_charge must be a TextView or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final TextView llCharge;

  @NonNull
  public final LinearLayout musicControlView;

  @NonNull
  public final TextView tvDiamondCount;

  /**
   * Assigns the thirteen views without checks; bind is the path that guarantees they were all
   * found under rootView.
   */
  public DiscoInteractionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView discoInteractionIv, @NonNull ConstraintLayout discoModeCl,
      @NonNull FrameLayout discoModeContentFl, @NonNull ImageView discoProgramIv,
      @NonNull ImageView discoTabDanceIv, @NonNull ImageView discoTabInteractionIv,
      @NonNull ImageView iconHelp, @NonNull ConstraintLayout interactionCl,
      @NonNull ImageView ivDanceGift, @NonNull ImageView ivMusicView, @NonNull TextView llCharge,
      @NonNull LinearLayout musicControlView, @NonNull TextView tvDiamondCount) {
    this.rootView = rootView;
    this.discoInteractionIv = discoInteractionIv;
    this.discoModeCl = discoModeCl;
    this.discoModeContentFl = discoModeContentFl;
    this.discoProgramIv = discoProgramIv;
    this.discoTabDanceIv = discoTabDanceIv;
    this.discoTabInteractionIv = discoTabInteractionIv;
    this.iconHelp = iconHelp;
    this.interactionCl = interactionCl;
    this.ivDanceGift = ivDanceGift;
    this.ivMusicView = ivMusicView;
    this.llCharge = llCharge;
    this.musicControlView = musicControlView;
    this.tvDiamondCount = tvDiamondCount;
  }

  /**
   * Returns the root as View to satisfy ViewBinding; use getRootLayout when the ConstraintLayout
   * type is needed.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Null parent, no attaching: the root keeps no parent LayoutParams until a caller adds it
   * somewhere.
   */
  @NonNull
  public static DiscoInteractionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoInteractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater returns the layout's own root; with true it would
    // return parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_disco_interaction, parent, false);
    // Requires a non-null parent when true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups stop at the first null. IDs after it are never tried, and the order of the blocks
   * decides which ID an error reports.
   */
  @NonNull
  public static DiscoInteractionBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      // id is written before every lookup so the failure path below can name it.
      id = R.id.disco_interaction_iv;
      ImageView discoInteractionIv = ViewBindings.findChildViewById(rootView, id);
      if (discoInteractionIv == null) {
        break missingId;
      }

      id = R.id.disco_mode_cl;
      ConstraintLayout discoModeCl = ViewBindings.findChildViewById(rootView, id);
      if (discoModeCl == null) {
        break missingId;
      }

      id = R.id.disco_mode_content_fl;
      FrameLayout discoModeContentFl = ViewBindings.findChildViewById(rootView, id);
      if (discoModeContentFl == null) {
        break missingId;
      }

      id = R.id.disco_program_iv;
      ImageView discoProgramIv = ViewBindings.findChildViewById(rootView, id);
      if (discoProgramIv == null) {
        break missingId;
      }

      id = R.id.disco_tab_dance_iv;
      ImageView discoTabDanceIv = ViewBindings.findChildViewById(rootView, id);
      if (discoTabDanceIv == null) {
        break missingId;
      }

      id = R.id.disco_tab_interaction_iv;
      ImageView discoTabInteractionIv = ViewBindings.findChildViewById(rootView, id);
      if (discoTabInteractionIv == null) {
        break missingId;
      }

      id = R.id.icon_help;
      ImageView iconHelp = ViewBindings.findChildViewById(rootView, id);
      if (iconHelp == null) {
        break missingId;
      }

      id = R.id.interaction_cl;
      ConstraintLayout interactionCl = ViewBindings.findChildViewById(rootView, id);
      if (interactionCl == null) {
        break missingId;
      }

      id = R.id.iv_dance_gift;
      ImageView ivDanceGift = ViewBindings.findChildViewById(rootView, id);
      if (ivDanceGift == null) {
        break missingId;
      }

      id = R.id.iv_music_view;
      ImageView ivMusicView = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicView == null) {
        break missingId;
      }

      // A view found at ll_charge that is not a TextView fails on this assignment with
      // ClassCastException, before the null check.
      id = R.id.ll_charge;
      TextView llCharge = ViewBindings.findChildViewById(rootView, id);
      if (llCharge == null) {
        break missingId;
      }

      id = R.id.music_control_view;
      LinearLayout musicControlView = ViewBindings.findChildViewById(rootView, id);
      if (musicControlView == null) {
        break missingId;
      }

      // Last lookup; reaching the return means all thirteen children resolved.
      id = R.id.tv_diamond_count;
      TextView tvDiamondCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondCount == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all lookups succeed.
      return new DiscoInteractionBinding((ConstraintLayout) rootView, discoInteractionIv,
          discoModeCl, discoModeContentFl, discoProgramIv, discoTabDanceIv, discoTabInteractionIv,
          iconHelp, interactionCl, ivDanceGift, ivMusicView, llCharge, musicControlView,
          tvDiamondCount);
    }
    // Example: if icon_help is absent, id holds R.id.icon_help, the five later lookups are
    // skipped, and the message ends with that ID's package:id/icon_help resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
