/*
 * Binds the disco toggle dialog layout by finding its four required children under a
 * ConstraintLayout root: a description image, two text views and a seat-area FrameLayout. bind
 * stores them in final fields and throws NullPointerException naming the first missing id. getRoot
 * and getRootLayout return the same root object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class DiscoToggleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView discoDescIv;

  @NonNull
  public final TextView openDiscoTxt;

  @NonNull
  public final TextView pkPenaltyTxt;

  @NonNull
  public final FrameLayout seatAreaFl;

  public DiscoToggleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView discoDescIv,
      @NonNull TextView openDiscoTxt, @NonNull TextView pkPenaltyTxt,
      @NonNull FrameLayout seatAreaFl) {
    this.rootView = rootView;
    this.discoDescIv = discoDescIv;
    this.openDiscoTxt = openDiscoTxt;
    this.pkPenaltyTxt = pkPenaltyTxt;
    this.seatAreaFl = seatAreaFl;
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
  public static DiscoToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root's layout attributes become LayoutParams for
    // that parent; attachToParent true then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_disco_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoToggleBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in declaration order, so a layout missing both texts reports open_disco_txt,
      // not pk_penalty_txt.
      id = R.id.disco_desc_iv;
      ImageView discoDescIv = ViewBindings.findChildViewById(rootView, id);
      if (discoDescIv == null) {
        break missingId;
      }

      id = R.id.open_disco_txt;
      TextView openDiscoTxt = ViewBindings.findChildViewById(rootView, id);
      if (openDiscoTxt == null) {
        break missingId;
      }

      id = R.id.pk_penalty_txt;
      TextView pkPenaltyTxt = ViewBindings.findChildViewById(rootView, id);
      if (pkPenaltyTxt == null) {
        break missingId;
      }

      id = R.id.seat_area_fl;
      FrameLayout seatAreaFl = ViewBindings.findChildViewById(rootView, id);
      if (seatAreaFl == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // even after all four children were found.
      return new DiscoToggleBinding((ConstraintLayout) rootView, discoDescIv, openDiscoTxt,
          pkPenaltyTxt, seatAreaFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
