/*
 * Gives typed access to the views of the CP announce relation dialog layout: a background image, a
 * nameplate image, a confession icon, countdown, relation and title texts, and for each of two
 * seats an avatar, a nickname and a relation text. inflate produces the view tree, and bind
 * resolves all twelve children by id. bind stops at the first missing child and throws a
 * NullPointerException naming it. The constructor only stores the references in final fields, so a
 * binding always points at one inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.view.AvatarView;
import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.sweet.R;

public final class CpAnnounceRelationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonNetImageView bgView;

  @NonNull
  public final NetImageView confessionIconIv;

  @NonNull
  public final TextView countDownTv;

  @NonNull
  public final TextView cpRelationTv;

  @NonNull
  public final CommonNetImageView iconNameplateIv;

  @NonNull
  public final TextView relationTitleTv;

  /**
   * Seat 1 and seat 2 each have the same three views, a nickname text, a relation text and an
   * AvatarView, kept as parallel fields.
   */
  @NonNull
  public final TextView seat1Nick;

  @NonNull
  public final TextView seat1RelationTv;

  @NonNull
  public final AvatarView seat1View;

  @NonNull
  public final TextView seat2Nick;

  @NonNull
  public final TextView seat2RelationTv;

  @NonNull
  public final AvatarView seat2View;

  public CpAnnounceRelationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonNetImageView bgView, @NonNull NetImageView confessionIconIv,
      @NonNull TextView countDownTv, @NonNull TextView cpRelationTv,
      @NonNull CommonNetImageView iconNameplateIv, @NonNull TextView relationTitleTv,
      @NonNull TextView seat1Nick, @NonNull TextView seat1RelationTv,
      @NonNull AvatarView seat1View, @NonNull TextView seat2Nick, @NonNull TextView seat2RelationTv,
      @NonNull AvatarView seat2View) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.confessionIconIv = confessionIconIv;
    this.countDownTv = countDownTv;
    this.cpRelationTv = cpRelationTv;
    this.iconNameplateIv = iconNameplateIv;
    this.relationTitleTv = relationTitleTv;
    this.seat1Nick = seat1Nick;
    this.seat1RelationTv = seat1RelationTv;
    this.seat1View = seat1View;
    this.seat2Nick = seat2Nick;
    this.seat2RelationTv = seat2RelationTv;
    this.seat2View = seat2View;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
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
  public static CpAnnounceRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpAnnounceRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root's layout attributes become LayoutParams for
    // that parent; attachToParent true then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cp_announce_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpAnnounceRelationBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in declaration order, so only the first missing child is reported, even when
      // several are absent.
      id = R.id.bg_view;
      CommonNetImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.confessionIconIv;
      NetImageView confessionIconIv = ViewBindings.findChildViewById(rootView, id);
      if (confessionIconIv == null) {
        break missingId;
      }

      id = R.id.count_down_tv;
      TextView countDownTv = ViewBindings.findChildViewById(rootView, id);
      if (countDownTv == null) {
        break missingId;
      }

      id = R.id.cp_relation_tv;
      TextView cpRelationTv = ViewBindings.findChildViewById(rootView, id);
      if (cpRelationTv == null) {
        break missingId;
      }

      id = R.id.icon_nameplate_iv;
      CommonNetImageView iconNameplateIv = ViewBindings.findChildViewById(rootView, id);
      if (iconNameplateIv == null) {
        break missingId;
      }

      id = R.id.relation_title_tv;
      TextView relationTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (relationTitleTv == null) {
        break missingId;
      }

      // The seat views are checked seat 1 before seat 2, so a layout missing both seats reports
      // seat1_nick.
      id = R.id.seat1_nick;
      TextView seat1Nick = ViewBindings.findChildViewById(rootView, id);
      if (seat1Nick == null) {
        break missingId;
      }

      id = R.id.seat1_relation_tv;
      TextView seat1RelationTv = ViewBindings.findChildViewById(rootView, id);
      if (seat1RelationTv == null) {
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

      id = R.id.seat2_relation_tv;
      TextView seat2RelationTv = ViewBindings.findChildViewById(rootView, id);
      if (seat2RelationTv == null) {
        break missingId;
      }

      id = R.id.seat2_view;
      AvatarView seat2View = ViewBindings.findChildViewById(rootView, id);
      if (seat2View == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // even when every child was found.
      return new CpAnnounceRelationBinding((ConstraintLayout) rootView, bgView, confessionIconIv,
          countDownTv, cpRelationTv, iconNameplateIv, relationTitleTv, seat1Nick, seat1RelationTv,
          seat1View, seat2Nick, seat2RelationTv, seat2View);
    }
    // Reached only through a break, with id holding the missing child's id, which getResourceName
    // turns into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
