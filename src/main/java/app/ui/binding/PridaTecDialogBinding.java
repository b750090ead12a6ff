/*
 * Collects the views of the dialog_voice_room_pk layout into fifteen typed fields. The inflate
 * overloads create the tree and hand it to bind, which looks up thirteen required child views in a
 * fixed order. Those IDs come from this module's R as well as from cn.lannenia.im.R and
 * cn.dorlalin.rtc.R. The root itself fills two fields, rootLayout and dialogLayout. A missing view
 * stops construction with a NullPointerException naming its ID.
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

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.sweet.R;

public final class PridaTecDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView pkDescIv;

  @NonNull
  public final ConstraintLayout pkDialogCl;

  @NonNull
  public final ImageView pkIconIv;

  @NonNull
  public final TextView pkRandomDescTv;

  @NonNull
  public final ImageView pkRandomIv;

  @NonNull
  public final TextView pkRandomStartButtonTv;

  @NonNull
  public final TextView pkRandomTimeTv;

  @NonNull
  public final ImageView pkRandomTitleIv;

  @NonNull
  public final TextView pkSetTv;

  @NonNull
  public final PullRefreshLayout pullRefresh;

  /**
   * Holds the same object as rootLayout; bind fills it from the root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ImageView searchIv;

  /**
   * Declared as plain View, so whatever class carries R.id.view is accepted without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Stores the references as given, without checks; bind is what guarantees they are non-null, so
   * direct callers must do the same. Argument order must match bind's call, where dialogLayout
   * sits between pullRefresh and rvList.
   */
  public PridaTecDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView pkDescIv, @NonNull ConstraintLayout pkDialogCl,
      @NonNull ImageView pkIconIv, @NonNull TextView pkRandomDescTv, @NonNull ImageView pkRandomIv,
      @NonNull TextView pkRandomStartButtonTv, @NonNull TextView pkRandomTimeTv,
      @NonNull ImageView pkRandomTitleIv, @NonNull TextView pkSetTv,
      @NonNull PullRefreshLayout pullRefresh, @NonNull ConstraintLayout dialogLayout,
      @NonNull RecyclerView rvList, @NonNull ImageView searchIv, @NonNull View view) {
    this.rootLayout = rootLayout;
    this.pkDescIv = pkDescIv;
    this.pkDialogCl = pkDialogCl;
    this.pkIconIv = pkIconIv;
    this.pkRandomDescTv = pkRandomDescTv;
    this.pkRandomIv = pkRandomIv;
    this.pkRandomStartButtonTv = pkRandomStartButtonTv;
    this.pkRandomTimeTv = pkRandomTimeTv;
    this.pkRandomTitleIv = pkRandomTitleIv;
    this.pkSetTv = pkSetTv;
    this.pullRefresh = pullRefresh;
    this.dialogLayout = dialogLayout;
    this.rvList = rvList;
    this.searchIv = searchIv;
    this.view = view;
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

  @NonNull
  public static PridaTecDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PridaTecDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the layout's top view, then adds it with addView
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_voice_room_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PridaTecDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and the error names only the first missing ID, so once that ID
      // is present the next missing one is reported on the following run.
      id = R.id.pk_desc_iv;
      ImageView pkDescIv = ViewBindings.findChildViewById(rootView, id);
      if (pkDescIv == null) {
        break missingId;
      }

      id = R.id.pk_dialog_cl;
      ConstraintLayout pkDialogCl = ViewBindings.findChildViewById(rootView, id);
      if (pkDialogCl == null) {
        break missingId;
      }

      id = R.id.pk_icon_iv;
      ImageView pkIconIv = ViewBindings.findChildViewById(rootView, id);
      if (pkIconIv == null) {
        break missingId;
      }

      id = R.id.pk_random_desc_tv;
      TextView pkRandomDescTv = ViewBindings.findChildViewById(rootView, id);
      if (pkRandomDescTv == null) {
        break missingId;
      }

      id = R.id.pk_random_iv;
      ImageView pkRandomIv = ViewBindings.findChildViewById(rootView, id);
      if (pkRandomIv == null) {
        break missingId;
      }

      id = R.id.pk_random_start_button_tv;
      TextView pkRandomStartButtonTv = ViewBindings.findChildViewById(rootView, id);
      if (pkRandomStartButtonTv == null) {
        break missingId;
      }

      id = R.id.pk_random_time_tv;
      TextView pkRandomTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (pkRandomTimeTv == null) {
        break missingId;
      }

      id = R.id.pk_random_title_iv;
      ImageView pkRandomTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (pkRandomTitleIv == null) {
        break missingId;
      }

      id = R.id.pk_set_tv;
      TextView pkSetTv = ViewBindings.findChildViewById(rootView, id);
      if (pkSetTv == null) {
        break missingId;
      }

      // ID from cn.lannenia.im.R; only its integer value matters, so the PullRefreshLayout in this
      // layout must carry that exact ID.
      id = cn.lannenia.im.R.id.pull_refresh;
      PullRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      // A cast, not a lookup, so it never takes the missing-view path. A root that is not a
      // ConstraintLayout throws ClassCastException here, before rvList, searchIv and view are
      // checked.
      ConstraintLayout dialogLayout = (ConstraintLayout) rootView;

      // ID from cn.dorlalin.rtc.R, a third R class used by this binding.
      id = cn.dorlalin.rtc.R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.searchIv;
      ImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new PridaTecDialogBinding((ConstraintLayout) rootView, pkDescIv, pkDialogCl,
          pkIconIv, pkRandomDescTv, pkRandomIv, pkRandomStartButtonTv, pkRandomTimeTv,
          pkRandomTitleIv, pkSetTv, pullRefresh, dialogLayout, rvList, searchIv, view);
    }
    // Resolves the failed integer ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
