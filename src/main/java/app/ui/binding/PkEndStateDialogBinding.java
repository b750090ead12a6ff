/*
 * Gives typed access to the views of the dialog_pk_end_state layout. inflate builds the tree and
 * passes its root to bind, which checks the required children in a fixed order and only then calls
 * the constructor, which just stores them. A missing child ends bind with a NullPointerException
 * naming that ID, and a root that is not a ConstraintLayout fails at the cast in the final return.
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

import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class PkEndStateDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so the close_iv element must be a TextView or subclass; the generic
   * lookup takes its type from this assignment, and any other view class would throw a
   * ClassCastException there.
   */
  @NonNull
  public final TextView closeIv;

  @NonNull
  public final ImageView heartRateBgIv;

  @NonNull
  public final ImageView heartRateBgTowIv;

  @NonNull
  public final TextView heartRateTowTv;

  @NonNull
  public final TextView heartRateTv;

  @NonNull
  public final ImageView pkBowTieIv;

  @NonNull
  public final SVGAImageView pkDialogTitleSvga;

  @NonNull
  public final ConstraintLayout pkInfoCl;

  @NonNull
  public final RecyclerView pkListOneRv;

  @NonNull
  public final RecyclerView pkListTowRv;

  /**
   * Stores each argument in the field of the same name with no checks; bind is the path that
   * ensures none of them is null.
   */
  public PkEndStateDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView closeIv,
      @NonNull ImageView heartRateBgIv, @NonNull ImageView heartRateBgTowIv,
      @NonNull TextView heartRateTowTv, @NonNull TextView heartRateTv,
      @NonNull ImageView pkBowTieIv, @NonNull SVGAImageView pkDialogTitleSvga,
      @NonNull ConstraintLayout pkInfoCl, @NonNull RecyclerView pkListOneRv,
      @NonNull RecyclerView pkListTowRv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.heartRateBgIv = heartRateBgIv;
    this.heartRateBgTowIv = heartRateBgTowIv;
    this.heartRateTowTv = heartRateTowTv;
    this.heartRateTv = heartRateTv;
    this.pkBowTieIv = pkBowTieIv;
    this.pkDialogTitleSvga = pkDialogTitleSvga;
    this.pkInfoCl = pkInfoCl;
    this.pkListOneRv = pkListOneRv;
    this.pkListTowRv = pkListTowRv;
  }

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
  public static PkEndStateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must place getRoot in a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkEndStateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root itself rather than the
    // parent; that root is what bind casts and searches.
    View root = inflater.inflate(R.layout.dialog_pk_end_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkEndStateDialogBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in this fixed order, so if several IDs are absent the one reported is the
    // earliest, close_iv before heart_rate_bg_iv and so on.
    missingId: {
      id = R.id.close_iv;
      TextView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.heart_rate_bg_iv;
      ImageView heartRateBgIv = ViewBindings.findChildViewById(rootView, id);
      if (heartRateBgIv == null) {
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

      id = R.id.heart_rate_tv;
      TextView heartRateTv = ViewBindings.findChildViewById(rootView, id);
      if (heartRateTv == null) {
        break missingId;
      }

      id = R.id.pk_bow_tie_iv;
      ImageView pkBowTieIv = ViewBindings.findChildViewById(rootView, id);
      if (pkBowTieIv == null) {
        break missingId;
      }

      id = R.id.pk_dialog_title_svga;
      SVGAImageView pkDialogTitleSvga = ViewBindings.findChildViewById(rootView, id);
      if (pkDialogTitleSvga == null) {
        break missingId;
      }

      id = R.id.pk_info_cl;
      ConstraintLayout pkInfoCl = ViewBindings.findChildViewById(rootView, id);
      if (pkInfoCl == null) {
        break missingId;
      }

      id = R.id.pk_list_one_rv;
      RecyclerView pkListOneRv = ViewBindings.findChildViewById(rootView, id);
      if (pkListOneRv == null) {
        break missingId;
      }

      id = R.id.pk_list_tow_rv;
      RecyclerView pkListTowRv = ViewBindings.findChildViewById(rootView, id);
      if (pkListTowRv == null) {
        break missingId;
      }

      // The root cast happens only after all ten child lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new PkEndStateDialogBinding((ConstraintLayout) rootView, closeIv, heartRateBgIv,
          heartRateBgTowIv, heartRateTowTv, heartRateTv, pkBowTieIv, pkDialogTitleSvga, pkInfoCl,
          pkListOneRv, pkListTowRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
