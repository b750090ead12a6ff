/*
 * Inflates dialog_cp_relation, or wraps an existing tree, and binds its ConstraintLayout root and
 * eleven required descendants to final fields: image, space and text views, a nested
 * ConstraintLayout and two AvatarViews. Both inflate overloads reach bind, which looks the eleven
 * views up one by one in declaration order and stops at the first absent one. bind either returns
 * a binding with every view found or throws.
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

import cn.lannenia.common.view.AvatarView;
import cn.lannenia.sweet.R;

public final class CpRelationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final Space contentSpace;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final TextView cpRelationTv;

  @NonNull
  public final TextView rankTv;

  @NonNull
  public final TextView seat1Nick;

  @NonNull
  public final AvatarView seat1View;

  @NonNull
  public final TextView seat2Nick;

  @NonNull
  public final AvatarView seat2View;

  @NonNull
  public final Space spaceView;

  @NonNull
  public final ImageView titleIv;

  /**
   * Public, so a caller can build the holder from views it already has; only bind checks that the
   * views were actually found.
   */
  public CpRelationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgView,
      @NonNull Space contentSpace, @NonNull ConstraintLayout contentView,
      @NonNull TextView cpRelationTv, @NonNull TextView rankTv, @NonNull TextView seat1Nick,
      @NonNull AvatarView seat1View, @NonNull TextView seat2Nick, @NonNull AvatarView seat2View,
      @NonNull Space spaceView, @NonNull ImageView titleIv) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.contentSpace = contentSpace;
    this.contentView = contentView;
    this.cpRelationTv = cpRelationTv;
    this.rankTv = rankTv;
    this.seat1Nick = seat1Nick;
    this.seat1View = seat1View;
    this.seat2Nick = seat2Nick;
    this.seat2View = seat2View;
    this.spaceView = spaceView;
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

  @NonNull
  public static CpRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater hands back the layout root itself, which bind needs,
    // while the parent, if given, still shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_cp_relation, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation, and addView puts the root after the parent's
      // existing children. attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpRelationBinding bind(@NonNull View rootView) {
    // Holds the ID under check. For example, if seat2_nick is absent, the first seven lookups
    // succeed, id is left as R.id.seat2_nick when the block breaks, and the exception names that
    // ID.
    int id;
    missingId: {
      id = R.id.bg_view;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      // A Space is looked up and typed like any other view, so the layout must keep a Space under
      // content_space; any other view type there fails the assignment with ClassCastException.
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

      id = R.id.cp_relation_tv;
      TextView cpRelationTv = ViewBindings.findChildViewById(rootView, id);
      if (cpRelationTv == null) {
        break missingId;
      }

      id = R.id.rank_tv;
      TextView rankTv = ViewBindings.findChildViewById(rootView, id);
      if (rankTv == null) {
        break missingId;
      }

      id = R.id.seat1_nick;
      TextView seat1Nick = ViewBindings.findChildViewById(rootView, id);
      if (seat1Nick == null) {
        break missingId;
      }

      // seat1 and seat2 each need a nick TextView and an AvatarView from cn.lannenia.common.view, and
      // all four are checked. A view of another type under these IDs throws ClassCastException.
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

      id = R.id.space_view;
      Space spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.title_iv;
      ImageView titleIv = ViewBindings.findChildViewById(rootView, id);
      if (titleIv == null) {
        break missingId;
      }

      // The root is cast, not found, because findChildViewById only searches below the root; a
      // root of any other type throws ClassCastException.
      return new CpRelationBinding((ConstraintLayout) rootView, bgView, contentSpace, contentView,
          cpRelationTv, rankTv, seat1Nick, seat1View, seat2Nick, seat2View, spaceView, titleIv);
    }
    // Reached only through a break, so id was always set by the lookup that failed before its name
    // is resolved here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
