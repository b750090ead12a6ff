/*
 * Binds the list_item_contract_wall_add layout, whose ConstraintLayout root holds two text views
 * found by id. inflate creates the tree and delegates to bind, which either returns a binding with
 * both fields set or throws.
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

import cn.lannenia.sweet.R;

public final class ValneVoAddItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView unlockPriceTxt;

  @NonNull
  public final TextView unlockTxt;

  public ValneVoAddItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView unlockPriceTxt, @NonNull TextView unlockTxt) {
    this.rootView = rootView;
    this.unlockPriceTxt = unlockPriceTxt;
    this.unlockTxt = unlockTxt;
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
  public static ValneVoAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValneVoAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is the inflated layout and not the parent. The
    // single-argument inflate passes a null parent, so the root gets no layout params from a
    // parent.
    View root = inflater.inflate(R.layout.list_item_contract_wall_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValneVoAddItemBinding bind(@NonNull View rootView) {
    int id;
    // unlock_price_txt is checked before unlock_txt. If both are missing, only unlock_price_txt is
    // reported, because the first break ends the search.
    missingId: {
      id = R.id.unlock_price_txt;
      TextView unlockPriceTxt = ViewBindings.findChildViewById(rootView, id);
      if (unlockPriceTxt == null) {
        break missingId;
      }

      id = R.id.unlock_txt;
      TextView unlockTxt = ViewBindings.findChildViewById(rootView, id);
      if (unlockTxt == null) {
        break missingId;
      }

      return new ValneVoAddItemBinding((ConstraintLayout) rootView, unlockPriceTxt,
          unlockTxt);
    }
    // getResourceName gives the full name in package:type/entry form; for example, it ends in
    // id/unlock_txt when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
