/*
 * Inflates or wraps one dialog layout and holds typed references to its root and six child views,
 * found by ID. Callers reach the views either through inflate, which builds the view tree and
 * hands its root to bind, or by calling bind directly on a root they already have. bind looks up
 * the child views one at a time, builds the object only when every lookup succeeds, and throws
 * otherwise. The root view fills two fields, rootLayout and contentLayout, so both refer to the
 * same view.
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

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

/**
 * Convenience binding class for {@code dialog_voice_room_pk_ridicule.xml} as expressed in
 * {@code R.layout.dialog_voice_room_pk_ridicule}
 */
public final class DialogPridaTecRidiculeBinding implements ViewBinding {
  /**
   * When built by bind this is the same object as contentLayout, because bind passes the cast root
   * view into both constructor slots.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout layoutCl;

  @NonNull
  public final TextView pkRidiculeConfirmTxt;

  @NonNull
  public final ImageView ridiculeDescIv;

  @NonNull
  public final TextView ridiculeDescTxt;

  @NonNull
  public final TextView ridiculeDiamondsTxt;

  @NonNull
  public final NetImageView titleIv;

  /**
   * The parameter order differs from the field order: contentLayout comes seventh, after the three
   * text and image views, so positional calls must follow this signature and not the field list.
   */
  public DialogPridaTecRidiculeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout layoutCl, @NonNull TextView pkRidiculeConfirmTxt,
      @NonNull ImageView ridiculeDescIv, @NonNull TextView ridiculeDescTxt,
      @NonNull TextView ridiculeDiamondsTxt, @NonNull ConstraintLayout contentLayout,
      @NonNull NetImageView titleIv) {
    this.rootLayout = rootLayout;
    this.layoutCl = layoutCl;
    this.pkRidiculeConfirmTxt = pkRidiculeConfirmTxt;
    this.ridiculeDescIv = ridiculeDescIv;
    this.ridiculeDescTxt = ridiculeDescTxt;
    this.ridiculeDiamondsTxt = ridiculeDiamondsTxt;
    this.contentLayout = contentLayout;
    this.titleIv = titleIv;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static DialogPridaTecRidiculeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPridaTecRidiculeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater with attachToRoot false, so it only supplies layout
    // params for the root; the root is added afterwards and only when attachToParent is true,
    // which means a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_voice_room_pk_ridicule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPridaTecRidiculeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first
    // missing view. For example, if every view but title_iv is present, the first five lookups
    // pass, the break at title_iv fires, and id is R.id.title_iv when the message is built.
    missingId: {
      id = R.id.layout_cl;
      ConstraintLayout layoutCl = ViewBindings.findChildViewById(rootView, id);
      if (layoutCl == null) {
        break missingId;
      }

      id = R.id.pk_ridicule_confirm_tv;
      TextView pkRidiculeConfirmTxt = ViewBindings.findChildViewById(rootView, id);
      if (pkRidiculeConfirmTxt == null) {
        break missingId;
      }

      id = R.id.ridicule_desc_iv;
      ImageView ridiculeDescIv = ViewBindings.findChildViewById(rootView, id);
      if (ridiculeDescIv == null) {
        break missingId;
      }

      id = R.id.ridicule_desc_tv;
      TextView ridiculeDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (ridiculeDescTxt == null) {
        break missingId;
      }

      id = R.id.ridicule_diamonds_tv;
      TextView ridiculeDiamondsTxt = ViewBindings.findChildViewById(rootView, id);
      if (ridiculeDiamondsTxt == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it needs no missing-ID check, but a root of
      // another view type makes the cast throw ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.title_iv;
      NetImageView titleIv = ViewBindings.findChildViewById(rootView, id);
      if (titleIv == null) {
        break missingId;
      }

      return new DialogPridaTecRidiculeBinding(contentLayout, layoutCl,
          pkRidiculeConfirmTxt, ridiculeDescIv, ridiculeDescTxt, ridiculeDiamondsTxt,
          contentLayout, titleIv);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message, and
    // the NullPointerException stops the binding from being built with a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
