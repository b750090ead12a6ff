/*
 * Gives typed access to the choose-heart dialog layout, which holds two text views, a header image
 * and a seat RecyclerView. inflate creates the tree from R.layout.dialog_blind_choose_heart_ta and
 * passes its root to bind, which finds each view by id and builds the binding. The fields are
 * final, so each binding belongs to one tree and a new tree needs a new bind.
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

public final class BlindChooseHeartTaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView chooseConfirmSelectTxt;

  @NonNull
  public final TextView chooseHeartGiveUpTxt;

  @NonNull
  public final ImageView chooseHeartHeaderIv;

  /**
   * Returned as found; nothing here sets an adapter or a layout manager on it.
   */
  @NonNull
  public final RecyclerView chooseHeartSeatRv;

  public BlindChooseHeartTaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chooseConfirmSelectTxt, @NonNull TextView chooseHeartGiveUpTxt,
      @NonNull ImageView chooseHeartHeaderIv, @NonNull RecyclerView chooseHeartSeatRv) {
    this.rootView = rootView;
    this.chooseConfirmSelectTxt = chooseConfirmSelectTxt;
    this.chooseHeartGiveUpTxt = chooseHeartGiveUpTxt;
    this.chooseHeartHeaderIv = chooseHeartHeaderIv;
    this.chooseHeartSeatRv = chooseHeartSeatRv;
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
  public static BlindChooseHeartTaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlindChooseHeartTaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent without attaching, and the next step adds it by
    // hand. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_blind_choose_heart_ta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlindChooseHeartTaBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view ends the search. If choose_heart_give_up_txt is absent, id is set to
    // it, the header image and the seat list are never looked up, and the message names that id.
    missingId: {
      TextView chooseConfirmSelectTxt;
      chooseConfirmSelectTxt = ViewBindings.findChildViewById(rootView,
          R.id.choose_confirm_select_txt);
      if (chooseConfirmSelectTxt == null) {
        id = R.id.choose_confirm_select_txt;
        break missingId;
      }

      TextView chooseHeartGiveUpTxt;
      chooseHeartGiveUpTxt = ViewBindings.findChildViewById(rootView,
          R.id.choose_heart_give_up_txt);
      if (chooseHeartGiveUpTxt == null) {
        id = R.id.choose_heart_give_up_txt;
        break missingId;
      }

      ImageView chooseHeartHeaderIv;
      chooseHeartHeaderIv = ViewBindings.findChildViewById(rootView, R.id.choose_heart_header_iv);
      if (chooseHeartHeaderIv == null) {
        id = R.id.choose_heart_header_iv;
        break missingId;
      }

      RecyclerView chooseHeartSeatRv;
      chooseHeartSeatRv = ViewBindings.findChildViewById(rootView, R.id.choose_heart_seat_rv);
      if (chooseHeartSeatRv == null) {
        id = R.id.choose_heart_seat_rv;
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root of another type fails here
      // with ClassCastException.
      return new BlindChooseHeartTaBinding((ConstraintLayout) rootView, chooseConfirmSelectTxt,
          chooseHeartGiveUpTxt, chooseHeartHeaderIv, chooseHeartSeatRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
