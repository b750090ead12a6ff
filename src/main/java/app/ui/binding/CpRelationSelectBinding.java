/*
 * Wraps the dialog_cp_relation_select layout so callers reach its thirteen views through typed
 * final fields instead of repeated lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind resolves each of the twelve required children by ID and hands
 * them, with the root, to the constructor. Callers may also call bind directly on a tree inflated
 * elsewhere, as long as the root is a ConstraintLayout and every ID is present beneath it. The
 * binding holds view references only and keeps no other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.AvatarView;
import cn.lannenia.sweet.R;

public final class CpRelationSelectBinding implements ViewBinding {
  /**
   * Root of the inflated tree. getRoot and getRootLayout return this same object, the latter
   * without widening it to View.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Space bgSpace;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final RecyclerView relationRv;

  @NonNull
  public final ImageView relationTitle;

  @NonNull
  public final TextView seat1Nick;

  @NonNull
  public final AvatarView seat1View;

  @NonNull
  public final TextView seat2Nick;

  @NonNull
  public final AvatarView seat2View;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final ImageView titleIv;

  /**
   * Stores each view as given with no checks of its own. bind is the normal caller and has already
   * rejected nulls, so a direct caller must meet the same non-null contract.
   */
  public CpRelationSelectBinding(@NonNull ConstraintLayout rootView, @NonNull Space bgSpace,
      @NonNull View bgView, @NonNull ImageView closeIv, @NonNull ConstraintLayout contentView,
      @NonNull RecyclerView relationRv, @NonNull ImageView relationTitle,
      @NonNull TextView seat1Nick, @NonNull AvatarView seat1View, @NonNull TextView seat2Nick,
      @NonNull AvatarView seat2View, @NonNull TextView subTitleTv, @NonNull ImageView titleIv) {
    this.rootView = rootView;
    this.bgSpace = bgSpace;
    this.bgView = bgView;
    this.closeIv = closeIv;
    this.contentView = contentView;
    this.relationRv = relationRv;
    this.relationTitle = relationTitle;
    this.seat1Nick = seat1Nick;
    this.seat1View = seat1View;
    this.seat2Nick = seat2Nick;
    this.seat2View = seat2View;
    this.subTitleTv = subTitleTv;
    this.titleIv = titleIv;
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

  /**
   * Passes no parent and no attachment, so no container supplies layout parameters for the root
   * when it is inflated.
   */
  @NonNull
  public static CpRelationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpRelationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout parameters, and attachment is always false
    // here. Inflating with attachment true would return the parent, and bind would then run on the
    // wrong root; adding the view afterwards avoids that. attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_cp_relation_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpRelationSelectBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break, it names the first required view that
    // was not found, in the order the lookups run.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and falling
    // through to the exception below. The block returns only when all twelve views are found.
    missingId: {
      id = R.id.bg_space;
      Space bgSpace = ViewBindings.findChildViewById(rootView, id);
      if (bgSpace == null) {
        break missingId;
      }

      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.content_view;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.relation_rv;
      RecyclerView relationRv = ViewBindings.findChildViewById(rootView, id);
      if (relationRv == null) {
        break missingId;
      }

      id = R.id.relation_title;
      ImageView relationTitle = ViewBindings.findChildViewById(rootView, id);
      if (relationTitle == null) {
        break missingId;
      }

      id = R.id.seat1_nick;
      TextView seat1Nick = ViewBindings.findChildViewById(rootView, id);
      if (seat1Nick == null) {
        break missingId;
      }

      id = R.id.seat1_view;
      AvatarView seat1View = ViewBindings.findChildViewById(rootView, id);
      if (seat1View == null) {
        break missingId;
      }

      id = R.id.seat2_nick;
      TextView seat2Nick = ViewBindings.findChildViewById(rootView, id);
      if (seat2Nick == null) {
        break missingId;
      }

      id = R.id.seat2_view;
      AvatarView seat2View = ViewBindings.findChildViewById(rootView, id);
      if (seat2View == null) {
        break missingId;
      }

      id = R.id.sub_title_tv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.title_iv;
      ImageView titleIv = ViewBindings.findChildViewById(rootView, id);
      if (titleIv == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout. Any other root type raises
      // ClassCastException rather than the missing-view exception.
      return new CpRelationSelectBinding((ConstraintLayout) rootView, bgSpace, bgView, closeIv,
          contentView, relationRv, relationTitle, seat1Nick, seat1View, seat2Nick, seat2View,
          subTitleTv, titleIv);
    }
    // Converts the numeric ID into its resource name for the message. For example, if bg_view is
    // absent, the message ends in id/bg_view even when close_iv and later IDs are missing too,
    // because the search stops at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
