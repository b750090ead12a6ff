/*
 * Wraps one inflated dialog_voice_room_pk_recommend layout and exposes its root ConstraintLayout
 * and six child views, found by id, as final fields. Callers either let inflate create the view
 * tree, which then hands it to bind, or pass an already inflated tree straight to bind. bind
 * checks the required ids in a fixed order and builds the binding only if every one is found;
 * otherwise it throws a NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class DialogPridaTecRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView coverIv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ConstraintLayout pkInviterCl;

  @NonNull
  public final TextView pkInviterRecommendRoomTv;

  @NonNull
  public final ImageView pkRecommendTitleIv;

  /**
   * Holds the same object as rootView, since bind passes the cast root view for both constructor
   * arguments.
   */
  @NonNull
  public final ConstraintLayout root;

  public DialogPridaTecRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView coverIv, @NonNull TextView descTv, @NonNull TextView nameTv,
      @NonNull ConstraintLayout pkInviterCl, @NonNull TextView pkInviterRecommendRoomTv,
      @NonNull ImageView pkRecommendTitleIv, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.descTv = descTv;
    this.nameTv = nameTv;
    this.pkInviterCl = pkInviterCl;
    this.pkInviterRecommendRoomTv = pkInviterRecommendRoomTv;
    this.pkRecommendTitleIv = pkRecommendTitleIv;
    this.root = root;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Satisfies ViewBinding by returning the same root as getRootView, typed only as View.
    return rootView;
  }

  @NonNull
  public static DialogPridaTecRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPridaTecRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the explicit addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_voice_room_pk_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPridaTecRecommendBinding bind(@NonNull View rootView) {
    // Each step records the id it looks up, so a missing view can be reported by name.
    int id;
    // A break out of this block means a lookup returned null; the block ends in a return, so
    // control reaches the throw only through a break.
    missingId: {
      id = R.id.cover_iv;
      RoundedImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.pk_inviter_cl;
      ConstraintLayout pkInviterCl = ViewBindings.findChildViewById(rootView, id);
      if (pkInviterCl == null) {
        break missingId;
      }

      id = R.id.pk_inviter_recommend_room_tv;
      TextView pkInviterRecommendRoomTv = ViewBindings.findChildViewById(rootView, id);
      if (pkInviterRecommendRoomTv == null) {
        break missingId;
      }

      id = R.id.pk_recommend_title_iv;
      ImageView pkRecommendTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (pkRecommendTitleIv == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the passed root is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new DialogPridaTecRecommendBinding((ConstraintLayout) rootView, coverIv, descTv,
          nameTv, pkInviterCl, pkInviterRecommendRoomTv, pkRecommendTitleIv, root);
    }
    // id still holds the lookup that failed: if cover_iv is found but desc_tv is not, the break
    // comes right after id was set to R.id.desc_tv, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
