/*
 * Binds dialog_voice_room_pk_end_state, a ConstraintLayout root with eleven child views. Among
 * them are an SVGAImageView from the SVGA player library, a RecyclerView and a nested
 * ConstraintLayout. Both inflate methods end in bind, which looks up the eleven ids in field order
 * and builds the binding only when all of them are found. The first id that is not found stops the
 * lookups, and bind throws with that id's resource name. All fields are final, so the binding
 * keeps the same view objects for its whole lifetime.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class VoicePkEndStateBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed as TextView; bind looks it up under close_iv and casts it to that type.
   */
  @NonNull
  public final TextView closeIv;

  @NonNull
  public final RoundedImageView coverIv;

  @NonNull
  public final ImageView heartRateBgTowIv;

  @NonNull
  public final TextView heartRateTowTv;

  @NonNull
  public final TextView heatTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView pkBowTieIv;

  /**
   * The binding only holds this SVGA player view and starts no animation on it; any playback is
   * left to the caller.
   */
  @NonNull
  public final SVGAImageView pkDialogTitleSvga;

  @NonNull
  public final ConstraintLayout pkInfoCl;

  @NonNull
  public final RecyclerView pkListRv;

  @NonNull
  public final ImageView surrenderIv;

  /**
   * bind passes the twelve views in this same order. There are four TextView and three ImageView
   * parameters, so the compiler cannot catch two same-typed arguments that have been swapped.
   */
  public VoicePkEndStateBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView closeIv, @NonNull RoundedImageView coverIv,
      @NonNull ImageView heartRateBgTowIv, @NonNull TextView heartRateTowTv,
      @NonNull TextView heatTv, @NonNull TextView nameTv, @NonNull ImageView pkBowTieIv,
      @NonNull SVGAImageView pkDialogTitleSvga, @NonNull ConstraintLayout pkInfoCl,
      @NonNull RecyclerView pkListRv, @NonNull ImageView surrenderIv) {
    this.rootLayout = rootLayout;
    this.closeIv = closeIv;
    this.coverIv = coverIv;
    this.heartRateBgTowIv = heartRateBgTowIv;
    this.heartRateTowTv = heartRateTowTv;
    this.heatTv = heatTv;
    this.nameTv = nameTv;
    this.pkBowTieIv = pkBowTieIv;
    this.pkDialogTitleSvga = pkDialogTitleSvga;
    this.pkInfoCl = pkInfoCl;
    this.pkListRv = pkListRv;
    this.surrenderIv = surrenderIv;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static VoicePkEndStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoicePkEndStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies matching layout params; the addView below attaches the view and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_voice_room_pk_end_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoicePkEndStateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The first lookup that returns null breaks to the throw, so at most one missing id is
    // reported per call.
    missingId: {
      id = R.id.close_iv;
      TextView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      RoundedImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.heart_rate_bg_tow_iv;
      ImageView heartRateBgTowIv = ViewBindings.findChildViewById(rootView, id);
      if (heartRateBgTowIv == null) {
        break missingId;
      }

      id = R.id.heart_rate_tow_tv;
      TextView heartRateTowTv = ViewBindings.findChildViewById(rootView, id);
      if (heartRateTowTv == null) {
        break missingId;
      }

      id = R.id.heat_tv;
      TextView heatTv = ViewBindings.findChildViewById(rootView, id);
      if (heatTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.pk_bow_tie_iv;
      ImageView pkBowTieIv = ViewBindings.findChildViewById(rootView, id);
      if (pkBowTieIv == null) {
        break missingId;
      }

      id = R.id.pk_dialog_title_svga;
      // The generic lookup casts to SVGAImageView, so a view of another type under
      // pk_dialog_title_svga fails with ClassCastException rather than returning null.
      SVGAImageView pkDialogTitleSvga = ViewBindings.findChildViewById(rootView, id);
      if (pkDialogTitleSvga == null) {
        break missingId;
      }

      id = R.id.pk_info_cl;
      ConstraintLayout pkInfoCl = ViewBindings.findChildViewById(rootView, id);
      if (pkInfoCl == null) {
        break missingId;
      }

      id = R.id.pk_list_rv;
      RecyclerView pkListRv = ViewBindings.findChildViewById(rootView, id);
      if (pkListRv == null) {
        break missingId;
      }

      id = R.id.surrender_iv;
      ImageView surrenderIv = ViewBindings.findChildViewById(rootView, id);
      if (surrenderIv == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast requires a ConstraintLayout root.
      return new VoicePkEndStateBinding((ConstraintLayout) rootView, closeIv, coverIv,
          heartRateBgTowIv, heartRateTowTv, heatTv, nameTv, pkBowTieIv, pkDialogTitleSvga, pkInfoCl,
          pkListRv, surrenderIv);
    }
    // Example: if every id through heat_tv is found but name_tv is not, id holds name_tv and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
