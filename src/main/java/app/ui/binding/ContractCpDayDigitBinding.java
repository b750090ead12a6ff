/*
 * Binds the contract_cp_day_digit_view layout, an icon and a styled text view under a
 * ConstraintLayout root. The inflate overloads create the view tree and pass its root to bind,
 * which can also be called directly on a tree inflated elsewhere. bind resolves both children by
 * id and returns a binding holding them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class ContractCpDayDigitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView digitIcon;

  @NonNull
  public final TypeFontTextView digitText;

  public ContractCpDayDigitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView digitIcon, @NonNull TypeFontTextView digitText) {
    this.rootView = rootView;
    this.digitIcon = digitIcon;
    this.digitText = digitText;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractCpDayDigitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractCpDayDigitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens afterwards
    // through addView when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.contract_cp_day_digit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractCpDayDigitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // cpDayDigitIv is checked before cpDayDigitTxt, so if both are missing only the icon id is
    // reported.
    missingId: {
      id = R.id.cpDayDigitIv;
      ImageView digitIcon = ViewBindings.findChildViewById(rootView, id);
      if (digitIcon == null) {
        break missingId;
      }

      id = R.id.cpDayDigitTxt;
      TypeFontTextView digitText = ViewBindings.findChildViewById(rootView, id);
      if (digitText == null) {
        break missingId;
      }

      return new ContractCpDayDigitBinding((ConstraintLayout) rootView, digitIcon, digitText);
    }
    // id holds whichever lookup broke out, e.g. "<package>:id/cpDayDigitTxt" when only the text is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
